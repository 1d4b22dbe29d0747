/*
 * Holds four string keys decoded once when the class is initialised, plus a boxed Long delay of
 * 2500. A public entry point takes an Activity and a boolean flag. Three private helpers each take
 * only the Activity. None of the methods read or change the static constants.
 */
package app.device;

import android.app.Activity;

import app.protect.strings.codec.core.StringDecoder;

public class FloatIconManager {

    private static final String KEY_SHOW_MORE = StringDecoder.decode(new byte[]{}, 55);
    private static final String KEY_EMAIL = StringDecoder.decode(new byte[]{}, 146);
    private static final String KEY_QQ = StringDecoder.decode(new byte[]{}, 90);
    private static final String KEY_SHOW_PRIVACY = StringDecoder.decode(new byte[]{}, 244);

    /**
     * Boxed Long rather than long, so any use unboxes it.
     */
    private static final Long SHOW_DELAY = 2500L;

    public static void showFloatViews(Activity activity, boolean isMune) {

    }

    private static void showFeedbackFloatIcon(Activity activity) {

    }

    private static void showMoreGameFloatIcon(Activity activity) {

    }

    private static void showPrivacyIcon(Activity activity) {

    }
}
