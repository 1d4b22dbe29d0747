package ad.splash.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Page whose container clicks ContainerClickListener hands to native code.
 */
public class OnboardingPage extends FrameLayout {

    public OnboardingPage(Context context) {
        super(context);
    }
}
