/*
 * Relays each Activity lifecycle event to one GalbeTecSdk. Every callback is native, so the Java
 * side only keeps the sdk reference the handlers use.
 */
package app.ad.vivo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.util.vlydsrW;

/**
 * Lifecycle callbacks bound to one GalbeTecSdk. They fire only after something passes this object to
 * registerActivityLifecycleCallbacks.
 */
public class SdkLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Final and set once in the constructor, so one callbacks object never switches to another
     * sdk.
     */
    public final GalbeTecSdk sdk;

    static {
        vlydsrW.classes3Init0(175);
    }

    public SdkLifecycleCallbacks(GalbeTecSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public native void onActivityCreated(Activity activity, Bundle savedInstanceState);

    @Override
    public native void onActivityStarted(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityStopped(Activity activity);

    @Override
    public native void onActivitySaveInstanceState(Activity activity, Bundle outState);

    /**
     * Android delivers this after onActivityStopped for the same Activity, so the handler sees an
     * Activity that is no longer visible.
     */
    @Override
    public native void onActivityDestroyed(Activity activity);
}
