package com.vivo.unionsdk.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.sdkplugin.params.Params;
import com.vivo.sdkplugin.params.PluginManager;
import com.vivo.unionsdk.StringResolver;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.cookie.CookieHelper;
import com.vivo.unionsdk.n.PayManager;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.request.DataLoadCallback;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataRequest;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protect.strings.codec.runtime.decoder.StringCipher;
import protect.strings.codec.runtime.decoder.StringDecoder;

import org.json.JSONObject;

/**
 * Implementation of the union SDK client.
 */
public class UnionSdkImpl extends BaseSdkClient {

    private Context context;
    private MissOrderManager missOrderHandler;
    private String appId;
    private long initTime;

    @Override
    public void initSdk(Context context, String appId, Map<String, String> configInfo, SdkInitCallback sdkInitCallback, InitCallback initCallback) {
        super.initSdk(context, appId, configInfo, sdkInitCallback, initCallback);
        if (notCurrentProcess) {
            LOG.d(StringDecoder.decode(new byte[]{}, 144), StringCipher.decode(new byte[]{}, 168));
            return;
        }
        AccountManager.getInstance().init(context, this.configInfo);
        this.context = context;
        this.appId = appId;
        PluginManager.getInstance().init(this.context);
        initTime = System.currentTimeMillis();

        Map<String, String> reportParams = new HashMap<>();
        reportParams.put(StringCipher.decode(new byte[]{}, 230), String.valueOf(initTime));
        reportParams.put(StringDecoder.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 78));
        reportParams.put(StringCipher.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 158));
        ReportHelper.sendReport(reportParams, context, 1, context.getPackageName(), null);
    }

    @Override
    public void login(Activity activity) {
        ThreadUtils.runOnWorkerThread(new LoginTask(this, activity));
    }

    @Override
    public Params getUserInfo(String openId) {
        return AccountManager.getInstance().getAccountInfo();
    }

    @Override
    public void queryVibrateStatus(final VibrateStatusCallback callback) {
        callback.onReceivedVibrateStatus(3);
    }

    @Override
    public void reportOrderComplete(final List<String> transNos, boolean isPaySucceed) {
        if (missOrderHandler == null) {
            return;
        }

        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                missOrderHandler.reportMissOrders(transNos, appId);
            };
        });

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < transNos.size(); i++) {
            sb.append(transNos.get(i));
            if (i < transNos.size() - 1) {
                sb.append(StringCipher.decode(new byte[]{}, 19));
            }
        }
        boolean isMissOrderPay = missOrderHandler.containsAny(transNos);
        if (!TextUtils.isEmpty(sb.toString())) {
            ReportHelper.reportEvent(context, StringDecoder.decode(new byte[]{}, 14), isMissOrderPay ?
                    StringDecoder.decode(new byte[]{}, 135) : StringCipher.decode(new byte[]{}, 117), sb.toString());
        }
    }

    @Override
    public void queryOrderResult(final String transNo){
        if (missOrderHandler == null) {
            throw new RuntimeException(StringCipher.decode(new byte[]{}, 34));
        }
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                missOrderHandler.queryOrderStatus(transNo, appId);
            }
        });
        ReportHelper.reportEvent(context, StringCipher.decode(new byte[]{}, 112));
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        PayManager.getInstance().pay(activity, payInfo, callback);
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback, int payType) {
        PayManager.getInstance().payWithMode(activity, payInfo, callback, payType);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo vivoRechargeInfo, VivoPayCallback callback) {
        callback.onVivoPayResult(-11, null);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler){
        if (this.context == null && !notCurrentProcess) {
            throw new RuntimeException(StringCipher.decode(new byte[]{}, 103));
        }

        if (notCurrentProcess) {
            return;
        }
        missOrderHandler = new MissOrderManager(this.context, handler);
        PayManager.getInstance().setTestMode(true);
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        AccountManager.getInstance().registerCallback(activity, callback);
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler secretaryHandler) {
        if (secretaryHandler == null) {
            throw new RuntimeException(StringCipher.decode(new byte[]{}, 93));
        }
        secretaryHandler.onSecretaryEnable(false, 4);
    }

    @Override
    public void requestCommunityInfo(final VivoCommunityCallback callback) {
        callback.onCommunityResult(false, "", "");
    }

    @Override
    public void exit(Activity activity, final VivoExitCallback callback) {
        if (activity == null || callback == null) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(StringDecoder.decode(new byte[]{}, 97)).
                setNegativeButton(StringCipher.decode(new byte[]{}, 129), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        callback.onExitCancel();
                    }
                }).setPositiveButton(StringCipher.decode(new byte[]{}, 63), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        callback.onExitConfirm();
                        PayManager.getInstance().release();

                        long lifeTime = System.currentTimeMillis() - initTime;
                        Map<String, String> reportParams = new HashMap<>();
                        reportParams.put(StringCipher.decode(new byte[]{}, 119), String.valueOf(System.currentTimeMillis()));
                        reportParams.put(StringCipher.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 161));
                        reportParams.put(StringDecoder.decode(new byte[]{}, 187), String.valueOf(lifeTime));
                        ReportHelper.sendReport(reportParams, context, 1, context.getPackageName(), null);
                    }
                }).setCancelable(false).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    @Deprecated
    public void fillRealNameInfo(Activity activity, final FillRealNameCallback callback) {

    }

    @Override
    public void jumpTo(VivoConstants.JumpType jumpType) {
        Toast.makeText(context, StringCipher.decode(new byte[]{}, 105), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getRealNameInfo(final Activity activity, final VivoRealNameInfoCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        Params mAuthPlugin = CookieHelper.parseOrderCookie(StringResolver.baseUrl);
        String token = mAuthPlugin.getName();
        params.put(StringDecoder.decode(new byte[]{}, 185), token);
        String authSvrId = mAuthPlugin.getAuthSvrId();
        params.put(StringCipher.decode(new byte[]{}, 18), authSvrId);
        UrlHelpers.appendAccountGeneralParams(activity, params);

        DataRequest.request(StringCipher.decode(new byte[]{}, 79), params, new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(LoadError failedReason) {
                callback.onGetRealNameInfoFailed();
            }

            @Override
            public void onDataLoadSucceeded(DataResult result) {
                RealNameResult authResult = (RealNameResult)result;
                int realNameStatus = authResult.getStatus();
                if (authResult.isSuccess()) {
                    callback.onGetRealNameInfoSucc(true, realNameStatus);
                } else {
                    callback.onGetRealNameInfoFailed();
                }
            }
        }, new DataParser() {
            @Override
            public DataResult parseData(JSONObject jsonObject) {
                RealNameResult result = new RealNameResult();
                result.setCode(JsonParser.getInt(jsonObject, StringCipher.decode(new byte[]{}, 219)));
                result.setStatus(JsonParser.getInt(jsonObject, StringDecoder.decode(new byte[]{}, 8)));
                return result;
            }

            @Override
            public boolean ignorResultCodeCheck() {
                return true;
            }
        });
    }

    public static class RealNameResult extends DataResult {
        public int status;
        public int code;

        private RealNameResult() {}

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        public boolean isSuccess() {
            return code == 200 && status != -1;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
