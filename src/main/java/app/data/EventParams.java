package app.data;

import app.ads.sdk.client.core.entry.AdEntry;

/**
 * The ad a request stands for, as its callback receives it: placement, type and title.
 */
public class EventParams extends AdEntry {
    public final String placementId;
    public final int adType;
    public final String title;

    public EventParams(String placementId, int adType, String title) {
        this.placementId = placementId;
        this.adType = adType;
        this.title = title;
    }
}
