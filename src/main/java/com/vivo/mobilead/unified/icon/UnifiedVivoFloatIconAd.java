package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.text.TextUtils;

import com.vivo.mobilead.adbase.MultiAdLoader;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdResponse;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.p.AdErrorDispatcher;

/**
 * A floating icon ad of the unified SDK: built with the host's activity, the position's AdParams and a listener, loaded, then shown over an activity.
 * A load needs the SDK initialized ({@link GalbeTecHelper}) and a position id; without them nothing
 * is requested, as NativeSmallCardController does. The load runs through the ad lifecycle
 * (MultiAdLoader, as the native type 5: the tree names no type of its own for the icon): its
 * winning ad's ready, or the failure through AdErrorDispatcher, reaches the listener.
 */
public class UnifiedVivoFloatIconAd {
    protected final Activity activity;
    protected final AdParams adParams;
    protected UnifiedVivoFloatIconAdListener listener;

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
        new MultiAdLoader(activity, adParams, new BaseAdListener() {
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
        }).handleResponse(new AdResponse(5, 5));
    }

    /** Shows the loaded icon over the activity: the SDK holds no icon view, so nothing is shown. */
    public void showAd(Activity activity) {
    }

    /** Shows the loaded icon with its bottom margin and width in dp: no icon view either. */
    public void showAd(Activity activity, int adBottomMarginDp, int adWidthDp) {
    }

    public void destroy() {
        listener = null;
    }
}
