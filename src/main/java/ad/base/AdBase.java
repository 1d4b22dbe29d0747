/*
 * Base for ad handlers whose state is set only through the native setState method.
 */
package ad.base;

import android.support.util.vlydsrW;

public class AdBase {
    static {
        vlydsrW.classes2Init0(457);
    }

    public native void setState(int state);
}
