package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.ad.AdBadgeView;
import com.vivo.mobilead.util.DensityUtils;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

/**
 * A badge view that reports clicks and can restyle itself as a small card button. onClick runs
 * only while a listener is set. It first applies the inherited state, then builds an AdModel with
 * ratio and angle -1.0 plus NativeManager's jump and area, and sends it, or an empty model if
 * building failed. applySmallCardStyle first resets the style through initStyle, then sets text
 * colour, background and padding.
 */
public class TimedNativeClickView extends AdBadgeView implements S9View {
    private String bodyText = StringDecoder.decode(new byte[]{}, 92);
    private String descText = StringDecoder.decode(new byte[]{}, 32);
    private String ctaText  = ByteDecoder.decode(new byte[]{9}, 60);

    public TimedNativeClickView(Context context) {
        super(context);

    }

    /**
     * Without a listener this does nothing, not even applyState.
     */
    @Override

    public void onClick(View view) {
        if (clickListener != null) {
            // State is applied before the build, so it still happens when the build throws.
            applyState(state);
            // The empty model is sent whenever any Throwable occurs in the build below.
            AdModel adModel = new AdModel();
            try {
                adModel = AdModel.create(rawClickX, rawClickY, clickX, clickY, true, ((ClickScene) null).scene).withRatio(
                        -1.0).withAngle(-1.0)
                        .withJump(NativeManager.getInstance().handlerJump(view))
                        .withArea(NativeManager.getInstance().getArea(view));
            } catch (Throwable e) {
            }
            clickListener.onWidgetClick(view, adModel);
        }
    }

    /** The small card's button: centred white text on a rounded blue bar. */
    public void applySmallCardStyle() {
        // Runs first so that the colour, background and padding set afterwards override anything
        // initStyle set.
        initStyle();
        setTextColor(Color.WHITE);
        GradientDrawable background = new GradientDrawable();
        // An ARGB value with the top byte 0xFF, so the bar is fully opaque.
        background.setColor(0xFF0F77FF);
        // The 20 dp radius is converted to pixels through DensityUtils.dip2px, so the rounding
        // scales with screen density.
        background.setCornerRadius(DensityUtils.dip2px(getContext(), 20));
        setBackground(background);
        int padding = DensityUtils.dip2px(getContext(), 10);
        // Set after setBackground, so a background that carries its own padding cannot replace
        // these values; all four sides are equal.
        setPadding(padding, padding, padding, padding);
    }
}
