package com.vivo.mobilead.player;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;

/**
 * Base of the ad video views (a RelativeLayout): builds the view's ad widget when it is made, and keeps
 * the cover that hides the picture until playback starts.
 */
public abstract class BaseAdVideoView extends RelativeLayout {
    protected View coverView;

    public BaseAdVideoView(Context context) {
        super(context);
        initAdWidget();
    }

    /** Lays the cover over the view's content; the player hides it once the video plays. */
    protected void initCoverView() {
        coverView = new View(getContext());
        coverView.setBackgroundColor(Color.BLACK);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Adds the view's content; called from the constructor. */
    public abstract void initAdWidget();

    public abstract void setAdData(AdConfig adData);

    public abstract void setMediaCallback(MediaCallback mediaCallback);

    public abstract void setOnTouchListenerIntercept(boolean intercept);

    public abstract void setNeedLooper(boolean needLooper);

    public abstract int getDuration();

    public abstract int getCurrentPosition();

    public abstract int getLastCurrentPosition();

    public abstract void pauseVideo();

    public abstract void resumeVideo();

    public abstract void reset();
}
