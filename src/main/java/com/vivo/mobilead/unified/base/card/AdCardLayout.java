package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The layout an ad card slides into; its SlideTask names the context and the layout the slide-in runs in.
 */
public class AdCardLayout extends RelativeLayout {
    private final AdCardView cardView;

    public AdCardLayout(Context context, AdCardView cardView) {
        super(context);
        this.cardView = cardView;
        addView(cardView);
    }

    public static AdCardView getCardView(AdCardLayout owner) {
        return owner.cardView;
    }

    public static class SlideTask {
        public final Context context;
        public final AdCardLayout owner;

        public SlideTask(AdCardLayout owner) {
            this.owner = owner;
            this.context = owner.getContext();
        }
    }
}
