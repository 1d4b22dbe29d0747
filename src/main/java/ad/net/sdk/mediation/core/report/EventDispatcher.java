package ad.net.sdk.mediation.core.report;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.ads.sdk.client.core.report.EventBuilder;

/**
 * 事件上报入口：把事件排入待上报队列，由上传方取走
 */
public class EventDispatcher {

    public static final ConcurrentLinkedQueue<ReportEvent> pending = new ConcurrentLinkedQueue<>();

    public static void dispatch(int action, EventData data, Integer first, Integer second, ReportParams params) {
        pending.add(new ReportEvent(action, data, first, second, 0, params));
    }

    public static void dispatch(int action, EventData data) {
        dispatch(action, data, null, null, null);
    }

    public static void dispatchDetailed(int action, EventData data, int first, int second, ReportParams params) {
        dispatch(action, data, first, second, params);
    }

    public static void dispatchWithCost(int action, EventData data, int cost, ReportParams params) {
        pending.add(new ReportEvent(action, data, null, null, cost, params));
    }

    public static void dispatchEvent(int action, EventData data, int value) {
        dispatch(action, data, value, null, null);
    }

    public static void dispatchEventWithParams(int action, EventData data, Integer first, Integer second, ReportParams params) {
        dispatch(action, data, first, second, params);
    }

    public static void dispatch(EventBuilder builder) {
        pending.add(new ReportEvent(builder.action, builder.eventData, builder.code, null, builder.cost, builder.params));
    }
}
