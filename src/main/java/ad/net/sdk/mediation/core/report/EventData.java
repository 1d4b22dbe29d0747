package ad.net.sdk.mediation.core.report;

/**
 * 上报事件所属的广告数据
 */
public class EventData {
}
