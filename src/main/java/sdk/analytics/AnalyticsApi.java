/*
 * Defines the contract an analytics backend must fill in: Application and Activity lifecycle
 * hooks, level progress, payments, item flows, player profile and custom events are abstract, so
 * every concrete subclass supplies them. Page tracking, crash and real-time uploads, account ID,
 * the init callback and the shared parameters are declared native, so their bodies live outside
 * Java and are bound at runtime.
 */
package sdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.vlydsrW;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.sdk.callback.LoadCallback;

public abstract class AnalyticsApi {
    static {
        // Runs once when the class is first initialized, which happens before any subclass
        // instance is built, so it precedes every native call made through such an instance.
        vlydsrW.classes2Init0(590);
    }

    public abstract boolean init(Context context);

    public abstract void onCreate(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void startLevel(String level);

    public abstract void finishLevel(String level, String result);

    public abstract void failLevel(String level, String reason);

    /**
     * The two pay overloads differ only by parameter list; the int type is handed to the
     * implementation as is, with no range checked here.
     */
    public abstract void pay(double amount, String item, int quantity, double price, int type);

    public abstract void pay(double amount, double price, int quantity);

    public abstract void buy(String item, int quantity, double price);

    public abstract void use(String item, int quantity, double price);

    public abstract void bonus(String item, int quantity, double price, int type);

    public abstract void bonus(double amount, int type);

    public abstract void setPlayerLevel(int level);

    public abstract void profileSignIn(String userId);

    public abstract void profileSignIn(String provider, String userId);

    public abstract void setDebugMode(boolean enabled);

    public abstract void setOpenGLContext(GL10 gl);

    public abstract void profileSignOff();

    /**
     * All three event overloads take a Context first; eventValue below adds an int count beside
     * the attribute map.
     */
    public abstract void event(Context context, String id);

    public abstract void event(Context context, String id, String label);

    public abstract void event(Context context, String id, HashMap<String, String> params);

    public abstract void eventValue(Context context, String id, HashMap<String, String> attributes, int count);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    /**
     * Android calls attachBaseContext before onCreate, so a caller forwarding both Application
     * callbacks keeps that order.
     */
    public abstract void applicationAttachBaseContext(Application application);

    public abstract void applicationOnCreate(Application application);

    /**
     * Declared native, so calling it before its native body is bound throws UnsatisfiedLinkError;
     * the same holds for each native method below.
     */
    public native void crashUpload(String type, HashMap<String, Object> data);

    public native void onPageStart(String pageName);

    /**
     * 页面结束
     */
    public native void onPageEnd(String pageName);

    public native void realTimeUpload(String eventId, HashMap<String, Object> params);

    // 设置账号ID
    public native void setAccountId(String accountId);

    // 回调
    public native void setDNAnalyticsInitCallBack(LoadCallback loadCallback);

    public native void setFirstLaunchEvent(Context context, List<String> eventArray);

    public native void trackCommonParameter(Map<String, Object> params);

    public native void trackCustomParameter(String key);
}
