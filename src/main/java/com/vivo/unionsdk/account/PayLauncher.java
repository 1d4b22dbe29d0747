/*
 * Decides how a payment or account screen is opened, depending on the version code of another
 * installed app read through Helpers.getAppVersionCode, the device-brand check and two remote
 * config values. Each entry point (startPay, startPayWithInfo, payViaClient) first clears the
 * stored request. It then either returns early, opens a client activity through a URL, sends a
 * jump command or lets the caller handle the flow. The request is stored in fields as mode,
 * activity, pay info, callback and type. finishPay, onPayStateChanged and onResume later use those
 * fields to re-issue the request through UnionManager, or to report failure.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.unionsdk.UserSettings;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.connect.NewPayServiceConnector;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

/**
 * Holds state for one request at a time, so a new entry call overwrites whatever an earlier one
 * stored.
 */
public class PayLauncher {

    /**
     * Application context, used for version lookups, toasts and the package name so that a
     * destroyed activity is never held for these.
     */
    private final Context appContext;
    /**
     * Activity that dispatchPending and finishPay act on; it is null after reset, so those two
     * methods only log and return until an entry point or a check method sets it again.
     */
    private Activity currentActivity;

    /**
     * Pay info and callback are kept only for modes 1 and 2 so the same request can be replayed or
     * failed later.
     */
    private VivoPayInfo payInfo;
    private VivoPayCallback payCallback;

    // 拉起方式：0、1、2，-1 表示未设置
    private int payMode = -1;
    /**
     * Extra type value passed to payWithCode when mode 2 is replayed; -1 means not set.
     */
    private int payType = -1;

    // 标志位
    private boolean activityStarted = false;
    /**
     * Guards startPayWithInfo against repeated launches; only notifyResult in mode 1 or resetFlags
     * clears it.
     */
    private boolean payStarted = false;
    /**
     * Set while the client reports a payment in progress, so that the next onResume replays the
     * stored request.
     */
    private boolean pendingCallback = false;

