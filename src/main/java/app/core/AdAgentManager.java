/*
 * Central registry built on ComponentRegistry. It collects lifecycle listeners and named
 * initializers, tracks whether init and reInit have run, and holds one pay-result listener. Its
 * five application and activity hook methods match the five LifeCycleListener callbacks one to one
 * (attach, create, activity create, resume, pause), and every operation is native.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.vlydsrW;

import java.util.ArrayList;
import java.util.HashMap;

import app.registry.ComponentRegistry;

public final class AdAgentManager extends ComponentRegistry {

    private final ArrayList<LifeCycleListener> lifeCycleListeners = new ArrayList<>();

    /**
     * Names are kept in an ArrayList, which allows duplicates, while extMap below keeps at most
     * one initializer per name: a second put under the same key replaces the first.
     */
    private final ArrayList<String> extNames = new ArrayList<>();

    private boolean isInitialized = false;
    private boolean isReInitialized = false;

    /**
     * Starts null, so pay results that arrive before a listener is set have no receiver here.
     */
    private PayResultListener payResultListener = null;

    private HashMap<String, BaseInitializer> extMap = new HashMap<>();

    static {
        vlydsrW.classes2Init0(332);
    }

    public interface LifeCycleListener {
        void onAppAttached(Application application);
        void onAppCreated(Application application);
        void onActivityResumed(Activity activity);
        void onActivityPaused(Activity activity);
        void onActivityCreated(Activity activity);
    }

    public interface PayResultListener {
        void onPayResult2(int status, long orderId);
    }

    public static native AdAgentManager getInstance();

    public native void setOnPayResult(PayResultListener listener);

    public native void init();

    public native void reInit();

    public native void a(Context context);

    public native void initExts(String extName);

    public native void addLifeCycleListener(LifeCycleListener listener);

    public native void onPayResult(int status, long orderId);

    public native void activityOnResume(Activity activity);

    public native void activityOnPause(Activity activity);

    public native void applicationOnCreate(Application application);

    public native void activityOnCreate(Activity activity);

    public native void applicationAttachBaseContext(Application application);
}
