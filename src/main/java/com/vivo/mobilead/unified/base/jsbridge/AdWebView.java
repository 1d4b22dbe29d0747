/*
 * Hosts an HTML ad page in a web view and runs a two-way JSON message bridge between that page and
 * native code. loadAd installs a page client and registers a JsBridge, then loads the page URL.
 * The bridge callbacks store page callback ids, drive an external VideoController, start or stop
 * shake detection and report tracking events. Native events go back through sendMessage, which
 * posts each JsMessage to a handler and evaluates it as script: player events go to the id from
 * registerVideoStateChange2, and visibility changes go to the id from
 * registerVisibilityStateChange2. The ready flag marks a load or parse failure, while
 * isContentReady needs both a finished page and delivered ad data.
 */
package com.vivo.mobilead.unified.base.jsbridge;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.SlideConfig;
import com.vivo.ad.widget.AdComponentLoader;
import com.vivo.ad.widget.AnimationAdView;
import com.vivo.ad.widget.ShakeController;
import com.vivo.advv.vaf.virtualview.core.IView;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.lookup.BaseWebView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.report.ReportEvents;
import com.vivo.mobilead.player.VideoPlaybackListener;
import com.vivo.mobilead.unified.base.ad.action.AdActionListener;
import com.vivo.mobilead.util.AdReportUtil;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskExecutor;
import com.vivo.mobilead.web.AdWebViewClient;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;
import obfuscation.strings.runtime.codec.decoder.ByteDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdWebView extends BaseWebView implements IView, VideoPlaybackListener {

    /**
     * Shake detector, created lazily by startWobbleObserver2. It is null before that and again
     * after closeWobbleObserver2 or releaseBridge, and its observing follows the visible flag.
     */
    private ShakeController adView;
    private JsBridge jsInterface;
    private AdActionListener interactionListener;
    /**
     * Page callback id that receives VISIBLE and HIDDEN states. It is set by
     * registerVisibilityStateChange2 and cleared by each loadAd, so no visibility message is sent
     * until the page registers again.
     */
    private String initPayload;
    /**
     * Last combined visibility from the view and window callbacks; dispatchVisibility runs only
     * when this value changes.
     */
    private boolean visible;
    /**
     * Set once getAdsData2 has replied with the parsed ad content; it is half of isContentReady.
     */
    private boolean dataLoaded;
    /**
     * Set by the page client's onPageFinished and reset by each loadAd.
     */
    private boolean pageLoaded;
    private VideoController videoController;
    /**
     * Set when the page reports a load error or the ad content fails to parse; nothing here resets
     * it.
     */
    private boolean ready;
    private ConvertListener convertListener;
    /**
     * Page callback id for playback events, set by registerVideoStateChange2; every player
     * callback sends nothing while it is null.
     */
    private String callbackId;
    /**
     * Callback id for the one-shot time callback requested by requestVideoCallback2.
     */
    private String endMessage;
    /**
     * Position, in the same units as onProgress's progress, at which endMessage fires; zero or
     * less disables the check.
     */
    private long thresholdMs;
    /**
     * Keeps the time callback one-shot; each requestVideoCallback2 resets it.
     */
    private boolean thresholdReached;
    /**
     * Handler bound to the looper of the thread that constructs the view; sendMessage runs every
     * script evaluation through it.
     */
    private Handler handler = new Handler();

    public AdWebView(Context context, boolean appMode) {
        super(context, appMode);
    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {
        // Pausing reports IDLE with position 0, while onVideoPause reports PAUSED with the last
        // known progress.
        if (callbackId != null) {
            JsMessage message = new JsMessage()
                    .setAction(JsMessage.ActionType.CALLBACK)
                    .setPayload(new JsMessage.MessagePayload(JsMessage.MessageType.SUCCESS,
                            new JsMessage.EventBuilder(JsMessage.EventType.IDLE, 0L).build()))
                    .setCallbackId(callbackId);
            sendMessage(message);
        }
    }

    @Override
    public void seek(int seek) {

    }

    @Override
    public void onError(int what, int extra, String msg) {
        // Errors go out with message type SUCCESS; the ERROR event inside the payload carries the
        // failure, along with the last known position.
        if (callbackId != null) {
            JsMessage message = new JsMessage()
                    .setAction(JsMessage.ActionType.CALLBACK)
                    .setPayload(new JsMessage.MessagePayload(JsMessage.MessageType.SUCCESS,
                            new JsMessage.EventBuilder(JsMessage.EventType.ERROR, playPosition).build()))
                    .setCallbackId(callbackId);
            sendMessage(message);
        }

    }

    @Override
    public void onVideoStart() {
        if (callbackId != null) {
            JsMessage message = new JsMessage()
                    .setAction(JsMessage.ActionType.CALLBACK)
                    .setPayload(new JsMessage.MessagePayload(JsMessage.MessageType.SUCCESS,
                            new JsMessage.EventBuilder(JsMessage.EventType.PLAYING, 0L).build()))
                    .setCallbackId(callbackId);
            sendMessage(message);
        }
    }

    @Override
    public void onVideoPause() {
        if (callbackId != null) {
            JsMessage message = new JsMessage()
                    .setAction(JsMessage.ActionType.CALLBACK)
                    .setPayload(new JsMessage.MessagePayload(JsMessage.MessageType.SUCCESS,
                            new JsMessage.EventBuilder(JsMessage.EventType.PAUSED, playPosition).build()))
                    .setCallbackId(callbackId);
            sendMessage(message);
        }
    }

    @Override
    public void onVideoResume() {
        if (callbackId != null) {
            // Resume reuses the PLAYING event with the last known position, so the page gets the
            // same shape as a progress tick.
            JsMessage message = new JsMessage()
                    .setAction(JsMessage.ActionType.CALLBACK)
                    .setPayload(new JsMessage.MessagePayload(JsMessage.MessageType.SUCCESS,
                            new JsMessage.EventBuilder(JsMessage.EventType.PLAYING, playPosition).build()))
                    .setCallbackId(callbackId);
            sendMessage(message);
        }
    }

    /**
     * Last progress from onProgress, or -1 before the first tick, so pause, resume, error and
     * completion events sent earlier report -1.
     */
    private long playPosition = -1;

    @Override
    public void onProgress(long progress, long total) {
        // Stored before any message is sent, so later pause, resume, error and completion events
        // carry this position.
        playPosition = progress;
        if (callbackId != null) {
            JsMessage message = new JsMessage()
                    .setAction(JsMessage.ActionType.CALLBACK)
                    .setPayload(new JsMessage.MessagePayload(JsMessage.MessageType.SUCCESS,
                            new JsMessage.EventBuilder(JsMessage.EventType.PLAYING, progress).build()))
                    .setCallbackId(callbackId);
            sendMessage(message);
        }

        // Fires the requested video callback once, when playback reaches the requested time
        if (!thresholdReached) {
            // Example: with thresholdMs 5000 and ticks at 4800 and 5100, only the 5100 tick sends
            // the callback, with a null payload; thresholdReached then blocks resends until the
            // page asks again.
            if (endMessage != null && thresholdMs > 0) {
                if (progress >= thresholdMs) {
                    thresholdReached = true;
                    JsMessage message = new JsMessage()
                            .setPayload(new JsMessage.MessagePayload(JsMessage.MessageType.SUCCESS,null))
                            .setCallbackId(endMessage)
                            .setAction(JsMessage.ActionType.CALLBACK);
                    sendMessage(message);

                }
            }
        }
    }

    @Override
    public void onVideoCompletion() {
        if (callbackId != null) {
            JsMessage message = new JsMessage()
                    .setAction(JsMessage.ActionType.CALLBACK)
                    .setPayload(new JsMessage.MessagePayload(JsMessage.MessageType.SUCCESS,
                            new JsMessage.EventBuilder(JsMessage.EventType.COMPLETED, playPosition).build()))
                    .setCallbackId(callbackId);
            sendMessage(message);
        }
    }

    public void loadAd(final AdConfig config, final ViewGroup parent, final String adTag) {
        // Nothing loads without dislike info, because its content is the ad data returned by
        // getAdsData2 and its URL is the page that gets loaded.
        if (config == null || config.getDislikeInfo() == null) return;

        this.isCookieAccess = config.getControlInfo().isAutoPlay();
        // Reset on each load, so isContentReady and visibility callbacks wait for the new page.
        pageLoaded = false;
        initPayload = null;
        setBackgroundColor(Color.TRANSPARENT);
        AdWebViewClient webViewClient = new AdWebViewClient(getContext(), this, this,
                config.isExpressType(), false) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageLoaded = true;

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // After a load error isReady returns true while isContentReady stays false; the
                // failure is also reported through AdReportUtil2.
                ready = true;
                AdReportUtil2.reportAdRange(config, adTag, 4, 2);
            }
        };
        setWebViewClient(webViewClient);
        jsInterface = new JsBridge();
        jsInterface.setListener(new JsBridge.JsCallback() {
            @Override
            public void setVideoState2(final BridgeMessage message) {
                // Runs through TaskExecutor. State 0 pauses and 1 plays; any other value,
                // including the -1 default for a missing field, does nothing.
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject payload = message.getPayload();
                        int state = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 60), payload, -1);

                        if (state == 0) {
                            if (videoController != null) {
                                videoController.pause();
                            }
                        } else if (state == 1) {
                            if (videoController != null) {
                                videoController.play();
                            }
                        }
                    }
                });
            }

            @Override
            public void sendTrack2(BridgeMessage message) {
                // The event name and an optional nested object both come from the same payload; a
                // missing object is reported as an empty params string.
                JSONObject rootObj = message.getPayload();
                String event = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 53), rootObj);
                JSONObject paramObj = message.getPayload();
                JSONObject placementObj = JsonParserUtil.getObject(StringDecoder.decode(new byte[]{}, 249), paramObj);
                String params = placementObj != null ? placementObj.toString() : "";
                AdReportUtil.reportAdWithTag(config, ReportEvents.JS_TRACK, adTag, event, params, null, null);
            }

            @Override
            public void reducePlayTime2(BridgeMessage message) {
                TaskExecutor.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        final JSONObject payload = message.getPayload();
                        // Seeks only when the payload has the checked key and the position is
                        // non-negative. optInt yields 0 for a missing or non-numeric position.
                        if (payload != null && payload.has(StringDecoder.decode(new byte[]{}, 234))) {
                            int progressMilSec = payload.optInt(StringDecoder.decode(new byte[]{}, 80));
                            if (videoController != null && progressMilSec >= 0) {
                                videoController.seek(progressMilSec);
                            }
                        }
                    }
                });

            }

            @Override
            public void closeWobbleObserver2(BridgeMessage message) {
                // Drops the detector after stopping it, so a later startWobbleObserver2 builds a
                // fresh one.
                if (adView != null) {
                    adView.stopObserve();
                    adView = null;
                }
            }

            @Override
            public void closeWebview2(BridgeMessage message) {
                // Releases the external player asynchronously; the controller reference itself
                // stays until releaseBridge clears it.
                TaskExecutor.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        if (videoController != null) {
                            videoController.release();
                        }
                    }
                });

            }

            @Override
            public void startWobbleObserver2(BridgeMessage message) {
                // Built at most once while a detector exists, so repeated start requests are
                // ignored. It uses scene 3 and the interstitial ad's slide config, and the
                // component loader's listener receives the resulting ad action.
                if (adView == null) {
                    adView = new ShakeController(getContext());
                    adView.setScene(3);
                    BaseAdInfo adInfo = config.getInterstitialAd();

                    if (adInfo != null) {
                        SlideConfig sc = adInfo.getSlideConfig();
                        if (sc != null) {
                            adView.setSlideConfig(sc);
                        }
                    }

                    AdComponentLoader adComponentLoader = new AdComponentLoader(getContext(),
                            adInfo, adView, new AnimationAdView(getContext()),
                            new AdActionListener() {
                                @Override
                                public void onAdAction(AdModel adModel) {

                                    // The page is told about the action through a fixed notify id
                                    // before the host listener gets it.
                                    JsMessage jsMessage = new JsMessage()
                                            .setAction(JsMessage.ActionType.NOTIFY)
                                            .setPayload(new JsMessage.MessagePayload(JsMessage.MessageType.SUCCESS, new JSONObject()))
                                            .setCallbackId(ByteDecoder.decode(new byte[]{}, 175));
                                    sendMessage(jsMessage);

                                    //通知上层已经成功唤起
                                    if (interactionListener != null) {
                                        interactionListener.onAdAction(adModel);
                                    }
                                }

                                @Override
                                public void onAdView(View adView, AdModel adModel) {

                                }
                            }, null, false);
                    adView.setComponentLoader(adComponentLoader);
                    // If the view is already visible, observing starts now; otherwise
                    // dispatchVisibility starts it once visibility turns on.
                    if (visible) {
                        adView.setActive(true);
                        adView.startObserve();
                    }
                }
            }

            @Override
            public void requestVideoCallback2(BridgeMessage message) {
                // Each request rearms the one-shot callback and replaces any earlier threshold and
                // callback id.
                thresholdReached = false;
                JSONObject payload = message.getPayload();
                thresholdMs = JsonParserUtil.getLong(ByteDecoder.decode(new byte[]{}, 134), payload);
                endMessage = message.getCallbackId();

            }

            @Override
            public void registerVisibilityStateChange2(BridgeMessage message) {
                // Only the latest registration is kept. The state is sent on the next visibility
                // change, not right away.
                initPayload = message.getCallbackId();
            }

            @Override
            public void getAdsData2(BridgeMessage message) {
                try {
                    // The dislike-info content is parsed as JSON and wrapped under one key.
                    // Malformed content throws JSONException, and the page then gets an ERROR
                    // callback instead.
                    String content = config.getDislikeInfo() != null ? config.getDislikeInfo().getContent() : "";
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 115), new JSONObject(content));
                    JsMessage outMessage = new JsMessage()
                            .setPayload(new JsMessage.MessagePayload(JsMessage.MessageType.SUCCESS, jsonObject))
                            .setAction(JsMessage.ActionType.CALLBACK)
                            .setCallbackId(message.getCallbackId());
                    sendMessage(outMessage);
                    dataLoaded = true;
                } catch (JSONException e) {

                    JsMessage outMessage = new JsMessage()
                            .setPayload(new JsMessage.MessagePayload(JsMessage.MessageType.ERROR, null))
                            .setAction(JsMessage.ActionType.CALLBACK)
                            .setCallbackId(message.getCallbackId());
                    sendMessage(outMessage);
                    // A parse failure marks the view ready while dataLoaded stays false, as on the
                    // page-error path.
                    ready = true;
                }
            }

            @Override
            public void adsConvert2(BridgeMessage message) {
                TaskExecutor.execute(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        JSONObject payload = message.getPayload();
                        // Type 0 reports converted; any other value, or one that is missing,
                        // reports false.
                        int type = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 68), payload);
                        if (convertListener != null) {
                            convertListener.onConverted(type == 0);
                        }
                    }
                });

            }

            @Override
            public void registerVideoStateChange2(BridgeMessage message) {
                // Replaces any earlier id, so all later player events go to this callback.
                callbackId = message.getCallbackId();
            }
        });
        // Registered before loadUrl so that the page being loaded can reach the bridge under this
        // fixed name.
        addJavascriptInterface(jsInterface, StringDecoder.decode(new byte[]{}, 111));
        loadUrl(config.getDislikeInfo().getUrl());
    }

    /**
     * Null messages are dropped. Posting to the handler moves evaluateJavascript onto the view's
     * creating thread, which WebView calls require, so bridge tasks and player events on other
     * threads can call this.
     */
    public void sendMessage(final JsMessage message) {
        if (message != null) {
         handler.post(new SafeRunnable() {
              @Override
              public void safelyRun() {
                  // The message JSON is placed between a fixed script prefix and suffix; the
                  // result callback is not used.
                  evaluateJavascript(ByteDecoder.decode(new byte[]{}, 38) + message.toJson() + ByteDecoder.decode(new byte[]{}, 76), null);
              }
          });
        }
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isContentReady() {
        return pageLoaded && dataLoaded;
    }

    /**
     * Detaches the view from its parent, clears the bridge listener and the video controller, and
     * stops shake detection. The interaction listener and the stored callback ids are kept.
     */
    public void releaseBridge() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (jsInterface != null) {
            jsInterface.setListener(null);
        }
        videoController = null;
        if (adView != null) {
            adView.stopObserve();
            adView = null;
        }
        convertListener = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Visible only when the view and its window are both VISIBLE, the window has focus and the
        // view is attached. All five callbacks recompute this, so any one change can flip it.
        boolean vi = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (vi != visible) {
            visible = vi;
            dispatchVisibility(visible);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        boolean vi = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (vi != visible) {
            visible = vi;
            dispatchVisibility(visible);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Uses the visibility reported for changedView, which may be an ancestor, in place of this
        // view's own getVisibility.
        boolean vi = visibility == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (vi != visible) {
            visible = vi;
            dispatchVisibility(visible);
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        boolean vi = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (vi != visible) {
            visible = vi;
            dispatchVisibility(visible);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        boolean vi = getVisibility() == VISIBLE && hasWindowFocus() && getWindowVisibility() == VISIBLE && isAttachedToWindow();
        if (vi != visible) {
            visible = vi;
            dispatchVisibility(visible);
        }
    }

    /**
     * Sends the foreground flag to the page under a fixed notify id; it does not depend on the
     * visible flag or on any page registration.
     */
    public void setActivityForeground(boolean hasFocus) {
        try {
            JSONObject params = new JSONObject().put(StringDecoder.decode(new byte[]{}, 203), hasFocus);
            JsMessage message = new JsMessage()
                    .setCallbackId(ByteDecoder.decode(new byte[]{}, 191))
                    .setAction(JsMessage.ActionType.NOTIFY)
                    .setPayload(new JsMessage.MessagePayload(JsMessage.MessageType.SUCCESS, params));
            sendMessage(message);
        } catch (Exception ignored) {
        }
    }

    // Starts or stops shake detection and tells the page about the new visibility state
    private void dispatchVisibility(boolean v) {
        if (adView != null) {
            if (v) {
                adView.setActive(true);
                adView.startObserve();
            } else {
                adView.setActive(false);
                adView.stopObserve();
            }
        }
        // The page hears about visibility only after registering for it, while shake detection
        // follows visibility either way.
        if (initPayload != null) {
            JsMessage message = new JsMessage();
            message.setCallbackId(initPayload);
            message.setPayload(new JsMessage.MessagePayload(JsMessage.MessageType.SUCCESS, new
                    JsMessage.StateBuilder(v ? JsMessage.StateType.VISIBLE : JsMessage.StateType.HIDDEN).build()));
            message.setAction(JsMessage.ActionType.CALLBACK);
            sendMessage(message);
        }
    }

    public void setInteractionListener(AdActionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setJSVideoBridge(VideoController bridge) {
        this.videoController = bridge;
    }

    /**
     * Implemented by the host player; the bridge invokes these methods inside TaskExecutor tasks,
     * and each call is skipped while no controller is set.
     */
    public interface VideoController {
        void play();

        void pause();

        void seek(int progressMilSec);

        void release();
    }

    /**
     * These IView methods forward straight to the View measure and layout calls, so an IView host
     * can size and place this web view.
     */
    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        this.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        this.layout(l, t, r, b);
    }

    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        this.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public int getComMeasuredWidth() {
        return this.getMeasuredWidth();
    }

    @Override
    public int getComMeasuredHeight() {
        return this.getMeasuredHeight();
    }

    /**
     * Receives the page's conversion result, which is true only when the reported type is 0.
     */
    public interface ConvertListener {
        void onConverted(boolean converted);
    }

    public void setOnAdsConvertListener(ConvertListener convertListener) {
        this.convertListener = convertListener;
    }
}
