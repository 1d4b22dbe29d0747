package ad.net.sdk.mediation.core.report;

/**
 * 一条待上报的事件
 */
public class ReportEvent {
    public final int action;
    public final EventData data;
    public final Integer first;
    public final Integer second;
    public final long cost;
    public final ReportParams params;

    public ReportEvent(int action, EventData data, Integer first, Integer second, long cost, ReportParams params) {
        this.action = action;
        this.data = data;
        this.first = first;
        this.second = second;
        this.cost = cost;
        this.params = params;
    }
}
