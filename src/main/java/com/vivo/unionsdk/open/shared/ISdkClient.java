package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.params.Params;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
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
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.List;
import java.util.Map;

/**
 * The SDK client the game-facing API talks to (service-backed, H5-backed or the proxy that
 * queues calls until one of them is ready).
 */
public interface ISdkClient {
    // init and lifecycle
    void initSdk(Context context, String appId, Map<String, String> params, SdkInitCallback sdkInitCallback,
            InitCallback initCallback);

    void onPrivacyAgreed(Context context);

    void onCrash(Throwable t);

    void reset();

    String getVersion();

    // authentication and generic calls
    void doAuthentication(AuthenticCallback callback, Activity activity, String cpId);

    void doCall(SdkCall sdkCall);

    void sendCommand(Context context, String type, String subCommand, VivoCallback callback);

    // vibration and effects
    void gameVibrate(int vibrateTime);

    void cancelVibrate();

    void queryVibrateStatus(VibrateStatusCallback callback);

    void showCoolLight(int type);

    // account
    void login(Activity activity);

    Params getUserInfo(String openId);

    void registerAccountCallback(Activity activity, VivoAccountCallback callback);

    void registerLoginInfo(Activity activity, String accountName, String openId, String openToken, String vivoId);

    void reportRoleInfo(VivoRoleInfo roleInfo);

    // pay
    void payForGame(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payWithhold(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback);

    void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int requestCode);

    void paySign(Activity activity, SignPayInfo signPayInfo, SignPayResultCallback callback);

    void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback);

    // orders
    void queryOrderResult(String orderNo);

    void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler);

    void reportOrderComplete(List<String> transNos, boolean isPaySucceed);

    // real name
    void fillRealNameInfo(Activity activity, FillRealNameCallback callback);

    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);

    // channel and navigation
    void getChannelInfo(ChannelInfoCallback callback);

    void jumpGameCenter(Activity activity);

    void jumpTo(VivoConstants.JumpType jumpType);

    void exit(Activity activity, VivoExitCallback callback);

    // community and secretary
    void registerSecretaryHandler(Context context, SecretaryHandler handler);

    void requestCommunityInfo(VivoCommunityCallback callback);
}
