package com.vivo.mobilead.nnative;

import android.view.View;

import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.nnative.viewcallback.S5View;
import com.vivo.mobilead.nnative.viewcallback.S6View;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.nnative.viewcallback.S9View;

/**
 * Tells the click views which area a clicked view belongs to and whether its click hands on a jump.
 * The area is the number of the viewcallback marker (S1View … S15View) the view's class carries;
 * a view without a marker has no area ("") and hands on no jump.
 */
public class NativeManager {
    private static final Class<?>[] AREAS = {
            null, S1View.class, S2View.class, S3View.class, S4View.class, S5View.class, S6View.class,
            S7View.class, S8View.class, S9View.class, null, null, null, null, S14View.class, S15View.class
    };

    private static final NativeManager INSTANCE = new NativeManager();

    public static NativeManager getInstance() {
        return INSTANCE;
    }

    private int areaOf(View view) {
        if (view != null) {
            for (int i = 0; i < AREAS.length; i++) {
                if (AREAS[i] != null && AREAS[i].isInstance(view)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /** The area of the clicked view: its marker's number, or "" when it has none. */
    public String getArea(View view) {
        int area = areaOf(view);
        return area == 0 ? "" : String.valueOf(area);
    }

    /** Whether a click on this view hands on a jump: only marked ad views do. */
    public boolean handlerJump(View view) {
        return areaOf(view) != 0;
    }
}
