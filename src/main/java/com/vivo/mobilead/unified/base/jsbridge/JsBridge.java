/*
 * Receives calls from JavaScript in a WebView and forwards them to one Java callback. Each exposed
 * method takes a JSON string, parses it into a JSONObject, wraps that in a BridgeMessage and hands
 * it to the matching JsCallback method, whose name adds a trailing 2. The only shared state is the
 * listener set through setListener; while it is null, calls are dropped without parsing their
 * input. Parse failures are caught and logged, as warnings or, for the wobble and play-time
 * handlers, as errors, so they do not reach the JavaScript caller.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;

import stringdecoder.runtime.codec.core.impl.StringDecoder;
import stringdecoder.runtime.codec.core.impl.ByteDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {

    /**
     * Single receiver for every bridge call; null makes every handler below do nothing. Android
     * invokes JavascriptInterface methods on a WebView background thread, so callback methods run
     * there rather than on the UI thread.
     */
    private JsCallback listener;

    /**
     * Replacing the listener redirects later JavaScript calls; passing null stops forwarding.
     */
    public void setListener(JsCallback listener) {
        this.listener = listener;
    }

    /**
     * 注册可见性变化
     */
    @JavascriptInterface
    public void registerVisibilityStateChange(String message) {
        try {
            // The null check comes before parsing, so with no listener a malformed message is
            // neither parsed nor logged.
            if (this.listener != null) {
                // Parsing sits inside the try so a bad message is caught, but only JSONException
                // is caught here, so an exception thrown by the listener itself propagates out of
                // this method.
                this.listener.registerVisibilityStateChange2(new BridgeMessage(new JSONObject(message)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecoder.decode(new byte[]{}, 222), ByteDecoder.decode(new byte[]{}, 116), e);
        }
    }

    @JavascriptInterface
    public void adsConvert(String message) {
        try {
            if (this.listener != null) {
                this.listener.adsConvert2(new BridgeMessage(new JSONObject(message)));
            }
        } catch (JSONException e) {
            VADLog.w(ByteDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 70), e);
        }
    }

    /**
     * 注册视频状态
     */
    @JavascriptInterface
    public void registerVideoStateChange(String message) {
        try {
            if (this.listener != null) {
                this.listener.registerVideoStateChange2(new BridgeMessage(new JSONObject(message)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecoder.decode(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 223), e);
        }
    }

    /**
     * 请求广告数据
     */
    @JavascriptInterface
    public void getAdsData(String message) {
        // Unlike the JSONException-only handlers, this one catches any Exception, so failures
        // inside the listener are logged instead of escaping.
        try {
            if (this.listener != null) {
                this.listener.getAdsData2(new BridgeMessage(new JSONObject(message)));
            }
        } catch (Exception e) {
            VADLog.w(StringDecoder.decode(new byte[]{}, 110), ByteDecoder.decode(new byte[]{}, 149), e);
        }
    }

    /**
     * 关闭webview
     */
    @JavascriptInterface
    public void closeWebview(String message) {
        try {
            // A message that is not a JSON object, for example "close", fails in the JSONObject
            // constructor, so closeWebview2 is not called and only the warning is written.
            if (this.listener != null) {
                this.listener.closeWebview2(new BridgeMessage(new JSONObject(message)));
            }
        } catch (JSONException e) {
            VADLog.w(ByteDecoder.decode(new byte[]{}, 85), ByteDecoder.decode(new byte[]{}, 139), e);
        }
    }

    /**
     * 客户端埋点
     */
    @JavascriptInterface
    public void sendTrack(String message) {
        try {
            if (this.listener != null) {
                this.listener.sendTrack2(new BridgeMessage(new JSONObject(message)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 3), e);
        }
    }

    /**
     * 空实现
     */
    @JavascriptInterface
    public void reduceTime(String s) {

    }

    /**
     * 请求视频回调
     */
    @JavascriptInterface
    public void requestVideoCallback(String message) {
        try {
            if (this.listener != null) {
                this.listener.requestVideoCallback2(new BridgeMessage(new JSONObject(message)));
            }
        } catch (JSONException e) {
            VADLog.w(StringDecoder.decode(new byte[]{}, 53), ByteDecoder.decode(new byte[]{}, 233), e);
        }
    }

    /**
     * 设置视频状态
     */
    @JavascriptInterface
    public void setVideoState(String message) {
        try {
            if (this.listener != null) {
                this.listener.setVideoState2(new BridgeMessage(new JSONObject(message)));
            }
        } catch (JSONException e) {
            VADLog.w(ByteDecoder.decode(new byte[]{}, 153), ByteDecoder.decode(new byte[]{}, 232), e);
        }
    }

    /**
     * 开始摇一摇
     */
    @JavascriptInterface
    public void startWobbleObserver(String message) {
        // This handler also catches any Exception, covering both parsing and the listener call.
        try {
            if (this.listener != null) {
                this.listener.startWobbleObserver2(new BridgeMessage(new JSONObject(message)));
            }
        } catch (Exception e) {
            // The exception is appended to the message text and logged through VOpenLog.e, rather
            // than passed as a throwable as in the VADLog.w handlers.
            String text = StringDecoder.decode(new byte[]{}, 240) + e;
            VOpenLog.e(ByteDecoder.decode(new byte[]{}, 218), text);
        }
    }

    /**
     * 停止摇一摇
     */
    @JavascriptInterface
    public void closeWobbleObserver(String message) {
        try {
            if (this.listener != null) {
                this.listener.closeWobbleObserver2(new BridgeMessage(new JSONObject(message)));
            }
        } catch (Exception e) {
            String text = ByteDecoder.decode(new byte[]{}, 5) + e;
            VOpenLog.e(ByteDecoder.decode(new byte[]{}, 164), text);
        }
    }

    /**
     * 减少播放时间
     */
    @JavascriptInterface
    public void reducePlayTime(String message) {
        // Same pattern as the wobble handlers: any Exception is caught and reported as an error
        // log line with the exception appended.
        try {
            if (this.listener != null) {
                this.listener.reducePlayTime2(new BridgeMessage(new JSONObject(message)));
            }
        } catch (Exception e) {
            String text = ByteDecoder.decode(new byte[]{}, 249) + e;
            VOpenLog.e(StringDecoder.decode(new byte[]{}, 40), text);
        }
    }

    /**
     * Implemented by the owner of the WebView; each method receives the parsed message of the
     * bridge method with the same name minus the trailing 2, and returns nothing to JavaScript.
     */
    public interface JsCallback {
        void setVideoState2(BridgeMessage message);

        void sendTrack2(BridgeMessage message);

        void reducePlayTime2(BridgeMessage message);

        void closeWobbleObserver2(BridgeMessage message);

        void closeWebview2(BridgeMessage message);

        void startWobbleObserver2(BridgeMessage message);

        void requestVideoCallback2(BridgeMessage message);

        void registerVisibilityStateChange2(BridgeMessage message);

        void getAdsData2(BridgeMessage message);

        void adsConvert2(BridgeMessage message);

        void registerVideoStateChange2(BridgeMessage message);
    }
}
