/*
 * Registers, through the ServiceImpl annotation, an AdEventListener whose every callback is
 * native: application and context setup, three Activity hooks and two event entry points.
 */
package sdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.vlydsrW;

import com.razerdp.annotations.modules.ServiceImpl;

import java.util.HashMap;

import ads.callback.AdEventListener;

@ServiceImpl
public class AnalyticsImpl implements AdEventListener {
    static {
        vlydsrW.classes2Init0(276);
    }

    @Override
    public native void Oo0O0O(Application application, Context context);

    @Override
    public native void OOOo0O();

    /**
     * One of two event entry points: this one takes a Context and String values, while ooO0 takes
     * Object values and no Context.
     */
    @Override
    public native void OOo0ooOO(Context context, String eventName, HashMap<String, String> map);

    @Override
    public native void oooo0O(Application application);

    @Override
    public native void OOo0o0O(Context context);

    @Override
    public native void OOOOo0o0(Activity activity);

    @Override
    public native void o0OOOOOO(Activity activity);

    @Override
    public native void o0oooO(Activity activity);

    @Override
    public native void ooO0(String eventName, HashMap<String, Object> params);
}
