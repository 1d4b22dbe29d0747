/*
 * Empty marker interface that declares no methods or constants.
 */
package app.ads.view.core;

public interface ViewTag {
}
