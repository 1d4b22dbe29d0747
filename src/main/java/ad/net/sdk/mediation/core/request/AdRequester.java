package ad.net.sdk.mediation.core.request;

import android.text.TextUtils;

import ad.net.sdk.mediation.core.entry.AdSpec;
import ad.net.sdk.mediation.core.type.AdType;
import ad.net.util.HttpRequester;

/**
 * 向广告地址发起请求
 */
public class AdRequester {

    public static final int RESULT_SENT = 0;
    public static final int RESULT_NO_URL = -1;

    /**
     * 以高优先级请求广告地址
     *
     * @return 0 已发出，-1 没有地址
     */
    public static int request(AdType type, String url, AdSpec spec) {
        if (TextUtils.isEmpty(url)) {
            return RESULT_NO_URL;
        }
        HttpRequester.requestHigh(url);
        return RESULT_SENT;
    }
}
