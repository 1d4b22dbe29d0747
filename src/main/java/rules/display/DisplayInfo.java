package rules.display;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The display facts that NumericValue resolves against: density for plain and 'a' values, and
 * the size in pixels for the 'b' and 'c' percentages. Read from the system resources each call,
 * so a rotation is seen at once.
 */
public final class DisplayInfo {

    private DisplayInfo() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** Density-independent pixels to pixels, rounded half away from zero. */
    public static int toPixels(float dp) {
        float px = dp * metrics().density;
        return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
    }

    /** True unless the configuration says landscape. */
    public static boolean isPortrait() {
        return Resources.getSystem().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getWidth() {
        return metrics().widthPixels;
    }

    public static int getHeight() {
        return metrics().heightPixels;
    }
}
