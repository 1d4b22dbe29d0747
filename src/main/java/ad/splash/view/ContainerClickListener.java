/*
 * Final click listener wrapping one OnboardingPage, set at construction and never reassigned;
 * clicks are handled in the native onClick.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.View;

public final class ContainerClickListener implements View.OnClickListener {
    static {
        vlydsrW.classes2Init0(273);
    }

    public final OnboardingPage page;

    public ContainerClickListener(OnboardingPage wrapper) {
        page = wrapper;
    }

    @Override
    public final native void onClick(View v);
}
