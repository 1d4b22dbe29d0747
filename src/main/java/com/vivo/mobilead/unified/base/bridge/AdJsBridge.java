/*
 * Exposes three methods that script in a WebView can call, each passing a page event to the
 * AdBridgeListener given at construction and then writing a debug log line. commonClick also pairs
 * the held AdInfo with the call's int argument. The Context parameter is accepted but not stored.
 */
package com.vivo.mobilead.unified.base.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.overlay.AdInfo;
import com.vivo.mobilead.util.VADLog;

import codec.runtime.strings.decoding.support.StringDecoder;
import codec.runtime.strings.decoding.support.TextDecoder;

public class AdJsBridge {
    private AdBridgeListener listener;
    private AdInfo ad;

    public AdJsBridge(Context context, AdInfo ad, AdBridgeListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    @JavascriptInterface
    public void commonClick(int x) {
        if (listener != null) {
            // A new AdModel is built on each click, wrapping the AdInfo given at construction, and
            // x is passed on unchanged.
            AdModel model = new AdModel().setAdInfo(ad);
            listener.onCommonClick(x, model);
        }
        // The log line is written even when no listener is set.
        VADLog.d(StringDecoder.decode(new byte[]{}, 81), StringDecoder.decode(new byte[]{}, 29) + x);
    }

    @JavascriptInterface
    public void onLoadFinish() {
        if (listener != null) {
            listener.onLoadFinish();
        }
        VADLog.d(TextDecoder.decodeText(new byte[]{}, 128), StringDecoder.decode(new byte[]{}, 140));
    }

    @JavascriptInterface
    public void onClose() {
        if (listener != null) {
            listener.onClose();
        }
        VADLog.d(TextDecoder.decodeText(new byte[]{}, 38), TextDecoder.decodeText(new byte[]{}, 85));
    }
}