    /**
     * Keeps the application context rather than the given one, so the object can outlive any
     * single activity.
     */
    public PayLauncher(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * 重置所有回调/支付信息
     */
    private void reset() {
        // The guard flags are cleared only when the version code is zero or below. When that
        // version code is positive, activityStarted and payStarted survive the reset and keep
        // blocking repeat launches.
        this.payMode = -1;
        this.payInfo = null;
        this.payCallback = null;
        this.payType = -1;
        this.currentActivity = null;

        // 判断appVersionCode是否>0
        if (Helpers.getAppVersionCode(appContext, OOooOO0.OOo0o0O(new byte[]{}, 124)) <= 0) {
            this.resetFlags();
        }
    }

    /**
     * Returns true only for a version code from 0 to 599 on a matching device; a negative code,
     * such as one for an app that cannot be read, returns false.
     */
    private boolean isOldVivoVersion() {
        int code = Helpers.getAppVersionCode(appContext, OOooOO0.OOo0o0O(new byte[]{}, 25));
        if (code < 0) {
            return false;
        }
        return code < 600 && Helpers.isVivoMobile();
    }

    /**
     * Public so callers can lift both launch guards without waiting for a failure result.
     */
    public void resetFlags() {
        this.activityStarted = false;
        this.payStarted = false;
    }

    /**
     * 按类型和客户端版本拉起界面
     *
     * @param activity
     * @param type
     */
    public boolean startPay(Activity activity, int type) {
        LOG.i(OOooOO0.OOo0o0O(new byte[]{}, 120),
                OOo0o0O.OOo0o0O(new byte[]{}, 158) + type + OOo0o0O.OOo0o0O(new byte[]{}, 116) + activity);
        // Clears the previous request first, so anything stored by an earlier call is dropped even
        // when this call returns early below.
        reset();
        pendingCallback = false;

        // 防止连续拉起界面，且绕过老vivo侧应用
        if (activityStarted || isOldVivoVersion()) {
            // Returning true here launches nothing and leaves the caller to carry on with its own
            // flow.
            return true;
        }
        activityStarted = true;

        payMode = 0;
        currentActivity = activity;
        int versionCode = Helpers.getAppVersionCode(appContext, OOooOO0.OOo0o0O(new byte[]{}, 61));
        // An empty or unparsable value leaves vivoMinVersionConfig at -1, which any version code
        // of 0 or more passes.
        String vivoVersionConfig = ConfigCache.getInstance().getString(OOooOO0.OOo0o0O(new byte[]{}, 40), "");
        int vivoMinVersionConfig = -1;
        String useVivoPaySignConfig = ConfigCache.getInstance().getString(OOo0o0O.OOo0o0O(new byte[]{}, 128), "");
        boolean useVivoPaySign = Boolean.parseBoolean(useVivoPaySignConfig);
        if (!TextUtils.isEmpty(vivoVersionConfig)) {
            try {
                vivoMinVersionConfig = Integer.parseInt(vivoVersionConfig);
            } catch (Exception e) {
                LOG.e(OOo0o0O.OOo0o0O(new byte[]{}, 74), OOooOO0.OOo0o0O(new byte[]{}, 78), e);
            }
        }
        // 兼容性判断
        boolean isCompatible = (versionCode >= 0
                && (type != 0 || versionCode >= 9)
                && (type != 2 || versionCode >= 600)
                && (Helpers.isVivoMobile() || versionCode >= 600)
                && (Helpers.isVivoMobile() || versionCode >= vivoMinVersionConfig || !useVivoPaySign));
        if (!isCompatible) {
            // finishPay runs before the return. With code 0 and a live activity it opens the
            // client screen instead of failing at once.
            finishPay(0, true);
            LOG.i(OOo0o0O.OOo0o0O(new byte[]{}, 23), OOo0o0O.OOo0o0O(new byte[]{}, 85));
            return false;
        } else if (versionCode < 600) {
            LOG.i(OOooOO0.OOo0o0O(new byte[]{}, 104), OOo0o0O.OOo0o0O(new byte[]{}, 72));
            // Below 600 the caller handles the launch itself, so no jump command is sent.
            return true;
        } else if (versionCode >= 600) {
            LOG.i(OOo0o0O.OOo0o0O(new byte[]{}, 219), OOooOO0.OOo0o0O(new byte[]{}, 104));
            sendJumpCommand(activity);
        }
        // Reached after the jump command is sent; false tells the caller not to start its own
        // flow.
        return false;
    }

    /**
     * 校验版本
     *
     * @param activity
     * @return
     */
    public boolean checkSdkVersion(Activity activity) {
        currentActivity = activity;
        int versionCode = Helpers.getAppVersionCode(activity, OOooOO0.OOo0o0O(new byte[]{}, 88));
        // Any version code below 3370, including -1, sends the activity through finishPay(0, true)
        // and reports false.
        if (versionCode < 3370) {
            finishPay(0, true);
            return false;
        }
        return true;
    }

    public boolean hasAbilityPrimary() {
        // Each of the three ability checks asks CommandClient about one fixed key and returns its
        // answer unchanged.
        boolean hasAbility = CommandClient.getInstance().checkApkAbility(OOooOO0.OOo0o0O(new byte[]{}, 165));
        if (hasAbility) {
            return true;
        }
        return false;
    }

    public boolean hasAbilitySecondary() {
        boolean hasAbility = CommandClient.getInstance().checkApkAbility(OOooOO0.OOo0o0O(new byte[]{}, 254));
        if (hasAbility) {
            return true;
        }
        return false;
    }

    public boolean hasAbilityTertiary() {
        boolean hasAbility = CommandClient.getInstance().checkApkAbility(OOo0o0O.OOo0o0O(new byte[]{}, 113));
        if (hasAbility) {
            return true;
        }
        return false;
    }

    public void onResume() {
        LOG.i(OOo0o0O.OOo0o0O(new byte[]{}, 22),
                OOo0o0O.OOo0o0O(new byte[]{}, 176) + payMode + OOo0o0O.OOo0o0O(new byte[]{}, 57) + pendingCallback);
        // The flag is cleared after the check, so a pending request is replayed at most once per
        // flag set.
        if (pendingCallback) {
            dispatchPending();
        }
        pendingCallback = false;
    }

    /**
     * 向服务端发送跳转命令
     *
     * @param activity
     */
    private void sendJumpCommand(Activity activity) {
        // Command id 25 with no extra data is sent to the server under the caller's package name.
        JumpCommand command = new JumpCommand(activity, 25, null);
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), command);
    }

    /**
     * 按当前模式重新发起请求
     */
    private void dispatchPending() {
        LOG.i(OOooOO0.OOo0o0O(new byte[]{}, 106), OOooOO0.OOo0o0O(new byte[]{}, 144) + payMode);
        if (currentActivity == null) {
            LOG.e(OOooOO0.OOo0o0O(new byte[]{}, 239), OOo0o0O.OOo0o0O(new byte[]{}, 157));
            return;
        }
        // Mode 0 reopens the account centre, mode 1 repeats payWithCallback and mode 2 repeats
        // payWithCode with the stored type. Mode 2 continues into default, which only breaks. Mode
        // -1 does nothing.
        switch (payMode) {
            case 0:
                UnionManager.getInstance().startAccountCenter(currentActivity);
                break;
            case 1:
                UnionManager.getInstance().payWithCallback(currentActivity, payInfo, payCallback);
                break;
            case 2:
                UnionManager.getInstance().payWithCode(currentActivity, payInfo, payCallback, payType);
            default:
                break;
        }
        // Clears the request after it is replayed, so a second call finds no activity and only
        // logs.
        reset();
    }

    public boolean startPayWithInfo(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback, int type) {
        reset();
        pendingCallback = false;
        // 防止连续拉起界面，且绕过老vivo侧应用
        if (payStarted || isCompatiblePay(type)) {
            return true;
        }
        payStarted = true;

        payMode = 1;
        currentActivity = activity;

        this.payInfo = payInfo;
        this.payCallback = payCallback;

        int versionCode = Helpers.getAppVersionCode(appContext, OOooOO0.OOo0o0O(new byte[]{}, 194));
        String vivoVersionConfig = ConfigCache.getInstance().getString(OOo0o0O.OOo0o0O(new byte[]{}, 15), "");
        String useVivoPaySignConfig = ConfigCache.getInstance().getString(OOo0o0O.OOo0o0O(new byte[]{}, 100), "");
        boolean useVivoPaySign = Boolean.parseBoolean(useVivoPaySignConfig);
        int vivoMinVersionConfig = -1;
        if (!TextUtils.isEmpty(vivoVersionConfig)) {
            try {
                vivoMinVersionConfig = Integer.parseInt(vivoVersionConfig);
            } catch (Exception e) {
                LOG.e(OOooOO0.OOo0o0O(new byte[]{}, 119), OOo0o0O.OOo0o0O(new byte[]{}, 56), e);
            }
        }
        // 兼容性判断
        boolean isCompatible = (versionCode >= 0
                && (type != 0 || versionCode >= 9)
                && (type != 2 || versionCode >= 600)
                && (Helpers.isVivoMobile() || versionCode >= 600)
                && (Helpers.isVivoMobile() || versionCode >= vivoMinVersionConfig || !useVivoPaySign));
        // A merchant order number needs version 1800 and withhold payment needs 2110. These two
        // branches call finishPay and then fall to the final return false without logging.
        if (payInfo != null && !TextUtils.isEmpty(payInfo.getCpOrderNo()) && versionCode < 1800) {
            finishPay(0, true);
        } else if (payInfo != null && payInfo.isWithHoldPay() && versionCode < 2110) {
            // 代扣支付需要更高的客户端版本
            finishPay(0, true);
        } else if (!isCompatible) {
            finishPay(0, true);
            LOG.i(OOooOO0.OOo0o0O(new byte[]{}, 202), OOo0o0O.OOo0o0O(new byte[]{}, 92));
            return false;

        } else if (versionCode < 600) {
            LOG.i(OOo0o0O.OOo0o0O(new byte[]{}, 212), OOooOO0.OOo0o0O(new byte[]{}, 89));
            return true;

        } else if (versionCode >= 600) {
            LOG.i(OOooOO0.OOo0o0O(new byte[]{}, 77), OOooOO0.OOo0o0O(new byte[]{}, 38));
            sendJumpCommand(activity);
        }
        return false;
    }

    public boolean checkPayVersion(Activity activity) {
        currentActivity = activity;
        boolean isSupport = true;
        int versionCode = Helpers.getAppVersionCode(activity, OOo0o0O.OOo0o0O(new byte[]{}, 106));
        // Any version code below 4200 sends the activity through finishPay and reports false.
        if (versionCode < 4200) {
            finishPay(0, true);
            isSupport = false;
        }
        return isSupport;
    }

    /**
     * Pure check with no side effects: true only from version code 5320 upward.
     */
    public boolean isSupportedVersion(Context context) {
        int versionCode = Helpers.getAppVersionCode(context, OOooOO0.OOo0o0O(new byte[]{}, 231));
        boolean isSupport = true;
        if (versionCode < 5320) {
            isSupport = false;
        }
        return isSupport;
    }

    public boolean payViaClient(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback callBack,
                                int type, int requestCode, boolean withHoldPay) {
        reset();
        pendingCallback = false;

        int versionCode = Helpers.getAppVersionCode(appContext, OOo0o0O.OOo0o0O(new byte[]{}, 37));
        LOG.i(OOo0o0O.OOo0o0O(new byte[]{}, 80), OOo0o0O.OOo0o0O(new byte[]{}, 148) + versionCode);

        boolean clientNotSupport = false;
        // Any single rule marks the client unsupported. For example, version 1000 with withHoldPay
        // set fails the 1500 check.
        if (vivoPayInfo != null && !TextUtils.isEmpty(vivoPayInfo.getCpOrderNo())
                && versionCode < 1800) {
            clientNotSupport = true;
        }
        if (versionCode < 21) {
            clientNotSupport = true;
        }
        if (versionCode < 600 && !Helpers.isVivoMobile()) {
            clientNotSupport = true;
        }
        if (withHoldPay && versionCode < 1500) {
            clientNotSupport = true;
        }
        Activity topActivity = UnionManager.getInstance().getCurrentActivity();
        // The fallback screen needs a foreground activity. Without one, the request is only logged
        // and true is returned, just as for a supported client.
        if (clientNotSupport && topActivity != null) {
            // Stores the request as mode 2 so a later finishPay or onPayStateChanged can replay it
            // through payWithCode or fail it.
            payMode = 2;
            currentActivity = activity;
            this.payInfo = vivoPayInfo;
            this.payCallback = callBack;
            this.payType = type;

            HashMap<String, String> params = new HashMap<>();
            params.put(OOooOO0.OOo0o0O(new byte[]{}, 214), String.valueOf(26));
            params.put(OOo0o0O.OOo0o0O(new byte[]{}, 117), String.valueOf(true));

            String url = UrlHelpers.appendParams(OOooOO0.OOo0o0O(new byte[]{}, 251), params);
            JumpUtils.jumpToClientActivity(topActivity, url, appContext.getPackageName(), null);
            return false;

        }else{
            LOG.w(OOo0o0O.OOo0o0O(new byte[]{}, 142),
                    OOooOO0.OOo0o0O(new byte[]{}, 228) + clientNotSupport + OOooOO0.OOo0o0O(new byte[]{}, 142) + topActivity);
        }
        return true;
    }

    /**
     * 处理vivo结果
     *
     * @param code
     * @param withBackPressed
     */
    public void finishPay(int code, boolean withBackPressed) {
        // Without a stored activity there is no request to finish, so nothing is reported to the
        // callback.
        if (currentActivity == null) {
            LOG.e(OOooOO0.OOo0o0O(new byte[]{}, 125), OOo0o0O.OOo0o0O(new byte[]{}, 144));
            return;
        }

        boolean activityFinishing = currentActivity.isFinishing();
        LOG.i(OOo0o0O.OOo0o0O(new byte[]{}, 187), OOooOO0.OOo0o0O(new byte[]{}, 130) + code
                + OOo0o0O.OOo0o0O(new byte[]{}, 26) + withBackPressed
                + OOooOO0.OOo0o0O(new byte[]{}, 153) + payMode
                + OOooOO0.OOo0o0O(new byte[]{}, 106) + activityFinishing);

        // Reads as activityFinishing || (code != 0 && code != 101). Code 101 on a live activity
        // opens the client screen, while code 5 resolves at once. withBackPressed chooses failure
        // reporting or a replay.
        if (activityFinishing || code != 0 && code != 101) {
            if (withBackPressed) {
                notifyResult();
            } else {
                dispatchPending();
            }
        } else {
            // The client screen receives the same id 26 as in payViaClient plus the back-press
            // flag; the stored request stays in place for the later state callback.
            HashMap<String, String> params = new HashMap<>();
            params.put(OOo0o0O.OOo0o0O(new byte[]{}, 220), String.valueOf(26));
            params.put(OOo0o0O.OOo0o0O(new byte[]{}, 136), String.valueOf(withBackPressed));
            String url = UrlHelpers.appendParams(OOooOO0.OOo0o0O(new byte[]{}, 74), params);
            JumpUtils.jumpToClientActivity(currentActivity, url, appContext.getPackageName(), null);
        }
    }

    /**
     * vivo客户端支付 状态处理
     *
     * @param isPaying
     * @param isWithBackPress
     * @param payStatus       支付状态
     */
    public void onPayStateChanged(boolean isPaying, boolean isWithBackPress, int payStatus) {
        LOG.i(OOo0o0O.OOo0o0O(new byte[]{}, 104), OOo0o0O.OOo0o0O(new byte[]{}, 251) + isPaying
                + OOo0o0O.OOo0o0O(new byte[]{}, 117) + isWithBackPress
                + OOooOO0.OOo0o0O(new byte[]{}, 202) + payStatus);
        // When payment is no longer in progress, a back press reports failure; otherwise the
        // stored request is replayed and the time of the last payment is saved.
        if (!isPaying) {
            if (isWithBackPress) {
                notifyResult();
            } else {
                dispatchPending();
            }
            if (!isWithBackPress) {
                UserSettings.getInstance(appContext).setLastPayTime(System.currentTimeMillis());
            }

        } else if (UnionManager.getInstance().getCommandState() instanceof NewPayServiceConnector) {
            dispatchPending();
            pendingCallback = true;
        } else {
            pendingCallback = true;
        }
    }

    private void notifyResult() {
        // Each mode reports failure in its own way: mode 0 through notifyPayFailed, modes 1 and 2
        // through notifyPayResult with -1 and an OrderResultInfo built from the stored pay info.
        switch (payMode) {
            case 0:
                UnionManager.getInstance().notifyPayFailed(OOo0o0O.OOo0o0O(new byte[]{}, 112));
                // Clearing the guard lets startPay launch again after a reported failure.
                activityStarted = false;
                Toast.makeText(appContext, OOooOO0.OOo0o0O(new byte[]{}, 244), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                UnionManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), payCallback);
                payStarted = false;
                Toast.makeText(appContext, OOooOO0.OOo0o0O(new byte[]{}, 206), Toast.LENGTH_SHORT).show();
                break;
            case 2:
                UnionManager.getInstance().notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), payCallback);
                // Unlike mode 1, mode 2 leaves payStarted untouched and continues into default.
                Toast.makeText(appContext, OOooOO0.OOo0o0O(new byte[]{}, 56), Toast.LENGTH_SHORT).show();

            default:
                break;
        }
        // Every outcome ends with reset, so the same failure is never reported twice.
        reset();
    }

    /**
     * True only for type 0 with a version code from 9 to 599 on a matching device.
     * startPayWithInfo treats true as a reason to skip launching.
     */
    private boolean isCompatiblePay(int type) {
        int versionCode = Helpers.getAppVersionCode(appContext, OOooOO0.OOo0o0O(new byte[]{}, 240));
        if (versionCode < 0) {
            return false;
        }
        // 兼容性判断
        return type == 0 &&
                versionCode < 600 &&
                versionCode >= 9 &&
                Helpers.isVivoMobile();
    }

}
