/*
 * Builds report parameters from an exception message and an error code. It reports the load
 * outcome of the two interstitial ad types through EventDispatcher, attaching those parameters
 * only on failure.
 */
package ad.net.util;

import ad.net.sdk.mediation.core.report.EventData;
import ad.net.sdk.mediation.core.report.EventDispatcher;
import ad.net.sdk.mediation.core.report.ReportParams;
import ad.net.sdk.mediation.core.type.AdType;
import ad.text.codec.bytes.decode.ByteDecoder;

/**
 * 错误参数构建及插屏结果上报
 */
public class ErrorBuilder {
    /**
     * 由异常信息和错误码构建上报参数
     *
     * @param e     异常，可为 null
     * @param code  错误码，可为 null
     * @return
     */
    public static ReportParams buildError(Exception e, String code) {
        ReportParams listener = new ReportParams();
        // Only arguments that are present become entries, so passing two nulls yields empty
        // params.
        if (e != null) {
            listener.put(ByteDecoder.decode(new byte[]{-80, -60}, 223), e.getMessage());
        }
        if (code != null) {
            listener.put(ByteDecoder.decode(new byte[]{}, 9), code);
        }
        return listener;
    }

    /**
     * 上报插屏广告的加载结果，其他类型不上报
     *
     * @param type       广告类型
     * @param isLoaded   是否成功
     * @param data       事件数据
     * @param timeCost   耗时
     * @param descriptor 失败时的异常
     */
    public static void reportInterstitial(AdType type, boolean isLoaded, EventData data, int timeCost, Exception descriptor) {
        int actionCode;

        if (type == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            // Each interstitial kind has its own success and failure action codes; for example, a
            // fullscreen failure reports 1030007.
            actionCode = isLoaded ? 1030009 : 1030007;
        } else if (type == AdType.UNIFIED_INTERSTITIAL) {
            actionCode = isLoaded ? 1031007 : 1031008;
        } else {
            // Other ad types return here, and nothing is dispatched.
            return;
        }
        ReportParams listener = null;
        // A successful load sends null params, while a failure carries the exception via
        // buildError with no code.
        if (!isLoaded) {
            listener = buildError(descriptor, null);
        }
        EventDispatcher.dispatchWithCost(actionCode, data, timeCost, listener);
    }
}
