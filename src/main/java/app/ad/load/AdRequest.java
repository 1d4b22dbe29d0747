/*
 * Carries the parameters of one ad load request and the state tied to showing it. isValid gates
 * load, getErrorCode and the scheduling in AdLoadController. load resets the ready flag and starts
 * the timeout timer; destroy cancels that timer, detaches the ad view and drops the view, listener
 * and image bytes. getAdInfo and getAdData each build a fresh object from the type, the placement
 * id, and either the app id or the title.
 */
package app.ad.load;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.constants.LoadAdParams;

import java.util.concurrent.atomic.AtomicReference;

import ad.net.util.PausableCountDownTimer;
import app.ad.model.AdConfig;
import app.ad.model.AdSlot;
import app.ad.model.AdType;
import app.data.EventParams;
import app.report.EventData;

public class AdRequest {
    public Context context;
    public LoadAdParams loadParams;
    public AtomicReference<Boolean> readyFlag;
    public int adType;
    public String placementId;
    public String sourceUrl;
    public String userId;
    public String appId;
    /**
     * Absolute System.currentTimeMillis instant from which isValid returns false.
     */
    public long expiryTime;
    public long timeoutMs;
    public AdType adData;
    public AdConfig adConfig;
    public AdSlot adSlot;
    public PausableCountDownTimer adCallback;
    // Delay in milliseconds before the scheduled load task runs
    public int retryDelay;
    public ViewGroup container;

    public AdRequest() {

    }

    public boolean isValid() {
        // Loadable with a context and a placement, until its expiry time (0 = none) has passed.
        return context != null && !TextUtils.isEmpty(placementId)
                && (expiryTime <= 0 || System.currentTimeMillis() < expiryTime);
    }

    public EventData getAdInfo() {
        return new EventData(adType, placementId, appId);
    }

    public EventParams getAdData() {
        return new EventParams(placementId, adType, title);
    }

    public int getErrorCode() {
        // 0 when valid; -1 when the context or placement is missing or the request has expired.
        return isValid() ? 0 : -1;
    }

    public int orientation;
    public ServerSideVerificationOptions verificationOptions;
    public boolean muted;
    public boolean closable;
    public String title;
    public View adView;
    public ADListener adListener;
    public byte[] imageData;

    public void load() {
        if (!isValid()) return;
        // Resets the flag to false before the timer starts, so a ready state left from an earlier
        // load does not carry over.
        if (readyFlag != null) readyFlag.set(false);
        // The timer's finish is the load timeout.
        if (adCallback != null && timeoutMs > 0) adCallback.startTimer(timeoutMs);
    }

    public void destroy() {
        if (adCallback != null) adCallback.cancel();
        // The view is removed only when both it and its container are set, but the references are
        // dropped either way.
        if (container != null && adView != null) container.removeView(adView);
        adView = null;
        adListener = null;
        imageData = null;
    }
}
