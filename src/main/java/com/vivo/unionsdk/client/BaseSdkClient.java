/*
 * Runs the shared part of SDK startup and several account and support calls that subclasses may
 * override. initSdk loads the params into configInfo, sets up switches, then checks the main
 * thread, a non-empty appId and the process name. If the process is not the host process it sets
 * notCurrentProcess and stops; subclasses read that flag after calling super.initSdk. In the host
 * process it starts the core managers, sets activity state 1 and installs hooks. The hook task
 * then loads modules, sets state 2 and reports completion. Several interface methods are left
 * empty here.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.Bootstrap;
import com.vivo.unionsdk.PushRouter;
import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.account.SwitchManager;
import com.vivo.unionsdk.account.state.ActivityStateManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.calls.CallHandlerFactory;
import com.vivo.unionsdk.module.ModuleLoader;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.dynamic.client.hook.HookManager;
import com.vivo.unionsdk.dynamic.client.internal.InternalHost;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

import java.util.HashMap;
import java.util.Map;

import stringguard.runtime.codec.text.decoder.StringDecoder;
import stringguard.runtime.codec.text.decoder.ByteDecoder;

public abstract class BaseSdkClient implements ISdkClient {
    /**
     * Filled from the params map in initSdk. It is public so subclasses can hand the same instance
     * on to their own managers.
     */
    public VivoConfigInfo configInfo = new VivoConfigInfo();

    /**
     * 当前进程不是宿主进程时为true，此时不继续初始化
     */
    public boolean notCurrentProcess;

    /**
     * 检查是否处于sdk主进程中，检查不通过则不可继续初始化操作
     */
    private boolean isMainProcess(Context context, String appId, VivoConfigInfo config) {
        //需要在主线程初始化
        if (Looper.myLooper() != context.getMainLooper()) {
            // The check compares Looper objects, so a background thread that has its own Looper is
            // still rejected; the throw stops initSdk before any manager is initialised.
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 100));
        }

        //appId校验
        if (TextUtils.isEmpty(appId)) {
            // A null or empty appId is rejected here, before the process name is even read.
            throw new IllegalArgumentException(ByteDecoder.decode(new byte[]{}, 117));
        }

        //获得sdk依赖宿主app的包名
        String packageName = config.getProcessName();
        // With no process name configured, only the process named exactly after the app package
        // passes, so a process such as "com.example.game:push" is treated as a non-host process.
        if (TextUtils.isEmpty(packageName)) {
            //如果没有指定依赖的宿主app包名，以当前app的包名为准
            packageName = context.getPackageName();
        }

        //未指定应用类型时默认为1
        if (config.getAppType() == -1) {
            // -1 means the type was never set; the config object itself is changed, so later
            // readers see 1.
            config.setAppType(1);
        }

        //获得该接口调用时，所处的进程名字
        String currentPackageName = Helpers.getCurrentProcessNameNew(context);
        LOG.d(StringDecoder.decode(new byte[]{}, 82),
                StringDecoder.decode(new byte[]{}, 51) + packageName
                        + ByteDecoder.decode(new byte[]{}, 36) + currentPackageName);
        // Example: packageName "com.example.game" and currentPackageName "com.example.game:push"
        // differ, so the flag is set and false is returned.
        if (!packageName.equals(currentPackageName)) {
            //非宿主进程调用时，标记后返回
            notCurrentProcess = true;
            // The flag is never reset to false, and initSdk reads the flag rather than this return
            // value.
            return false;
        }
        return true;
    }

    @Override
    public void doAuthentication(AuthenticCallback callback, Activity activity, String cpIdFromOpenJar) {
        AuthManager.getInstance().authenticate(callback, activity, cpIdFromOpenJar);
    }

    @Override
    public void doCall(SdkCall sdkCall) {
        // The factory picks a handler from the call, and this client is passed in so the handler
        // can reach the client's other methods.
        CallHandlerFactory.create(sdkCall).handle(this, sdkCall);
    }

    @Override
    public void gameVibrate(int vibratetime) {
    }

    @Override
    public void cancelVibrate() {
    }

    @Override
    public void getChannelInfo(ChannelInfoCallback callback) {
        ChannelInfoManager.getInstance().addCallback(callback);
    }

    @Override
    public String getVersion() {
        return StringDecoder.decode(new byte[]{}, 37);
    }

    @Override
    public void initSdk(Context context, String appId, Map<String, String> params
            , SdkInitCallback sdkInitCallback, InitCallback initCallback) {
        // params must not be null, because the same map is read again when the hooks are
        // installed.
        configInfo.fromMap(params);
        configInfo.setInitCallback(initCallback);
        // This runs before the process check, so every process applies it, including non-host
        // ones. It also sees the app type before the default of 1 is applied.
        SwitchManager.getInstance().configure(configInfo.isPassPrivacy(), configInfo.getAppType());

        // If this throws, nothing below runs; a non-host caller returns at the next check.
        isMainProcess(context, appId, configInfo);
        if (notCurrentProcess) {
            return;
        }

        Wave.init();

        Bootstrap.init(context);
        ChannelInfoManager.getInstance().init(context);
        ConfigCache.getInstance().init(context);

        // ConfigCache must already be initialised on the line above, because this method calls
        // refresh on it.
        checkVivoDevice(context);

        AuthManager.getInstance().setAccessToken(appId);

        // Activity states used here: 1 means init has started, 2 means modules are loaded, and 3
        // and 4 are set once login info is registered.
        ActivityStateManager.getInstance().setState(1);
        final Map<String, String> entryParams = params;

        // Module loading and the finish callback happen only inside this task, so initSdk returns
        // before they complete.
        HookManager.install(context, entryParams.get(StringDecoder.decode(new byte[]{}, 190)), new SafetyTask() {
            @Override public void doTask() {
                LOG.d(ByteDecoder.decode(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 135));
                // Modules get InternalHost's context, not the context passed to initSdk.
                ModuleLoader.loadModules(InternalHost.getContext(), entryParams);
                ActivityStateManager.getInstance().setState(2);
                // This is the only place onInitFinished is called, so a non-host process or an
                // init that throws never receives it.
                sdkInitCallback.onInitFinished();
            }
        });
    }

    @Override
    public void jumpGameCenter(final Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 8));
        params.put(ByteDecoder.decode(new byte[]{}, 198), activity.getPackageName());
        params.put(StringDecoder.decode(new byte[]{}, 239), activity.getPackageName());
        params.put(ByteDecoder.decode(new byte[]{}, 51), ByteDecoder.decode(new byte[]{}, 214));
        params.put(ByteDecoder.decode(new byte[]{}, 102), ByteDecoder.decode(new byte[]{}, 201));
        JumpUtils.jumpToGameCenter(activity, StringDecoder.decode(new byte[]{}, 199), activity.getPackageName(), params);
    }

    @Override
    public void onCrash(Throwable t) {
        StabilityMonitor.getInstance().report(t, true);
    }

    @Override
    public void onPrivacyAgreed(Context context) {
        SwitchManager.getInstance().reportLaunch(context);
    }

    @Override
    public void payForGame(Activity activiy, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
    }

    @Override
    public void payWithhold(Activity activiy, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
    }

    @Override
    public void paySign(Activity activiy, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback) {
    }

    @Override
    public void registerLoginInfo(Activity activity, String accountName, String openId, String openToken, String vivoId) {
        // A state above 2 means login was already registered, so only the first call moves on. For
        // example, state 2 becomes 3 and then 4, and a second call sees 4 and returns.
        if (ActivityStateManager.getInstance().getState() > 2) {
            return;
        }
        ActivityStateManager.getInstance().setState(3);
        ActivityStateManager.getInstance().setState(4);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void sendCommand(Context context, String type, String subCommand, VivoCallback callback) {
    }

    @Override
    public void showCoolLight(int type) {
    }

    /**
     * The config key depends on whether the device is detected as a vivo phone. The same key is
     * used both to read the product list and to name the push switch.
     */
    private void checkVivoDevice(final Context context) {
        final String configKey;
        if (Helpers.isVivoMobile()) {
            configKey = StringDecoder.decode(new byte[]{}, 46);
        } else {
            configKey = StringDecoder.decode(new byte[]{}, 150);
        }

        ConfigCache.getInstance().refresh(context.getPackageName(), new ConfigCache.Callback2() {
            @Override public void onUpdate() {
                String productNames = ConfigCache.getInstance().getString(configKey, "");
                boolean enable = false;
                if (!TextUtils.isEmpty(productNames)) {
                    // The switch turns on if the list contains a fixed token or this device's
                    // product name as a substring; a missing or empty list leaves it off.
                    enable = productNames.contains(StringDecoder.decode(new byte[]{}, 120))
                            || productNames.contains(Device.getProductName());
                }
                PushRouter.getInstance(context).setSwitch(configKey, enable);
            }
        });
    }
}
