package com.vivo.mobilead.unified.base.nativeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.dynamic.DynamicCondition;

import java.io.File;

/**
 * The Android text view behind a template's NativeTextView: its text, style and a rounded
 * background that is either a colour or a picture.
 */
public class AdTextView extends TextView {
    private ViewBase viewBase;
    private DynamicCondition dynamicCondition;
    private int clickArea;
    private ImageView.ScaleType scaleType;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;

    public AdTextView(Context context) {
        super(context);
    }

    public void setViewBase(ViewBase viewBase) {
        this.viewBase = viewBase;
    }

    public void setDynamicCondition(DynamicCondition dynamicCondition) {
        this.dynamicCondition = dynamicCondition;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public int getClickArea() {
        return clickArea;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setBorderTopLeftRadius(int radius) {
        this.topLeftRadius = radius;
    }

    public void setBorderTopRightRadius(int radius) {
        this.topRightRadius = radius;
    }

    public void setBorderBottomLeftRadius(int radius) {
        this.bottomLeftRadius = radius;
    }

    public void setBorderBottomRightRadius(int radius) {
        this.bottomRightRadius = radius;
    }

    /** A colour background with the border radii; 0 clears it. */
    public void setTvBg(int color) {
        if (color == 0) {
            setBackground(null);
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        setBackground(drawable);
    }

    public void setPicBg(Bitmap bitmap) {
        if (bitmap != null) {
            setBackground(new BitmapDrawable(getResources(), bitmap));
        }
    }

    public void setDataBg(byte[] data, File dir) {
        if (data != null) {
            setPicBg(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
    }

    public void applySize(int unit, float size) {
        setTextSize(unit, size);
    }

    public void applyStyle(Typeface typeface, int style) {
        setTypeface(typeface, style);
    }

    public void applyLineSpacing(float extra, float multiplier) {
        setLineSpacing(extra, multiplier);
    }
}
