/*
 * Wraps a shared identity provider behind a required init call: init records device support and
 * sets a ready flag, and the other two methods throw RuntimeException until it has run.
 */
package app.ouid;

import android.content.Context;

import sdk.identity.core.impl.internal.IdentitySdk;

public class OuidHelper {
    public static String getOuid(Context context) {
        if (!IdentitySdk.State.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return IdentitySdk.Holder.INSTANCE.idProvider.getId(context.getApplicationContext(), "OUID");
    }

    public static void init(Context context) {
        IdentitySdk.State.supported = IdentitySdk.Holder.INSTANCE.idProvider.isSupported(context.getApplicationContext());
        IdentitySdk.State.initialized = true;
    }

    /**
     * Despite its name, returns the support result recorded by init, not the ready flag.
     */
    public static boolean isInitialized() {
        if (!IdentitySdk.State.initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return IdentitySdk.State.supported;
    }
}
