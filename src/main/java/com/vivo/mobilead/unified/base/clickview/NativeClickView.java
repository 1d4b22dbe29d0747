/*
 * A badge view that reports clicks only while a listener is set. onClick first applies the
 * inherited state, then builds an AdModel from the inherited touch coordinates with click mode 1,
 * a -1.0 ratio, and NativeManager's area and jump for the view. It passes that model to the
 * listener, or an empty one if building threw. The constructors chain down to the three-argument
 * superclass form.
 */
package com.vivo.mobilead.unified.base.clickview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickScene;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.ad.AdBadgeView;

import protect.strings.codec.runtime.impl.StringDecoder;
import protect.strings.codec.runtime.impl.ByteDecoder;

public class NativeClickView extends AdBadgeView implements S2View {
    private String titleText = StringDecoder.decode(new byte[]{}, 85);

    private String descText  = StringDecoder.decode(new byte[]{}, 248);

    private String ctaText   = ByteDecoder.decode(new byte[]{44}, 25);

    public NativeClickView(Context context) {
        this(context, null);
    }

    public NativeClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors pass null attributes and a zero style here.
     */
    public NativeClickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onClick(View view) {
        // With no listener, nothing happens at all, including the applyState call.
        if (clickListener != null) {
            // The state is applied before the model is built, so it happens even when the build
            // later fails.
            applyState(state);
            // The listener receives this empty model if any Throwable is raised below.
            AdModel adModel = new AdModel();
            try {
                adModel = AdModel.create(rawClickX, rawClickY, clickX, clickY, true, ((ClickScene) null).scene).withClickMode(
                        1).withRatio(-1.0)
                        .withRatio(-1.0)
                        .withArea(NativeManager.getInstance().getArea(view))
                        .withJump(NativeManager.getInstance().handlerJump(view));
            } catch (Throwable e) {
            }
            // Reached whether or not the build succeeded, so every click with a listener is
            // reported.
            clickListener.onWidgetClick(view, adModel);
        }
    }
}
