package com.vivo.mobilead.nnative;

import android.content.Context;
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
import com.vivo.mobilead.util.EncryptionHelper;
import com.vivo.secboxsdk.SecBoxCipher;
import com.vivo.secboxsdk.SecBoxCipherException;

import java.util.HashMap;

/**
 * Tells the click views which area a clicked view belongs to and whether its click hands on a jump.
 * The area is the number of the viewcallback marker (S1View … S15View) the view's class carries;
 * a view without a marker has no area ("") and hands on no jump. Also seals the params of the SDK's requests.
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

    /**
     * The params a request sends: its params sealed with the SDK's session key (SecBoxCipher.toSecurityMap).
     * A cipher failure comes out unchecked; the POST caller catches it, reports it and sends the plain params.
     */
    public HashMap<String, String> getParams(Context context, HashMap<String, String> params, String url) {
        try {
            return new HashMap<>(SecBoxCipher.getInstance().toSecurityMap(params, EncryptionHelper.getInstance().getKey()));
        } catch (SecBoxCipherException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a click on this view hands on a jump: only marked ad views do. */
    public boolean handlerJump(View view) {
        return areaOf(view) != 0;
    }
}
