/*
 * Animated Drawable whose drawing, alpha, color filter, bounds handling and start/stop behavior
 * are all native, while Java holds configuration fields and object lists. Construction assigns the
 * dot interval and name, then runs three native setup steps in a fixed order, passing the Context
 * only to the first. Three public static helpers let other classes reach the private per-index
 * read and write and the animator list. The inner ScaleState holds three ints per entry, and dots
 * keeps a list of them.
 */
package app.ui.loading;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.util.vlydsrW;
import android.util.Property;

import java.util.List;

public class LoadingDrawable extends Drawable implements Animatable {

    private static final long DURATION = 800L;

    private int dotSize;
    private int dotInterval;
    private int dotSpacing;
    private int offsetX;
    private int offsetY;
    /**
     * The field initializer runs before the constructor body, so the count is already 8 when the
     * native setup calls run.
     */
    private int dotCount = 8;

    private String name;

    private Paint paint;
    private Paint strokePaint;

    private List<ValueAnimator> animators;
    private List<ScaleState> dots;
    private List<Property<LoadingDrawable, Integer>> alphaProperties;

    static {
        vlydsrW.classes2Init0(684);
    }

    /**
     * Name and dotInterval are assigned before the native setup calls so those calls can read
     * them; moving the assignments after would leave them null and 0 during setup.
     */
    public LoadingDrawable(Context context, String name) {
        this.dotInterval = 30;
        this.name = name;
        ooO0(context);
        OOo0ooOO();
        o0oooO();
    }

    private native void ooO0(Context context);

    private native void OOo0ooOO();

    private native void o0oooO();

    private native ObjectAnimator OOOOo0o0(PropertyValuesHolder propertyValuesHolder);

    private native Property<LoadingDrawable, Integer> oooo0O(int index);

    private native int o0OOOOOO(int index);

    private native void Oo0O0O(int index, int alpha);

    @Override
    public native boolean isRunning();

    @Override
    public native void setColorFilter(ColorFilter colorFilter);

    @Override
    public native void setAlpha(int alpha);

    /**
     * The lint suppression is needed because the native return value cannot be checked against the
     * PixelFormat constants the WrongConstant rule expects.
     */
    @Override
    @SuppressLint("WrongConstant")
    public native int getOpacity();

    @Override
    public native void draw(Canvas canvas);

    @Override
    public native void onBoundsChange(Rect bounds);

    @Override
    public native void stop();

    @Override
    public native void start();

    private native void OOOo0O();

    private native void oOooO(Context context);

    public static int readDotAlpha(LoadingDrawable drawable, int index) {
        return drawable.o0OOOOOO(index);
    }

    /**
     * Returns the field itself, not a copy, so callers share the drawable's list; no Java line
     * here assigns it, so it is null unless native code sets it.
     */
    @SuppressWarnings("rawtypes")
    public static List getAnimators(LoadingDrawable drawable) {
        return drawable.animators;
    }

    public static void applyDotAlpha(LoadingDrawable drawable, int index, int alpha) {
        drawable.Oo0O0O(index, alpha);
    }

    /**
     * Non-static inner class, so each instance carries a reference to its LoadingDrawable and must
     * be created through an enclosing instance.
     */
    public class ScaleState {

        private int x;
        private int y;
        private int scale;

        static {
            vlydsrW.classes2Init0(723);
        }

        public ScaleState(int x, int y, int scale) {
            this.x = x;
            this.y = y;
            this.scale = scale;
        }

        public native int OOo0o0O();

        public native void OOOOo0o0(int value);

        public native int OOooOO0();

        public native void o0OOOOOO(int value);

        public native int OOO();

        public native void oooo0O(int value);

    }

}
