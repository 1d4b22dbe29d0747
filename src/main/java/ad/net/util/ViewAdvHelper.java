/*
 * Static facade over gdtadv: each method passes its arguments to getZresult, getFresult or
 * getobjresult together with two fixed integers and returns the result unchanged or cast. All of
 * the computation takes place inside gdtadv.
 */
package ad.net.util;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import yaq.gdtadv;

public class ViewAdvHelper {

    public static boolean checkViewClip(Context context, final View view, final int posId, boolean isUnifiedContainer) {
        return gdtadv.getZresult(420, 1, context, view, posId, isUnifiedContainer);
    }

    public static boolean checkViewHidden(Context context, final View view, final int posId, boolean isUnifiedContainer) {
        return gdtadv.getZresult(419, 1, context, view, posId, isUnifiedContainer);
    }

    public static float getViewAlpha(final View view) {
        return gdtadv.getFresult(412, 1, view);
    }

    public static Pair<Boolean, Integer> getViewOffset(View view, int position) {
        // Only the Pair class is checked at runtime; its Boolean and Integer element types are
        // erased and are not verified here.
        return (Pair<Boolean, Integer>) gdtadv.getobjresult(415, 1, view, position);
    }

    public static boolean isViewVisible(Context context, View view, int position) {
        return gdtadv.getZresult(418, 1, context, view, position);
    }

    public static Pair<Boolean, Integer> getViewInfo(View view, int position, int level) {
        return (Pair<Boolean, Integer>) gdtadv.getobjresult(416, 1, view, position, level);
    }
}
