package com.vivo.mobilead.unified.base.nativeview;

import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.PositionInfo;
import com.vivo.ad.widget.AnimationAdView;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.unified.base.layout.ViewClickHelper;
import com.vivo.mobilead.util.VADLog;

import java.io.FileNotFoundException;

/**
 * The interaction widget templates register under id 8004, backed by an AnimationAdView: bindData
 * loads the guide animation of the ad's interaction (slide, shake, click) from the ad cache under the
 * interaction's title, as AdViewController does for native views. Its ViewClickHelper handles the
 * touches, and is paused while the view is off the window.
 */
public class InteractView extends NativeViewBase {
    private static final String TAG = InteractView.class.getSimpleName();
    private final AnimationAdView animationView;
    private ViewClickHelper clickHelper;

    public InteractView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        animationView = new AnimationAdView(context.forViewConstruction());
        __mNative = animationView;
        animationView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (clickHelper != null) {
                    clickHelper.resume();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (clickHelper != null) {
                    clickHelper.pause();
                }
            }
        });
    }

    public void bindData(AdConfig adConfig, ViewBase rootView, BaseAdInfo adInfo) {
        try {
            animationView.loadAnimationFile(CacheManager.getInstance()
                    .getAdPath(mContext.forViewConstruction(), adInfo.getTitle()), adInfo.getTitle());
        } catch (FileNotFoundException e) {
            VADLog.e(TAG, e.getMessage() + "");
        }
        animationView.setSceneType(adInfo.getShowLimit());
        animationView.loop(adInfo.getType() != 7);
        animationView.setType(adInfo.getType());
    }

    public View getContentView() {
        return animationView;
    }

    /** Where the view stands in its parent: its layout margins. */
    public PositionInfo getPositionInfo() {
        PositionInfo info = new PositionInfo();
        info.setLeft(mParams.mLayoutMarginLeft);
        info.setTop(mParams.mLayoutMarginTop);
        info.setRight(mParams.mLayoutMarginRight);
        info.setBottom(mParams.mLayoutMarginBottom);
        return info;
    }

    public void onShow() {
        animationView.playAnimation();
    }

    public void onHide() {
        animationView.pauseAnimation();
    }

    /** Starts or stops the shake of the animation as the view's visibility and window focus say. */
    public void setVisibleState(int visibility, boolean windowFocused) {
        animationView.updateShakeState(visibility, windowFocused);
    }

    public void setClickHelper(ViewClickHelper clickHelper) {
        this.clickHelper = clickHelper;
    }

    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new InteractView(context, viewCache);
        }
    }
}
