/*
 * AnimatorUpdateListener bound to one LoadingDrawable; ValueAnimator calls the native
 * onAnimationUpdate on each animation frame, and the final drawable field is what that call has to
 * work with.
 */
package app.ui.loading;

import android.animation.ValueAnimator;
import android.support.util.vlydsrW;

public class UpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final LoadingDrawable drawable;

    static {
        vlydsrW.classes2Init0(411);
    }

    public UpdateListener(LoadingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public native void onAnimationUpdate(ValueAnimator animation);

}
