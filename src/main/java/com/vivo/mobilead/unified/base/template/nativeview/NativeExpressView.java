package com.vivo.mobilead.unified.base.template.nativeview;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.vivo.ad.model.AdSize;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

/**
 * The clickable mask laid over a native template's banner: a view with the mask drawable whose
 * tap goes to the click listener as a click on the ad, with the target's click area.
 */
public class NativeExpressView extends ViewBase {
    private BaseAdInfo adInfo;
    private AdSize materialSize;
    private ViewBase targetView;
    private AdWidgetClickListener clickListener;
    private float slideDistance;
    private int click2;

    public NativeExpressView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        __mNative = new View(context.forViewConstruction());
        __mNative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    AdModel adModel = new AdModel()
                            .setClicked(true)
                            .setAdType(adInfo != null ? adInfo.getType() : -1)
                            .setClickArea("" + mClickArea)
                            .setView(v);
                    clickListener.onClick(v, adModel);
                }
            }
        });
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setMaterialSize(AdSize materialSize) {
        this.materialSize = materialSize;
    }

    public void setTargetView(ViewBase targetView) {
        this.targetView = targetView;
    }

    public void setClickArea(int clickArea) {
        this.mClickArea = clickArea;
    }

    public void setClickListener(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSlideDistance(float slideDistance) {
        this.slideDistance = slideDistance;
    }

    public void setClick2(int click2) {
        this.click2 = click2;
    }

    public void setMaskDrawable(Drawable drawable) {
        __mNative.setBackground(drawable);
    }

    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new NativeExpressView(context, viewCache);
        }
    }
}
