/*
 * Static helpers that pass a report to EventDispatcher, each adding its own fixed numeric event id
 * so callers supply only the event data and the values. The first six use dispatchEvent with a
 * single integer. The last two use dispatchEventWithParams with two integers and a ReportParams
 * object.
 */
package ad.net.util;

import ad.net.sdk.mediation.core.report.EventData;
import ad.net.sdk.mediation.core.report.EventDispatcher;
import ad.net.sdk.mediation.core.report.ReportParams;

/**
 * ad.net.util.EventReporter
 * 事件上报工具类
 */
public class EventReporter {

	public static void reportEventCode(EventData eventData, int code) {
		EventDispatcher.dispatchEvent(1403000, eventData, code);
	}
	
	public static void reportState(EventData eventData, int state) {
		EventDispatcher.dispatchEvent(1403001, eventData, state);
	}
	
	public static void reportCounterStep(EventData eventData, int value) {
		EventDispatcher.dispatchEvent(1403003, eventData, value);
	}
	
	public static void reportCounter(EventData eventData, int value) {
		EventDispatcher.dispatchEvent(1403004, eventData, value);
	}
	
	public static void reportMetric(EventData eventData, int value) {
		EventDispatcher.dispatchEvent(1403015, eventData, value);
	}
	
	public static void reportDuration(EventData eventData, int duration) {
		EventDispatcher.dispatchEvent(1403016, eventData, duration);
	}
	
	/**
	 * Both integers and params pass through unchanged, so the order of result and state here must
	 * match what dispatchEventWithParams expects.
	 */
	public static void reportListenerEvent(EventData eventData, int result, int state, ReportParams params) {
		EventDispatcher.dispatchEventWithParams(1403002, eventData, result, state, params);
	}
	
	public static void reportDurationWithListener(EventData eventData, int result, int duration, ReportParams params) {
		EventDispatcher.dispatchEventWithParams(1403005, eventData, result, duration, params);
	}
	
}
