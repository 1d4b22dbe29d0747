/*
 * A click listener that keeps one SettingsCardView, fixed at construction, and handles each click
 * in a native onClick.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.View;

public final class ButtonClickListener
        implements View.OnClickListener {

    public final SettingsCardView handler;

    static {
        vlydsrW.classes2Init0(338);
    }

    public ButtonClickListener(SettingsCardView handler) {
        this.handler = handler;
    }

    @Override
    public final native void onClick(View view);
}
