/*
 * Declares a native-backed API for login, logout, user info, sharing, invites and launching mini
 * programs or pages; most calls take an int type, and getAgent maps such a type to a
 * ShareLoginApi. Almost every method is native, so the Java class mainly holds state: a static
 * instance field that starts null next to the static getInstance, the agents list, and callback
 * lists for wx config and mini-program events. The activity methods take an Activity plus the
 * arguments of the matching Activity callback, and two dispatch methods accept launch results as
 * an error code and messages.
 */
package com.torletor.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.vlydsrW;

import com.torletor.sdk.ShareLoginApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.nativebridge.callback.EventListener;
import app.nativebridge.callback.ResultCallback;
import app.nativebridge.callback.StringCallback;

public class SocialManager {

    static {
        vlydsrW.classes2Init0(842);
    }

    /**
     * Volatile, so a write on one thread is visible to reads on other threads without locking.
     */
    private volatile String wxAppId;
    /**
     * Copy-on-write list: each add copies the backing array, and iteration runs over a snapshot,
     * so registering during a dispatch does not throw ConcurrentModificationException. It has no
     * initializer, so it starts null.
     */
    private CopyOnWriteArrayList<StringCallback> wxConfigCallbacks;
    /**
     * Plain List with no initializer, so it is null until something assigns it.
     */
    private List<EventListener> miniProgramCallbacks;
    /**
     * Static, so one list is shared by every instance; the trailing braces make it an anonymous
     * ArrayList subclass, and it starts empty.
     */
    private static final List<String> keys = new ArrayList<String>() {};
    /**
     * Unsynchronized ArrayList; getAgents returns this same list rather than a copy, so changes a
     * caller makes alter the manager's agents.
     */
    private List<ShareLoginApi> agents = new ArrayList<>();
    /**
     * initialized starts false and loginState starts at 0 on each new instance.
     */
    private boolean initialized = false;
    private int loginState = 0;
    private static SocialManager instance = null;

    public native static SocialManager getInstance();
    public native void init();

    public native void openWxCustomer(String corpId, String url, ResultCallback callback);
    public native void registerWxConfigCallback(StringCallback callback);
    public native void setWxAppid(String appId);
    public native void registerMiniProgramCallbacks(EventListener callback);
    public native void launchMiniProgram(int type, String userName, String path);
    public native void launchPage(int type, String userName, String path);
    public native boolean isSupportSocialAgent(int type);
    public native ShareLoginApi getAgent(int type);
    public native ShareLoginApi getDefaultAgent();
    /**
     * Both this method and getUserInfo return a String-to-String map for the given type.
     */
    public native HashMap<String, String> getLoginResult(int type);
    public native HashMap<String, String> getUserInfo(int type);
    public native void askPeopleForSomething(int permissionType, String permissions[], String userName, String path, int requestCode);
    public native void openApplication(int type);
    public native boolean isInited(int type);
    /**
     * share and shareWithDialog each have two overloads, and the second one also takes a
     * ResultCallback.
     */
    public native void share(HashMap<String, String> params);
    public native void share(HashMap<String, String> params, ResultCallback callback);
    public native void shareWithDialog(HashMap<String, String> params);
    public native void shareWithDialog(HashMap<String, String> params, ResultCallback callback);
    public native boolean isLogined(int type);
    public native void logout(int type);
    public native void updateUserInfo(int type, ResultCallback callback);
    public native void updateUserInfo(int type, int flag);
    /**
     * login has three overloads: type alone, type with an int flag, or type with a ResultCallback;
     * updateUserInfo likewise pairs type with either a callback or a flag.
     */
    public native void login(int type);
    public native void login(int type, int flag);
    public native void login(int type, ResultCallback callback);
    public native void setUserInfo(int type, HashMap<String, String>params);
    public native void invite(HashMap<String, String> params);
    /**
     * Returns a boxed Boolean rather than a boolean, so the result can be null, and unboxing a
     * null result throws NullPointerException.
     */
    public native Boolean inviteEnable(HashMap<String, String> params);
    /**
     * Three private overloads of a, taking nothing, a String or a Context; only code in this class
     * can call them.
     */
    private native void a();
    private native void a(String s);
    private native void a(Context context);
    /**
     * Each activity method takes the Activity first, followed by the same arguments as the
     * matching Activity callback, for example the request code, result code and Intent here.
     */
    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    public native void activityOnConfigurationChanged(Activity activity, Configuration newconfig);
    public native void activityOnCreate(Activity activity);
    public native void activityOnDestroy(Activity activity);
    public native void activityOnNewIntent(Activity activity, Intent intent);
    public native void activityOnPause(Activity activity);
    public native void activityOnRestart(Activity activity);
    public native void activityOnResume(Activity activity);
    public native void activityOnSaveInstanceState(Activity activity, Bundle outState);
    public native void activityonStart(Activity activity);
    public native void activityOnStop(Activity activity);
    /**
     * Takes a string, an error code and two message strings for an app launch;
     * dispatchLaunchMiniProgramResult takes the same arguments without the leading string.
     */
    public native void dispatchLaunchAppResult(String telString, int errCode, String errMsg, String extMsg);
    public native void dispatchLaunchMiniProgramResult(int errCode, String errMsg, String extMsg);

    /**
     * Static accessor that returns the manager's live agents list; passing a null manager throws
     * NullPointerException.
     */
    public static List getAgents(SocialManager manager) { return manager.agents; }
}
