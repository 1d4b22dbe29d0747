/*
 * Marker interface that ties a holder to its ad entry model type.
 */
package app.ads.view.core;

import app.ads.sdk.client.core.entry.AdEntry;

public interface ModelHolder<Model extends AdEntry> {
}
