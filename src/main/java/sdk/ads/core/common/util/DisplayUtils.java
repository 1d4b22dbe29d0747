package sdk.ads.core.common.util;

import android.content.res.Resources;

/**
 * Screen unit conversions on the system display metrics, usable before any Context exists.
 */
public class DisplayUtils {

    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
