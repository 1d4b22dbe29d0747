package app.ads.sdk.client.core.entry;

import sdk.ads.core.feature.ad.model.EventReporter;

/**
 * Base of the client's ad models (views hold them through ModelHolder, the view tracker attaches
 * them to views, reports are made from them).
 */
public class AdEntry {

    /** The ad's id; a video view appends it to its log tag. */
    public String adId;
    /** The id the ad's reports are made under. */
    public String reportId;
    /** Whether the ad's video plays through the video cache. */
    public boolean enabled;
    /** The reporter of the ad's module, or null. */
    public EventReporter reporter;
    /** Whether the ad shows a countdown while its video plays. */
    public boolean countdown;

    public String getAdId() {
        return adId;
    }

    public String getReportId() {
        return reportId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public EventReporter getReporter() {
        return reporter;
    }

    public boolean hasCountdown() {
        return countdown;
    }
}
