package app.report;

/**
 * What a report says about one ad request: its type, placement and app.
 */
public class EventData {
    public final int adType;
    public final String placementId;
    public final String appId;

    public EventData(int adType, String placementId, String appId) {
        this.adType = adType;
        this.placementId = placementId;
        this.appId = appId;
    }
}
