/*
 * Stand-in for the Pangle (ByteDance) ad SDK's ad loader (com.bytedance.sdk.openadsdk, vendor SDK,
 * not on any registry this project reaches): every express ad request is answered "no ad".
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {

    /** The code the stand-in answers with: no ad. */
    public static final int CODE_NO_AD = 20001;

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) {
            listener.onError(CODE_NO_AD, "no ad");
        }
    }
}
