package ad.net.sdk.mediation.core.report;

/**
 * 上报事件所属的广告数据
 */
public class EventData {

    public app.ads.sdk.client.core.entry.AdEntry entry;

    public static EventData fromEntry(app.ads.sdk.client.core.entry.AdEntry entry) {
        EventData data = new EventData();
        data.entry = entry;
        return data;
    }
}
