/*
 * Links a game payment base class to vivo union SDK callbacks. The Java code holds the channel
 * constants, state flags and listener objects, and most behaviour is in native methods. The
 * constructor sets the constant fields, starts a one-thread scheduler and builds four anonymous
 * listeners whose handlers are native. Nested Runnable and callback classes take a PayChannel. The
 * static accessors at the end let code outside the instance read or write fields such as paying,
 * initialized and activeSession, or call private native methods. PayDialog is an inner class, so
 * each instance belongs to one PayChannel whose pay config must already be set.
 */
package com.O.pay.bridge;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.util.vlydsrW;

import app.cache.sdk.SdkManager;
import app.sdk.callback.result.ResultObserver;
import app.auth.listener.AuthCallback;
import app.auth.model.AccountDetails;
import app.auth.model.AuthInfo;
import app.pay.sdk.GameSdkManager;
import app.pay.sdk.PlayerConfig;
import app.auth.ui.AsyncLoginTask;
import app.auth.ui.LoginTipDialog;
import app.auth.ui.callback.LoginListener;
import app.util.text.codec.decode.ByteDecoder;
import app.util.text.codec.decode.StringDecoder;
import com.pay.sdk.PayBase;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class PayChannel extends PayBase {
    /**
     * Toggled through setPaying and read through isPaying, so nested classes can change it without
     * touching the field.
     */
    private boolean paying;
    /**
     * Stays null until setActiveSession stores a dialog, so getActiveSession can return null.
     */
    private LoginTipDialog activeSession;
    private boolean initialized;
    private AuthCallback authCallback;
    /**
     * Final and set once in the constructor from ByteDecoder, like secretIv and feeInfoFileName,
     * so these values never change for an instance.
     */
    public final String secretKey;

    /**
     * The constructor sets this to null. PayDialog calls getCount and refresh on it, so it must be
     * assigned before any PayDialog is built.
     */
    private PlayerConfig payListener;
    /**
     * A scheduled pool with one core thread, created per instance, so tasks submitted to it run
     * one after another, not in parallel.
     */
    private ScheduledExecutorService scheduler;
    private LoginListener loginListener;
    private VivoPayCallback vivoPayCallback;
    private final String feeInfoFileName;
    private SdkManager.ResultListener resultListener;
    /**
     * Boxed Boolean that starts at false. isLoggedIn returns the object itself.
     */
    private Boolean loggedIn;
    private AsyncLoginTask loginTask;
    private int retryCount;
    /**
     * Final constants: the constructor sets channelCode to 107 and payType to 3.
     */
    public final int channelCode;
    public final int payType;
    public final String secretIv;

    static {
        // Runs once when the class is initialized, before any PayChannel constructor runs.
        vlydsrW.classes2Init0(669);
    }

    public PayChannel() {
        secretKey = ByteDecoder.decode(new byte[]{}, 30);
        secretIv = ByteDecoder.decode(new byte[]{}, 237);
        channelCode = 107;
        payType = 3;
        feeInfoFileName = StringDecoder.decode(new byte[]{}, 127);

        // Starts each instance in a known state: not logged in, no pay config and zero retries.
        loggedIn = false;
        payListener = null;
        retryCount = 0;
        loginTask = new AsyncLoginTask();
        scheduler = Executors.newScheduledThreadPool(1);
        // Each anonymous listener only declares a native handler. Being an inner class, it
        // captures this PayChannel.
        resultListener = new SdkManager.ResultListener() {
            static {
                vlydsrW.classes2Init0(800);
            }

            @Override
            public native void onResult(int code);
        };
        loginListener = new LoginListener() {
            static {
                vlydsrW.classes2Init0(779);
            }

            @Override
            public native void onSuccess();

            @Override
            public native void onFailure();
        };
        vivoPayCallback = new VivoPayCallback() {
            static {
                vlydsrW.classes2Init0(810);
            }

            @Override
            public native void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo);
        };
        authCallback = new AuthCallback() {
            static {
                vlydsrW.classes2Init0(275);
            }

            @Override
            public native void onAuthResult(AuthInfo authInfo, AccountDetails details);
        };
    }

    @Override
    public native String getFeeInfoFileName();

    @Override
    public native int getPayAttribute();

    @Override
    public native int getPayType();

    @Override
    public native boolean init(Context context);

    private native void resetPayState();

    @Override
    public native void pay(Activity activity, PlayerConfig config);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onResume(Activity activity);

    @Override
    public native void reportUserGameInfo(String userId, String userName, int level, String serverId, String serverName, String partyName, int vipLevel, int balance, String extra);

    public native void reportOrder(String s, int t);

    @Override
    public native void onPayFinish(PlayerConfig config);

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    private native String readConfig(Context context);

    private native boolean checkPayAvailable(Context context);

    private native void startLogin();

    private native void onLogoutNotified();

    private native void startInit();

    private native void initSdk();

    private native void releaseResources();

    private native void refreshState();

    private native void exitGame();

    private native void sendOrderInfoInternal(String orderInfo);

    private native String readUserToken();

    private native String readAppId();

    private native void reportPayState(boolean flag, int code);

    private native void releaseListeners();

    /**
     * Routes ResultObserver events (cancel, step, detail) to native handlers. The final channel
     * reference ties the adapter to the instance it was built with.
     */
    public static class PayCallbackAdapter implements ResultObserver {
        public final PayChannel payChannel;

        static {
            vlydsrW.classes2Init0(156);
        }

        public PayCallbackAdapter(PayChannel payChannel) {
            this.payChannel = payChannel;
        }

        @Override
        public native void onCancel();

        @Override
        public native void onStep(int step);

        @Override
        public native void onDetail(String key, String value, String extra);
    }

    public static class InitTask implements Runnable {
        static {
            vlydsrW.classes2Init0(776);
        }

        /**
         * The channel argument is not stored, so this task keeps no field pointing back to the
         * instance.
         */
        public InitTask(PayChannel payChannel) {
        }

        @Override
        public native void run();
    }

    public static class RefreshTask implements Runnable {
        public final PayChannel payChannel;

        static {
            vlydsrW.classes2Init0(248);
        }

        /**
         * Keeps the channel in a final field for the native run method, unlike InitTask, which
         * drops its argument.
         */
        public RefreshTask(PayChannel payChannel) {
            this.payChannel = payChannel;
        }

        @Override
        public native void run();
    }

    public static class LoginTask implements Runnable {
        public final PayChannel payChannel;

        static {
            vlydsrW.classes2Init0(580);
        }

        public LoginTask(PayChannel payChannel) {
            this.payChannel = payChannel;
        }

        @Override
        public native void run();
    }

    /**
     * As a non-static inner class it can use PayChannel.this, and its constructor does so to read
     * the token and the pay config.
     */
    public class PayDialog {
        public ProgressDialog dialog;
        /**
         * Field initializers like this run before the constructor body, so signKey is set before
         * channelKey and userToken.
         */
        public String signKey = GameSdkManager.getInstance().buildSignature(ByteDecoder.decode(new byte[]{}, 51));
        public String channelKey;
        public String userToken;
        public String errorMessage;

        static {
            vlydsrW.classes2Init0(307);
        }

        public PayDialog() {
            GameSdkManager.getInstance().buildSignature(ByteDecoder.decode(new byte[]{}, 235));
            this.channelKey = GameSdkManager.getInstance().buildSignature(ByteDecoder.decode(new byte[]{}, 192));
            // readUserToken is called fresh here. The result must be non-null, or the length check
            // below throws NullPointerException.
            this.userToken = getUserToken(PayChannel.this);

            // Tokens of 64 characters or more are cut to their first 60. A 70-character token
            // becomes 60, a 64-character one also becomes 60, and a 63-character one is left
            // alone.
            if (this.userToken.length() >= 64) {
                this.userToken = this.userToken.substring(0, 60);
            }
            Double.parseDouble(getDialogText(getPayListener(PayChannel.this).getCount()));
            String priceStr = "" + getPayListener(PayChannel.this).getCount();
            getPayListener(PayChannel.this).refresh();
            getPayListener(PayChannel.this).refresh();
            this.errorMessage = null;
        }

        /**
         * Static getter for the dialog field, which stays null until something assigns it.
         */
        public static ProgressDialog getDialog(PayDialog payDialog) {
            return payDialog.dialog;
        }

        public native void dismissDialog();

        public final native String getDialogText(int i);

        /**
         * Holds a dialog and a text in final fields so its native run method can use both
         * together.
         */
        public static class DialogTask implements Runnable {
            public final PayDialog payDialog;
            public final String text;

            static {
                vlydsrW.classes2Init0(191);
            }

            public DialogTask(PayDialog payDialog, String str) {
                this.payDialog = payDialog;
                this.text = str;
            }

            @Override
            public native void run();
        }
    }

    public static class ChannelInfoListener implements ChannelInfoCallback {
        static {
            vlydsrW.classes2Init0(688);
        }

        /**
         * Like InitTask, this drops the channel argument and keeps no reference to it.
         */
        public ChannelInfoListener(PayChannel payChannel) {
        }

        @Override
        public native void onReadResult(String channelInfo);
    }

    /**
     * Completion hook for an AsyncLoginTask. It holds the channel so the native onComplete can
     * reach it.
     */
    public static class PayStateCallback implements AsyncLoginTask.TaskCallback {
        public final PayChannel payChannel;

        static {
            vlydsrW.classes2Init0(396);
        }

        public PayStateCallback(PayChannel payChannel) {
            this.payChannel = payChannel;
        }

        @Override
        public native void onComplete();
    }

    public static class ResultTask implements Runnable {
        static {
            vlydsrW.classes2Init0(755);
        }

        /**
         * The channel argument is ignored, so run has no stored instance to work with.
         */
        public ResultTask(PayChannel payChannel) {
        }

        @Override
        public native void run();
    }

    /**
     * ExitTask holds the channel. ExitTaskInner holds the ExitTask, so the inner task reaches the
     * channel through two final references.
     */
    public static class ExitTask implements Runnable {
        public final PayChannel payChannel;

        static {
            vlydsrW.classes2Init0(812);
        }

        public ExitTask(PayChannel payChannel) {
            this.payChannel = payChannel;
        }

        @Override
        public native void run();

        public static class ExitTaskInner implements Runnable {
            public final ExitTask exitTask;

            static {
                vlydsrW.classes2Init0(60);
            }

            public ExitTaskInner(ExitTask exitTask) {
                this.exitTask = exitTask;
            }

            @Override
            public native void run();
        }
    }

    public static class BridgeTask implements Runnable {
        public final PayChannel payChannel;

        static {
            vlydsrW.classes2Init0(301);
        }

        public BridgeTask(PayChannel payChannel) {
            this.payChannel = payChannel;
        }

        @Override
        public native void run();
    }

    /**
     * Receives the vivo real-name lookup result. On success it gets a verified flag and an age,
     * and on failure it gets no data.
     */
    public static class RealNameCallback implements VivoRealNameInfoCallback {
        public final PayChannel payChannel;

        static {
            vlydsrW.classes2Init0(652);
        }

        public RealNameCallback(PayChannel payChannel) {
            this.payChannel = payChannel;
        }

        @Override
        public native void onGetRealNameInfoFailed();

        @Override
        public native void onGetRealNameInfoSucc(boolean realName, int age);
    }

    public static class ShutdownTask implements Runnable {
        static {
            vlydsrW.classes2Init0(802);
        }

        /**
         * Neither this constructor nor ShutdownTaskInner's keeps its argument, so this chain holds
         * no reference back to a PayChannel.
         */
        public ShutdownTask(PayChannel payChannel) {
        }

        @Override
        public native void run();

        public static class ShutdownTaskInner implements Runnable {
            static {
                vlydsrW.classes2Init0(622);
            }

            public ShutdownTaskInner(ShutdownTask shutdownTask) {
            }

            @Override
            public native void run();

            /**
             * Gets the user's choice on the vivo exit prompt: cancel or confirm.
             */
            public static class ExitCallback implements VivoExitCallback {
                static {
                    vlydsrW.classes2Init0(83);
                }

                public ExitCallback(ShutdownTaskInner shutdownTaskInner) {
                }

                @Override
                public native void onExitCancel();

                @Override
                public native void onExitConfirm();
            }
        }
    }

    /**
     * The static accessors below give nested and other classes access to private fields and
     * private native methods without changing their visibility.
     */
    public static LoginTipDialog getActiveSession(PayChannel param) {
        return param.activeSession;
    }

    public static void invokeStartInit(PayChannel param) {
        param.startInit();
    }

    public static void invokeResetPayState(PayChannel param) {
        param.resetPayState();
    }

    public static void invokeExitGame(PayChannel param) {
        param.exitGame();
    }

    public static AsyncLoginTask getLoginTask(PayChannel param) {
        return param.loginTask;
    }

    public static VivoPayCallback getVivoPayCallback(PayChannel param) {
        return param.vivoPayCallback;
    }

    public static PlayerConfig getPayListener(PayChannel param) {
        return param.payListener;
    }

    /**
     * Returns the value just stored, so it can be used inside an expression. For example,
     * setPaying(c, true) sets the flag and returns true.
     */
    public static boolean setPaying(PayChannel param, boolean value) {
        param.paying = value;
        return value;
    }

    public static boolean isInitialized(PayChannel param) {
        return param.initialized;
    }

    public static LoginTipDialog setActiveSession(PayChannel param, LoginTipDialog dialog) {
        param.activeSession = dialog;
        return dialog;
    }

    /**
     * Calls native readUserToken on every use, with no caching, so two calls can return different
     * tokens.
     */
    public static String getUserToken(PayChannel param) {
        return param.readUserToken();
    }

    /**
     * Like setPaying, it returns the value it stores.
     */
    public static boolean setInitialized(PayChannel param, boolean value) {
        param.initialized = value;
        return value;
    }

    /**
     * Passes the order string straight to the private native sender. Nothing is checked in Java
     * first.
     */
    public static void sendOrderInfo(PayChannel param, String orderInfo) {
        param.sendOrderInfoInternal(orderInfo);
    }

    public static String getAppId(PayChannel param) {
        return param.readAppId();
    }

    public static boolean isPaying(PayChannel param) {
        return param.paying;
    }

    public static void notifyLogout(PayChannel param) {
        param.onLogoutNotified();
    }

    /**
     * Forwards both arguments unchanged to the private native reportPayState.
     */
    public static void invokeReportPayState(PayChannel param, boolean param1, int param2) {
        param.reportPayState(param1, param2);
    }

    public static LoginListener getBridgeListener(PayChannel param) {
        return param.loginListener;
    }

    /**
     * Returns the boxed field itself. It is false after construction, and any later change is not
     * made in the Java shown.
     */
    public static Boolean isLoggedIn(PayChannel param) {
        return param.loggedIn;
    }

}
