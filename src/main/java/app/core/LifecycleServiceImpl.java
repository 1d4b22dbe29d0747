/*
 * Implements MarkerListener and carries the @ServiceImpl annotation. It receives application and
 * activity callbacks, including one that takes both an Application and a base Context, and handles
 * each natively.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.vlydsrW;

import com.razerdp.annotations.modules.ServiceImpl;

import ads.callback.MarkerListener;

@ServiceImpl
public class LifecycleServiceImpl implements MarkerListener {

    static {
        vlydsrW.classes2Init0(91);
    }

    /**
     * The public no-argument constructor lets the class be created by reflection without any
     * arguments.
     */
    public LifecycleServiceImpl() {
    }

    @Override
    public native void oooo0O(Application application);

    @Override
    public native void OOo0o0O(Context base);

    @Override
    public native void Oo0O0O(Application application, Context base);

    @Override
    public native void OOOOo0o0(Activity activity);

    @Override
    public native void o0OOOOOO(Activity activity);

    @Override
    public native void o0oooO(Activity activity);

    @Override
    public native void OOOo0O();
}
