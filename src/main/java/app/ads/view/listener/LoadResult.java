/*
 * Result of a load attempt, built from a loaded flag, a load count, an exception and a cover
 * value.
 */
package app.ads.view.listener;

public class LoadResult {

    public LoadResult(boolean loaded, int loadCount, Exception code, int cover) {
    }
}
