package com.vivo.mobilead.unified.base.template.extra.endcard;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

/**
 * Shows the end card's action view once the card is both enabled and completed, and hides it
 * (gone) otherwise.
 */
public class EndCardHelper {
    private ViewBase actionView;
    private ViewBase interactView;
    private ViewBase bannerView;
    private boolean enabled;
    private boolean completed;

    public void bind(ViewBase actionView, ViewBase interactView, ViewBase bannerView) {
        this.actionView = actionView;
        this.interactView = interactView;
        this.bannerView = bannerView;
        update();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        update();
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
        update();
    }

    private void update() {
        if (actionView != null) {
            actionView.setVisibility(enabled && completed ? 1 : 2);
        }
    }
}
