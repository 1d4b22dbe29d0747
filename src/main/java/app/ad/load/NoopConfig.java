/*
 * Holds a single method that does nothing when called.
 */
package app.ad.load;

public class NoopConfig {

    public void noop() {
    }
}
