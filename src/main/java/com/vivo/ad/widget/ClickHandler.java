package com.vivo.ad.widget;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.BaseAdInfo;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.ad.listener.AdActionListener;

/**
 * Turns a shake on a template's interaction view into the ad's interaction: unless hidden, each
 * shake goes to the action listener as a model of the ad type, the click area of the holder and
 * the animation view.
 */
public class ClickHandler implements ShakeController.ShakeListener {
    private final Context context;
    private final BaseAdInfo adInfo;
    private final ShakeController shakeController;
    private final View animationView;
    private final AdActionListener listener;
    private final ViewBase holder;
    private boolean hidden;

    public ClickHandler(Context context, BaseAdInfo adInfo, ShakeController shakeController, View animationView,
                        AdActionListener listener, ViewBase holder, boolean hidden) {
        this.context = context;
        this.adInfo = adInfo;
        this.shakeController = shakeController;
        this.animationView = animationView;
        this.listener = listener;
        this.holder = holder;
        this.hidden = hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public void onShake(ShakeController controller) {
        if (hidden || listener == null) {
            return;
        }
        AdModel adModel = new AdModel()
                .setAdType(adInfo != null ? adInfo.getType() : -1)
                .setClickArea(holder != null ? "" + holder.getClickArea() : "")
                .setView(animationView);
        listener.onAdSlide(animationView, adModel);
    }
}
