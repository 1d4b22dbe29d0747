package com.vivo.mobilead.unified.base.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * The install / open button of an ad (TextView) that shows its download state and takes clicks.
 * It records the point of the last touch-up (rawClickX, rawClickY, clickX, clickY: screen x/y, then view x/y, the
 * order AdModel.create takes; adType, adId, style, formatType hold the same point)
 * and hands each click, as an AdModel, to its AdWidgetClickListener.
 */
public class AdBadgeView extends TextView implements View.OnClickListener {
    protected AdWidgetClickListener clickListener;
    protected int rawClickX;
    protected int rawClickY;
    protected int clickX;
    protected int clickY;
    protected int adType;
    protected int adId;
    protected int style;
    protected int formatType;
    protected AdConfig adData;
    /** The download state the button shows (AdDownloadTask's states). */
    protected int state;
    /** Size of the button as last laid out; cards copy it for their own layout. */
    public int width;
    public int height;

    public AdBadgeView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public AdBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public AdBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            rawClickX = adType = (int) ev.getRawX();
            rawClickY = adId = (int) ev.getRawY();
            clickX = style = (int) ev.getX();
            clickY = formatType = (int) ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            clickListener.onWidgetClick(view, AdModel.create(rawClickX, rawClickY, clickX, clickY, false, ClickScene.scene).withView(view));
        }
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    public void setOnAWClickListener(AdWidgetClickListener clickListener) {
        setOnADWidgetClickListener(clickListener);
    }

    public void setData(AdConfig adData) {
        this.adData = adData;
    }

    public void setText(AdConfig adData) {
        setData(adData);
    }

    public void applyState(int state) {
        this.state = state;
    }

    /** Shows a download status text (AdDownloadTask calls it as the download moves on). */
    public void setInstallText(String text) {
        setText(text);
    }

    /** Centred single-line button text. */
    public void initStyle() {
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Puts a material icon beside the text: 1 before it, 3 after it, other kinds above it. */
    public void setBadge(int type, Bitmap bitmap) {
        BitmapDrawable drawable = bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
        if (type == 1) {
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (type == 3) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }
}
