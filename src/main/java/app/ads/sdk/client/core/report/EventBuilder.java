package app.ads.sdk.client.core.report;

import ad.net.sdk.mediation.core.report.EventData;
import ad.net.sdk.mediation.core.report.ReportParams;

/**
 * 组装一条带耗时、结果码和参数的上报事件
 */
public class EventBuilder {
    public final int action;
    public long cost;
    public Integer code;
    public EventData eventData;
    public ReportParams params;

    public EventBuilder(int action) {
        this.action = action;
    }

    public EventBuilder setCost(long cost) {
        this.cost = cost;
        return this;
    }

    public EventBuilder setCode(int code) {
        this.code = code;
        return this;
    }

    public EventBuilder setEventData(EventData eventData) {
        this.eventData = eventData;
        return this;
    }

    public EventBuilder setParams(ReportParams params) {
        this.params = params;
        return this;
    }
}
