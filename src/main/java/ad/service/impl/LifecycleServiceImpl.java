/*
 * Implements the ActivityLifecycle callbacks, from attaching to a context and initialising the
 * application through activity creation, resume, pause and stop to termination, entirely as native
 * methods. Loading the class calls vlydsrW.classes2Init0 first, before any callback can run.
 */
package ad.service.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.vlydsrW;

import com.razerdp.annotations.modules.ServiceImpl;

import ads.callback.ActivityLifecycle;

@ServiceImpl
public class LifecycleServiceImpl implements ActivityLifecycle {
    static {
        vlydsrW.classes2Init0(412);
    }

    @Override
    public native void onActivityPaused(Activity activity);

    @Override
    public native void onActivityResumed(Activity activity);

    @Override
    public native void onApplicationCreated(Application application);

    @Override
    public native void onAttach(Context context);

    @Override
    public native void onActivityStopped(Activity activity);

    @Override
    public native void onActivityCreated(Activity activity);

    @Override
    public native void onTerminate();

    /**
     * Receives both the Application and a Context; like every method here it has no Java body.
     */
    @Override
    public native void onInit(Application application, Context context);
}
