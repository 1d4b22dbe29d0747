/*
 * Shared state for payments and platform hooks: order lists, listener lists, Runnable task slots,
 * counters and flags, while every method declared here is native. The activity and application
 * methods take the same arguments as Android's lifecycle callbacks, so a host can forward each
 * callback to them. Most Runnable and listener classes in this package store a reference to this
 * manager, which lets their native run or onClick reach this state. The static block calls the
 * class hook before assigning the two static lists, so they are still null during that call.
 */
package app.pay.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.util.vlydsrW;
import android.widget.LinearLayout;

import app.common.util.text.codec.StringDecryptor;
import app.registry.ComponentRegistry;
import app.auth.model.AccountDetails;
import app.auth.model.AuthInfo;

import com.pay.sdk.PayBase;
import com.sdk.pay.plugin.PayPluginBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameSdkManager extends ComponentRegistry {

    public int mode;
    /**
     * The final map and lists start empty; final fixes only the reference, so entries can still be
     * added or removed.
     */
    public final HashMap<String, Integer> countMap = new HashMap<>();
    public int counter = 0;
    public final List<PayBase> pendingOrders = new ArrayList<>();
    public final List<PayPluginBase> callbackList = new ArrayList<>();

    /**
     * One method takes no data and the other takes a PlayerConfig, so an implementer handles both
     * the plain and the result-carrying case.
     */
    public interface ActionCallback {
        void onAction();
        void onResultAction(PlayerConfig config);
    }

    public final List<PlayerConfig> payResultListeners = new ArrayList<>();
    /**
     * Every task slot starts null, so any code that runs one must check for null first.
     */
    public Runnable payCompleteTask = null;
    public Runnable initTask = null;
    public Runnable loginTask = null;
    public Runnable exitTask = null;
    public Runnable marketTask = null;
    public Runnable moreGameTask = null;
    public Runnable certTask = null;
    public Runnable appraiseTask = null;
    public int initState = 0;
    /**
     * Starts at -1 while initState starts at 0, so an unset pay type stays distinct from a zero
     * value.
     */
    public int currentPayType = -1;
    /**
     * Starts as an empty string, not null, so string methods on it do not throw before an order is
     * set.
     */
    public String pendingOrderId = "";
    public boolean initialized = false;

    /**
     * The method names are used as written; one receives a PlayerConfig and the other a PayBase
     * order.
     */
    public interface PayListener {
        void OOooOO0(PlayerConfig config);
        void OOo0o0O(PayBase base);
    }

    public interface ResultCallback {
        void onResult(PlayerConfig config);
    }

    /**
     * Declares no methods, so it serves only as the element type of payCallbacks and the parameter
     * of addPaySubResultCallback.
     */
    public interface PaySubResultCallback {
        // 空接口
    }

    public interface CertificationListener {
        // 认证监听器
    }

    public boolean paying = false;
    public boolean exiting = false;
    public PayListener listener = null;
    public List<ResultCallback> configList = new ArrayList<>();
    public int configIndex = 0;
    /**
     * Computed by StringDecryptor.decode from a byte array and an int each time a manager is
     * constructed.
     */
    public String channelId = StringDecryptor.decode(new byte[]{114, 19, 106, 71, 42, 75,
            37, 68, 35, 70, 52}, 2);

    public List<PaySubResultCallback> payCallbacks = new ArrayList<>();
    /**
     * Created per manager as an anonymous ResultHandler whose onResult is native and whose class
     * has its own static hook.
     */
    public ResultHandler payResultCallback = new ResultHandler() {
        static {
            vlydsrW.classes2Init0(496);
        }

        @Override
        public native void onResult(PlayerConfig config);
    };
    public ExitCallback exitCallback = new ExitCallback();
    public ProgressDialog loadingDialog = null;

    /**
     * Static, so every manager instance shares these two lists.
     */
    public static final List<String> payIdList;

    public static final List<String> failedPayIds;

    static {
        vlydsrW.classes2Init0(647);
        payIdList = new ArrayList<>();
        failedPayIds = new ArrayList<>();
    }

    public static native GameSdkManager getInstance8();

    public static native GameSdkManager getInstance();

    public native String buildSignature(String key);

    public static native void attachLayout(LinearLayout layout);



    // ==================== PayResult 回调接口 ====================

    public interface ResultHandler {
        void onResult(PlayerConfig config);
    }

    public native void clearPayListeners();

    public native int queryLoginStatus();

    public native void setPayCallback(PayListener listener);

    public native void setLoginType(int type);

    public native void unregisterPayListener(PlayerConfig listener);

    public native int queryPayType(int payType);

    public native void showLoadingDialog();

    public native void hideLoadingDialog();

    public native void registerPayCallback(AuthInfo authInfo, AccountDetails details);

    public native void loadConfig(Context context);

    public native void setPayType(int payType);

    public native void registerResultListener(PlayerConfig listener);

    public native void handleExitCode(int code);

    public native void notifyPaySuccess(PlayerConfig config);

    public final native void prepareSdk();

    /**
     * Takes six strings and three ints by position; swapping two String arguments still compiles,
     * so the order must be kept.
     */
    public native void reportPayInfo(String key, String name, int amount, String desc, String info, String extra, int type, int flag, String data);

    public final native Bitmap loadBitmap();

    public final native boolean checkOrders(List<PayBase> orders);

    public native void handleResult(PlayerConfig config);

    public native void updateState(int state);

    public final native Bitmap drawableToBitmap(Drawable drawable);

    public native String getValue(String key);

    public final native void resetState();

    /**
     * Takes a Runnable, such as the task classes in this package, which carry their own manager
     * reference.
     */
    public native void postToMainThread(Runnable task);

    public native void submitOrder(PayBase order);

    public native void refresh();

    public native void postTask(Runnable task);

    public native void checkState();

    public native boolean isReady();

    public native boolean checkType(int type);

    public final native void setup(Context context);

    public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public native void activityOnCreate(Activity activity);

    public native void activityOnDestroy(Activity activity);

    public native void activityOnNewIntent(Activity activity, Intent intent);

    public native void activityOnPause(Activity activity);

    public native void activityOnResume(Activity activity);

    public native void activityOnStart(Activity activity);

    public native void addPaySubResultCallback(PaySubResultCallback callback);

    public native void applicationAttachBaseContext(Application application, Context base);

    public native void applicationOnCreate(Application application);

    public native Application getApplication();

    public native int getDefaultPayType();

    public native int getMarketType();

    public native void init(Context context);

    public native boolean isCertificationed();

    public native boolean isExitGame();

    public native boolean isMoreGame();

    public final native void dispatchResult(PlayerConfig config);

    public final native boolean checkOrder(PayBase order);

    public final native int getStatus();

    public native void addResultCallback(ResultCallback callback);

    public native Context getContext();

    public native void release();

    public native PayBase getOrder(int index);

    public native void sendEvent(String name, String value);

    public native boolean openAppraise();

    public native void openCertification(CertificationListener listener);

    public native void openExitGame();

    public native boolean openMarket(String packageName);

    public native void openMoreGame();

    public native void setCCertificationListener(CertificationListener listener);

    public native void setOpenExitGameCallback(Runnable callback);

    public native void setvivoPrivilegeGame(Runnable callback);
}
