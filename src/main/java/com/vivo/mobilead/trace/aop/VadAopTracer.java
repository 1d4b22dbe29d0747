package com.vivo.mobilead.trace.aop;

import com.vivo.mobilead.util.VADLog;

/**
 * Traces the steps of an ad request into the SDK's debug log, under the request's trace id.
 */
public class VadAopTracer {
    private static final VadAopTracer INSTANCE = new VadAopTracer();

    public static VadAopTracer getInstance() {
        return INSTANCE;
    }

    public void trace(String traceId, String step) {
        VADLog.d(VadAopTracer.class.getSimpleName(), traceId + " " + step);
    }
}
