package com.vivo.advv.vaf.virtualview.core;

import android.view.View;

import com.vivo.advv.vaf.framework.VafContext;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the VirtualView renderer's virtual view (com.vivo.advv, not served by a registry).
 * Visibility follows the engine's codes (0 invisible, 1 visible, 2 gone) and is passed to the native
 * view; attributes are not parsed (setAttribute answers false).
 */
public class ViewBase {
    public static final int INVISIBLE = 0;
    public static final int VISIBLE = 1;
    public static final int GONE = 2;

    protected VafContext mContext;
    protected ViewCache mViewCache;
    protected View __mNative;
    protected int mGravity;
    protected float mScaleFactor = 1f;
    protected int mClickArea;
    protected int mAutoDimX;
    protected int mAutoDimY;
    protected int mBorderTopLeftRadius;
    protected int mBorderTopRightRadius;
    protected int mBorderBottomLeftRadius;
    protected int mBorderBottomRightRadius;
    protected String mName;
    protected int mVisibility = VISIBLE;
    protected Layout mParent;
    protected Layout.Params mParams = new Layout.Params();
    protected final List<ViewBase> mChildren = new ArrayList<>();

    public ViewBase(VafContext context, ViewCache viewCache) {
        this.mContext = context;
        this.mViewCache = viewCache;
    }

    public interface IBuilder {
        ViewBase build(VafContext context, ViewCache viewCache);
    }

    public ViewBase findViewBaseByName(String name) {
        if (name != null && name.equals(mName)) {
            return this;
        }
        for (ViewBase child : mChildren) {
            ViewBase found = child.findViewBaseByName(name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public View getNativeView() {
        return __mNative;
    }

    public Layout.Params getComLayoutParams() {
        return mParams;
    }

    public void setComLayoutParams(Layout.Params params) {
        this.mParams = params;
    }

    public int getComMeasuredHeight() {
        return __mNative != null ? __mNative.getMeasuredHeight() : 0;
    }

    public Layout getParent() {
        return mParent;
    }

    public ViewCache getViewCache() {
        return mViewCache;
    }

    public int getClickArea() {
        return mClickArea;
    }

    /** The natural width and height of the view's content (an image's), which auto-sized dimensions follow. */
    public void setAutoDimX(int autoDimX) {
        this.mAutoDimX = autoDimX;
    }

    public void setAutoDimY(int autoDimY) {
        this.mAutoDimY = autoDimY;
    }

    public void setVisibility(int visibility) {
        this.mVisibility = visibility;
        if (__mNative != null) {
            __mNative.setVisibility(visibility == VISIBLE ? View.VISIBLE
                    : visibility == GONE ? View.GONE : View.INVISIBLE);
        }
    }

    public int getVisibility() {
        return mVisibility;
    }

    public boolean isRtl() {
        return false;
    }

    public int rp2px(double rp) {
        return mContext != null ? mContext.getViewManager().rp2px(rp) : (int) rp;
    }

    public void setVData(JSONObject data) {
    }

    public void onParseValueFinished(float scaleFactor) {
        this.mScaleFactor = scaleFactor;
    }

    public void reset() {
    }

    public boolean setAttribute(int key, int value) {
        return false;
    }

    public boolean setAttribute(int key, float value) {
        return false;
    }

    public boolean setAttribute(int key, String value) {
        return false;
    }

    public boolean setRPAttribute(int key, int value) {
        return false;
    }

    public boolean setRPAttribute(int key, float value) {
        return false;
    }
}
