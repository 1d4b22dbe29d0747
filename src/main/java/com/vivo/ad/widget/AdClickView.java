/*
 * Clickable ad view that turns each click into an AdModel and hands it, with the clicked view, to
 * the listener set through setOnADWidgetClickListener. The constructor registers the view as its
 * own click listener. With no widget listener set, clicks are dropped.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.lookup.BaseAdView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

import protect.strings.codec.cipher.runtime.StringCipher;
import protect.strings.codec.cipher.runtime.StringDecryptor;

public class AdClickView extends BaseAdView implements View.OnClickListener, S8View {
    private String defaultTag = StringCipher.decrypt(new byte[]{-75}, 132);
    private String defaultMark = StringCipher.decrypt(new byte[]{8}, 59);
    private String defaultHint = StringDecryptor.decrypt(new byte[0], 93);
    private AdWidgetClickListener clickListener;

    public AdClickView(Context context) {
        this(context, null);
    }

    public AdClickView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AdClickView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Created up front so the listener gets a non-null model even when building the detailed
        // one throws.
        AdModel adModel = new AdModel();
        try {
            // Combines the down and up touch coordinates, kept in fields inherited from
            // BaseAdView, with the jump info and click area that NativeManager derives from the
            // view.
            adModel = AdModel.create(this.downX, this.downY, this.upX, this.upY, false, ((ClickConfig) null).scene).setClickInfo(NativeManager.getInstance().handlerJump(view)).setClickArea(NativeManager.getInstance().getArea(view));
        } catch (Exception ignored) {
            // Falls back to an empty model when the click info can't be built.
        }
        AdWidgetClickListener adWidgetClickListener = this.clickListener;
        if (adWidgetClickListener != null) {
            adWidgetClickListener.onAdWidgetClick(view, adModel);
        }
    }

    /** Shows the image over the whole view. */
    public void setImageBitmap(Bitmap bitmap) {
        // Used as the background drawable, so the bitmap is scaled to the view's bounds.
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener adWidgetClickListener) {
        this.clickListener = adWidgetClickListener;
    }
}
