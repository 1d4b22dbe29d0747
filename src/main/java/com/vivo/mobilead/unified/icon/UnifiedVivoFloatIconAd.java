package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.mobilead.adbase.MultiAdLoader;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.ad.DraggableAdView;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.bridge.ExposureListener;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.p.AdErrorDispatcher;
import com.vivo.mobilead.util.DensityUtils;

/**
 * A floating icon ad of the unified SDK: built with the host's activity, the position's AdParams and a listener, loaded, then shown over an activity.
 * A load needs the SDK initialized ({@link GalbeTecHelper}) and a position id; without them nothing
 * is requested, as NativeSmallCardController does. The load runs through the ad lifecycle
 * (MultiAdLoader, as the native type 5: the tree names no type of its own for the icon): its
 * winning ad's ready, or the failure through AdErrorDispatcher, reaches the listener. The loaded
 * ad is shown in the SDK's floating icon, DraggableAdView, over the activity's content; its first
 * exposure, its clicks and its close reach the listener.
 */
public class UnifiedVivoFloatIconAd {
    protected final Activity activity;
    protected final AdParams adParams;
    protected UnifiedVivoFloatIconAdListener listener;
    private MultiAdLoader loader;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        if (activity == null || adParams == null || TextUtils.isEmpty(adParams.getPositionId())
                || !GalbeTecHelper.from().isInitialized()) {
            return;
        }
        loader = new MultiAdLoader(activity, adParams, new BaseAdListener() {
            @Override
            public void onAdReady() {
                if (listener != null) {
                    listener.onAdReady();
                }
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                AdErrorDispatcher.notifyFloatIconFailed(listener, error);
            }
        });
        loader.handleResponse(new AdResponse(5, 5));
    }

    /** Shows the loaded icon over the activity at the icon's own size and place; before a load, nothing. */
    public void showAd(Activity activity) {
        show(activity);
    }

    /** Shows the loaded icon at the bottom with its bottom margin and width in dp; before a load, nothing. */
    public void showAd(Activity activity, int adBottomMarginDp, int adWidthDp) {
        DraggableAdView view = show(activity);
        if (view != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = DensityUtils.dip2px(activity, adWidthDp);
            params.bottomMargin = DensityUtils.dip2px(activity, adBottomMarginDp);
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            view.setLayoutParams(params);
        }
    }

    /** Adds the loaded ad's icon view to the activity's content; null when no ad is loaded. */
    private DraggableAdView show(Activity activity) {
        AdItem ad = loader == null ? null : loader.getCurrentAd();
        if (activity == null || ad == null || ad.adConfig == null) {
            return null;
        }
        AdConfig config = ad.adConfig;
        final FrameLayout content = activity.findViewById(android.R.id.content);
        final DraggableAdView view = new DraggableAdView(activity);
        AdExtraInfo image = config.getImageInfo();
        view.updateContent(CacheManager.getInstance().getBitmap(image == null ? null : image.getUrl()), null, null,
                config.getAppVersion(), config.getReportId(), config.getSlotId());
        view.bindClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View v, AdModel adModel) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        }, config);
        view.setExposureListener(new ExposureListener() {
            private boolean shown;

            @Override
            public void onExposure() {
                if (!shown && listener != null) {
                    shown = true;
                    listener.onAdShow();
                }
            }
        });
        view.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(view);
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void destroy() {
        listener = null;
    }
}
