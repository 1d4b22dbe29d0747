package app.sdk.ad.view;

import android.view.View;

import ad.view.NativeAdInfo;

/**
 * What a base.BannerView is built from: hands clicks on the ad's detail links (permission, privacy,
 * introduction) to the action set on it.
 */
public class NativeAdView {

    private NativeAdInfo.Action action;

    public void setAction(NativeAdInfo.Action action) {
        this.action = action;
    }

    public void onViewClick(NativeAdInfo.Action.Page page, View view) {
        if (action != null) {
            action.onViewClick(page, view);
        }
    }
}
