package com.vivo.mobilead.lookup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.bridge.ExposureListener;

/**
 * Base of the ad cards (RelativeLayout). Keeps the ad it shows, its exposure listener and the
 * points of the last touch: downX/downY are the screen point of the touch-up, upX/upY the same
 * point in the view, in the order AdModel.create takes them (rawX, rawY, x, y).
 * The card setters below do nothing here: a card overrides those of the parts it shows.
 */
public class BaseAdView extends RelativeLayout {
    protected int downX;
    protected int downY;
    protected int upX;
    protected int upY;
    protected AdConfig adData;
    protected ExposureListener exposureListener;

    public BaseAdView(Context context) {
        this(context, null);
    }

    public BaseAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconData(byte[] bytes, java.io.File cacheFile) {
    }

    public void setTitle(String title) {
    }

    public void setDesc(String desc) {
    }

    public void setScore(float score) {
    }

    public void setDownloadCount(String count) {
    }

    public void setScoreState(boolean show) {
    }

    public void setAppSize(long size) {
    }

    public void setAdItemData(AdConfig adConfig) {
    }

    public void setButtonState(String text, int progress) {
    }

    public void triggerAction() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            downX = (int) ev.getRawX();
            downY = (int) ev.getRawY();
            upX = (int) ev.getX();
            upY = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Binds the ad the card shows; source tells where it is shown. */
    public void bindAdInfo(AdConfig adConfig, String source) {
        this.adData = adConfig;
    }

    public void bindAdInfoWithState(AdConfig adConfig, boolean state, String source) {
        bindAdInfo(adConfig, source);
    }

    /** Cards with an action button hand it the listener. */
    public void setBtnClick(AdWidgetClickListener listener) {
    }

    /** Cards with an action button set its text from the ad. */
    public void setBtnText(AdConfig adConfig) {
        this.adData = adConfig;
    }
}
