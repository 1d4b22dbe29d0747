package ad.splash.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Card whose button clicks ButtonClickListener hands to native code.
 */
public class SettingsCardView extends FrameLayout {

    public SettingsCardView(Context context) {
        super(context);
    }
}
