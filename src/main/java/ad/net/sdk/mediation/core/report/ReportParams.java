package ad.net.sdk.mediation.core.report;

import java.util.LinkedHashMap;

/**
 * 上报事件的附加参数
 */
public class ReportParams extends LinkedHashMap<String, Object> {
}
