/*
 * Concrete client that passes nearly every SDK call straight to the UnionManager singleton, one
 * manager method per call. initSdk first runs the shared base init, then starts UnionManager only
 * when the base marked this process as the host process. Several overrides replace empty base
 * methods, and registerLoginInfo replaces the base state changes instead of adding to them.
 */
package com.vivo.unionsdk.client;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.params.Params;
import com.vivo.sdkplugin.params.PluginManager;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.account.UnionManager;
import com.vivo.unionsdk.utils.LOG;

import java.util.List;
import java.util.Map;

import stringguard.runtime.codec.text.decoder.ByteDecoder;

public class DefaultSdkClient extends BaseSdkClient {

    @Override
    public void cancelVibrate() {
        UnionManager.getInstance().cancelVibrate();
    }

    @Override
    public void exit(final Activity activity, VivoExitCallback exitCallback) {
        UnionManager.getInstance().requestExit(activity, exitCallback);
    }

    /**
     * Left empty, so the callback is never invoked.
     */
    @Override
    @Deprecated
    public void fillRealNameInfo(final Activity activity, final FillRealNameCallback fillRealNameCallback) {

    }

    @Override
    public void getRealNameInfo(final Activity activity, final VivoRealNameInfoCallback vivoRealNameInfoCallback) {
        UnionManager.getInstance().requestRealNameInfo(activity, vivoRealNameInfoCallback);
    }

    @Override
    public void gameVibrate(int vibrateTime) {
        UnionManager.getInstance().vibrateGame(vibrateTime);
    }

    /**
     * The requestMd5 argument is used as the package key for the plugin lookup, and the result is
     * whatever Params that lookup returns.
     */
    @Override
    public Params getUserInfo(String requestMd5) {
        return PluginManager.getInstance().getPluginByPkg(requestMd5);
    }

    @Override
    public void initSdk(Context context, String appId
            , final Map<String, String> params
            , SdkInitCallback sdkInitCallback, final InitCallback initCallback) {
        // The base call may throw on a wrong thread or an empty appId, and it sets
        // notCurrentProcess, so it must run before the flag is checked.
        super.initSdk(context, appId, params, sdkInitCallback, initCallback);
        if (notCurrentProcess) {
            //非宿主进程调用，不执行任何操作
            LOG.d(ByteDecoder.decode(new byte[]{}, 28), ByteDecoder.decode(new byte[]{}, 4));
            return;
        }

        // Runs only in the host process and receives the configInfo that the base call filled from
        // params.
        UnionManager.getInstance().init(context, appId, false, configInfo);
    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        UnionManager.getInstance().jumpTo(jumpType);
    }

    @Override
    public void login(final Activity activity) {
        UnionManager.getInstance().startAccountCenter(activity);
    }

    /**
     * Each pay variant goes to a different UnionManager method: callback only, request code, or cp
     * order.
     */
    @Override
    public void payForGame(final Activity activiy, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        UnionManager.getInstance().payWithCallback(activiy, vivoPayInfo, vivoPayCallback);
    }

    @Override
    public void payNowV2(final Activity activiy, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback, int requestCode) {
        UnionManager.getInstance().payWithCode(activiy, vivoPayInfo, vivoPayCallback, requestCode);
    }

    @Override
    public void payV2(final Activity activiy, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        UnionManager.getInstance().payWithCpOrder(activiy, vivoPayInfo, vivoPayCallback);
    }

    @Override
    public void payWithhold(Activity activiy, VivoPayInfo vivoPayInfo, VivoPayCallback vivoPayCallback) {
        UnionManager.getInstance().withholdPay(activiy, vivoPayInfo, vivoPayCallback);
    }

    @Override
    public void paySign(Activity activiy, SignPayInfo signPayInfo, SignPayResultCallback signPayResultCallback) {
        UnionManager.getInstance().signPay(activiy, signPayInfo, signPayResultCallback);
    }

    /**
     * The order number is passed to requestLogout.
     */
    @Override
    public void queryOrderResult(String cpOrderNumber) {
        UnionManager.getInstance().requestLogout(cpOrderNumber);
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        UnionManager.getInstance().queryVibrateStatus(callback);
    }

    @Override
    public void recharge(final Activity activiy, VivoRechargeInfo rechargoInfo, VivoPayCallback vivoPayCallback) {
        UnionManager.getInstance().recharge(activiy, rechargoInfo, vivoPayCallback);
    }

    @Override
    public void registerAccountCallback(final Activity activity, VivoAccountCallback accountCallback) {
        UnionManager.getInstance().registerAccountCallback(activity, accountCallback);
    }

    /**
     * This replaces the base version, so activity states 3 and 4 are not set on this path.
     */
    @Override
    public void registerLoginInfo(Activity activity, String accountName, String openId, String openToken, String vivoId) {
        UnionManager.getInstance().registerLogin(activity, accountName, openId, openToken, vivoId);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler) {
        // This is the only method here that checks the process flag, so handlers are registered
        // only in the host process.
        if (notCurrentProcess) {
            return;
        }

        UnionManager.getInstance().registerMissOrderHandler(context, handler);
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
        UnionManager.getInstance().setSecretaryHandler(context, handler);
    }

    @Override
    public void reportOrderComplete(List<String> list , boolean flag) {
        // The flag argument is not forwarded; only the list reaches the manager.
        UnionManager.getInstance().uploadReportList(list);
    }

    @Override
    public void reportRoleInfo(VivoRoleInfo roleInfo) {
        UnionManager.getInstance().reportRoleInfo(roleInfo);
    }

    @Override
    public void requestCommunityInfo(final VivoCommunityCallback vivoCommunityCallback) {
        UnionManager.getInstance().requestCommunity(vivoCommunityCallback);
    }

    /**
     * Reset clears the manager's stored context.
     */
    @Override
    public void reset() {
        UnionManager.getInstance().clearContext();
    }

    /**
     * type, subCommand and callback are passed through unchanged.
     */
    @Override
    public void sendCommand(Context context, String type, String subCommand, VivoCallback callback) {
        UnionManager.getInstance().callVivoUnion(context, type, subCommand, callback);
    }

    @Override
    public void showCoolLight(int type) {
        UnionManager.getInstance().showCoolLight(type);
    }


}
