package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.vivo.ad.card.RewardAdView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.mobilead.dialog.AdResponseListener;
import com.vivo.mobilead.player.MediaCallback;
import com.vivo.mobilead.player.VideoAdPlayer;
import com.vivo.mobilead.unified.base.bridge.MediaListenerProxy;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.util.AdResponse;
import com.vivo.mobilead.util.AdUtils2;

/**
 * One ad source's ad in a multi-source load (MultiAdLoader; AdItemFactory makes one per source of
 * the strategy): the vivo ad lifecycle of the source's position. Its outcome, the ad ready or the
 * error, goes to the requester that selects among the sources under the source's id; the winner
 * tells the media's listener that it is ready.
 */
public class AdItem extends UnifiedAdWrapper {
    private final int adType;
    private Integer sourceId;
    private String positionId;
    private boolean selected;
    private boolean cacheable;
    private BaseAdListener mediaListener;

    public AdItem(Context context, AdParams adParams, int adType) {
        super(context, adParams);
        this.adType = adType;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    /** The load's token: the item's requests and reports carry it. */
    public void setAdSlot(String adSlot) {
        setSessionToken(adSlot);
    }

    /** The source of the strategy this item loads for: its answers to the requester carry it. */
    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public void setRequester(final AdRequester requester) {
        setListener(new AdResponseListener() {
            @Override
            public void onAdResponse(AdResponse response) {
                requester.onAdResponse(response.setSource(sourceId));
            }
        });
    }

    public void setResponseListener(AdResponseListener listener) {
        setListener(listener);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public void setListener(BaseAdListener listener) {
        this.mediaListener = listener;
    }

    public void setStartTime(long startTime) {
        this.loadStartTime = startTime;
    }

    public void load() {
        loadAdDefault();
    }

    public void show() {
        BaseAdListener listener = mediaListener;
        if (listener != null) {
            listener.onAdReady();
        }
    }

    /**
     * Plays the ad's video over the activity in the SDK's video player. The player's ready, start,
     * pause, resume, completion and error reach the media's listener (none: nobody is told) as the
     * video's start, play, pause, play, completion and error (the player's code).
     */
    public void playVideo(Activity activity, MediaListener listener) {
        final MediaListenerProxy media = new MediaListenerProxy();
        media.setListener(listener);
        VideoAdPlayer player = new VideoAdPlayer(activity);
        player.setMediaCallback(new MediaCallback() {
            @Override
            public void onVideoReady() {
                media.onVideoStart();
            }

            @Override
            public void onVideoStart() {
                media.onVideoPlay();
            }

            @Override
            public void onVideoPause() {
                media.onVideoPause();
            }

            @Override
            public void onVideoResume() {
                media.onVideoPlay();
            }

            @Override
            public void onVideoCompletion() {
                media.onVideoCompletion();
            }

            @Override
            public void onVideoError(int what, int extra, String msg) {
                media.onVideoError(new VivoAdError(what, msg));
            }

            @Override
            public void onVideoProgress(int position, int duration) {
            }
        });
        activity.addContentView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        player.setAdData(adConfig);
    }

    /** Shows the ad over the activity in the SDK's reward video view. */
    public void showAd(Activity activity) {
        RewardAdView view = new RewardAdView(activity, 1);
        view.bindAdInfo(adConfig, reportTag());
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onAdLoaded(AdConfig configs) {
        super.onAdLoaded(configs);
        reportExposure();
    }

    @Override
    public void onError(AdError adError) {
        super.onError(adError);
        notifyListenerError(adError);
    }

    @Override
    public void renderAd() {
    }

    @Override
    public int getAdType() {
        return adType;
    }

    @Override
    public String reportTag() {
        return AdUtils2.getAdTypeName(adType);
    }
}
