/*
 * Builds and dispatches two kinds of report event, each with a fixed event id, a cost, the
 * caller's event data and a small parameter map, then hands the finished builder to
 * EventDispatcher.
 */
package ad.net.util;

import app.ads.sdk.client.core.report.EventBuilder;
import ad.net.sdk.mediation.core.report.EventData;
import ad.net.sdk.mediation.core.report.EventDispatcher;
import ad.net.sdk.mediation.core.report.ReportParams;
import app.common.text.codec.decoder.StringDecoder;

public class EventReporter2 {

    /**
     * Sends event 2020009; unlike reportWithCode, the int goes into the parameter map beside str1
     * rather than into the builder's code field.
     */
    public static void reportWithStringAndInt(long engineCost, String str1, EventData eventData, int code) {
        EventBuilder eventBuilder = new EventBuilder(2020009);
        eventBuilder.setCost(engineCost);
        eventBuilder.setEventData(eventData);
        ReportParams reportParams = new ReportParams();
        reportParams.put(StringDecoder.decode(new byte[]{}, 98), str1);
        reportParams.put(StringDecoder.decode(new byte[]{}, 87), code);
        // Parameters are attached before dispatch, and the builder is not touched after it is
        // handed off.
        eventBuilder.setParams(reportParams);
        EventDispatcher.dispatch(eventBuilder);
    }

    /**
     * Sends event 2020002 with the code set on the builder itself and str2 as the only parameter.
     */
    public static void reportWithCode(long engineCost, int code, String str2, EventData eventData) {
        EventBuilder eventBuilder = new EventBuilder(2020002);
        eventBuilder.setCost(engineCost);
        eventBuilder.setCode(code);
        eventBuilder.setEventData(eventData);
        ReportParams reportParams = new ReportParams();
        reportParams.put(StringDecoder.decode(new byte[]{}, 91), str2);
        eventBuilder.setParams(reportParams);
        EventDispatcher.dispatch(eventBuilder);
    }
}
