package app.ad.load;

import android.content.Context;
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

/**
 * Public fields describing one ad to load and show, filled in by callers.
 */
public class AdRequest {
    public Context context;
    public LoadAdParams loadParams;
    public AtomicReference<Boolean> readyFlag;
    public int adType;
    public String placementId;
    public String sourceUrl;
    public String userId;
    public String appId;
    public long expiryTime;
    public long timeoutMs;
    public AdType adData;
    public AdConfig adConfig;
    public AdSlot adSlot;
    public PausableCountDownTimer adCallback;
    // Delay in milliseconds before the scheduled load task runs
    public int retryDelay;
    public ViewGroup container;

    /**
     * Fields start at Java defaults (null, 0, false) until assigned.
     */
    public AdRequest() {

    }

    public boolean isValid() {
        throw null;
    }

    public EventData getAdInfo() {
        throw null;
    }

    public EventParams getAdData() {
        throw null;
    }

    public int getErrorCode() {
        throw null;
    }

    public int orientation;
    public ServerSideVerificationOptions verificationOptions;
    public boolean muted;
    /**
     * Whether the ad view offers a close control.
     */
    public boolean closable;
    public String title;
    public View adView;
    public ADListener adListener;
    /**
     * Raw image bytes held with the request.
     */
    public byte[] imageData;

    public void load() {
        throw null;
    }

    public void destroy() {
        throw null;
    }
}
