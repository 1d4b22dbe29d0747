package app.dispatch;

import com.qq.e.comm.constants.LoadAdParams;

import java.util.concurrent.LinkedBlockingQueue;

import app.ad.model.AdConfig;
import app.ad.model.AdSlot;
import app.ad.model.AdType;

/**
 * Queues the ad loads and plays that AdLoadController sends, for the ad SDK side to take.
 */
public class AdRequestDispatcher {

    public static final int LOAD = 0;
    public static final int PLAY = 1;

    private static final AdRequestDispatcher INSTANCE = new AdRequestDispatcher();

    public final LinkedBlockingQueue<Request> pending = new LinkedBlockingQueue<>();

    public static AdRequestDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * One queued load or play; attempt is the load attempt (plays pass 1).
     */
    public static class Request {
        public final int action;
        public final AdType adData;
        public final AdConfig adConfig;
        public final String placementId;
        public final String sourceUrl;
        public final String userId;
        public final AdSlot adSlot;
        public final String appId;
        public final LoadAdParams loadParams;
        public final int attempt;

        public Request(int action, AdType adData, AdConfig adConfig, String placementId, String sourceUrl,
                       String userId, AdSlot adSlot, String appId, LoadAdParams loadParams, int attempt) {
            this.action = action;
            this.adData = adData;
            this.adConfig = adConfig;
            this.placementId = placementId;
            this.sourceUrl = sourceUrl;
            this.userId = userId;
            this.adSlot = adSlot;
            this.appId = appId;
            this.loadParams = loadParams;
            this.attempt = attempt;
        }
    }

    public void loadAd(AdType adData, AdConfig adConfig, String placementId, String sourceUrl, String userId,
                       AdSlot adSlot, String appId, LoadAdParams loadParams, int attempt) {
        pending.add(new Request(LOAD, adData, adConfig, placementId, sourceUrl, userId, adSlot, appId, loadParams,
                attempt));
    }

    public void playAd(AdType adData, AdConfig adConfig, String placementId, String sourceUrl, String userId,
                       AdSlot adSlot, String appId, LoadAdParams loadParams, int attempt) {
        pending.add(new Request(PLAY, adData, adConfig, placementId, sourceUrl, userId, adSlot, appId, loadParams,
                attempt));
    }
}
