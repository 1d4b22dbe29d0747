/*
 * Builds report events as string maps and hands them to ReportParams.sendReport. reportEvent
 * stores an event id plus numbered value keys, and the sendReport overloads fill in the app type,
 * package name, plugin name and SDK version, with the flag defaulting to true. reportPay posts a
 * payment record with device ids, product name, app id, order numbers and channel to
 * StringResolver.baseUrl through DataRequest, parses a code and data from the JSON reply and
 * reports the outcome back as another event through reportResult.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.sdkplugin.params.PluginManager;
import com.vivo.sdkplugin.params.Params;
import com.vivo.unionsdk.StringResolver;
import com.vivo.unionsdk.account.UnionManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.request.DataLoadCallback;
import com.vivo.unionsdk.request.DataParser;
import com.vivo.unionsdk.request.DataRequest;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.NetworkUnit;

import java.util.HashMap;
import java.util.Map;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {
    public static void reportResult(Context context, boolean success, String message) {
        collectAndReport(context, success, message);
    }

    /**
     * The four values are app version name, a success or failure string, the message and the
     * connection type. If reading the version throws, as with a null context, nothing is reported;
     * any exception while building or sending the event is ignored.
     */
    private static void collectAndReport(Context context, boolean success, String message) {
        String eventId = OOo0o0O.OOo0o0O(new byte[]{}, 101);
        String[] values;
        try {
            values = new String[4];
            values[0] = Helpers.getAppVersionName(context, context.getPackageName());
        } catch (Exception e) {
            return;
        }
        String result;
        if (success) {
            result = OOo0o0O.OOo0o0O(new byte[]{}, 227);
        } else {
            result = OOooOO0.OOo0o0O(new byte[]{}, 229);
        }
        try {
            values[1] = result;
            values[2] = message;
            values[3] = NetworkUnit.getConnectionType(context);
            reportEvent(context, eventId, values);
        } catch (Exception ignored) {
        }
    }

    /**
     * Only obtains the ReportParams instance for the context; no cookie is touched in this method.
     */
    public static void clearCookies(Context context) {
        ReportParams.getInstance(context);
    }

    public static void reportEvent(Context context, String eventId, String... values) {
        if (!TextUtils.isEmpty(eventId) && context != null) {
            HashMap hashMap = new HashMap(16);
            hashMap.put(OOo0o0O.OOo0o0O(new byte[]{}, 92), eventId);
            // Keys are numbered from 1: values "a" and "b" are stored under the prefix plus 1 and
            // the prefix plus 2. With no values only the event id is sent.
            for (int i = 1; i <= values.length; i++) {
                hashMap.put(OOooOO0.OOo0o0O(new byte[]{}, 162) + i, values[i - 1]);
            }
            sendReport(hashMap, context);
        }
    }

    /**
     * Plugin name and SDK version stay null when PluginManager has no plugin for this package; the
     * flag is passed as true.
     */
    public static void sendReport(Map<String, String> hashMap, Context context) {
        String pkgName = context.getPackageName();
        Params pluginByPkg = PluginManager.getInstance().getPluginByPkg(pkgName);
        String sdkVersion = null;
        String name = null;
        if (pluginByPkg != null) {
            name = pluginByPkg.getName();
            sdkVersion = pluginByPkg.getSdkVersion();
        }
        sendReport(hashMap, context, UnionManager.getAppTypeByPackage(context, pkgName), pkgName, name, sdkVersion, true);
    }

    public static void sendReport(Map<String, String> hashMap, Context context, int appType, String pkgName, String name) {
        sendReport(hashMap, context, appType, pkgName, name, true);
    }

    public static void sendReport(Map<String, String> hashMap, Context context, int appType, String pkgName, String name, String sdkVersion) {
        sendReport(hashMap, context, appType, pkgName, name, sdkVersion, true);
    }

    /**
     * This overload sends a null SDK version.
     */
    public static void sendReport(Map<String, String> hashMap, Context context, int appType, String pkgName, String name, boolean flag) {
        ReportParams.sendReport(hashMap, context, appType, pkgName, name, null, flag);
    }

    public static void sendReport(Map<String, String> hashMap, Context context, int appType, String pkgName, String name, String sdkVersion, boolean flag) {
        ReportParams.sendReport(hashMap, context, appType, pkgName, name, sdkVersion, flag);
    }

    /**
     * The app id is always stored, even when null, while the transaction number and the order
     * number are stored only when non-empty.
     */
    public static void reportPay(final Context context, VivoPayInfo vivoPayInfo) {
        HashMap<String, String> hashMap = new HashMap<>(16);
        ReportParams.addDeviceIds(hashMap, context);
        String productName = Device.getProductName();
        hashMap.put(OOo0o0O.OOo0o0O(new byte[]{}, 50), productName);
        hashMap.put(OOo0o0O.OOo0o0O(new byte[]{}, 169), OOooOO0.OOo0o0O(new byte[]{}, 108));
        String appId = vivoPayInfo.getAppId();
        hashMap.put(OOooOO0.OOo0o0O(new byte[]{}, 183), appId);
        if (!TextUtils.isEmpty(vivoPayInfo.getTransNo())) {
            String transNo = vivoPayInfo.getTransNo();
            hashMap.put(OOo0o0O.OOo0o0O(new byte[]{}, 164), transNo);
        }
        if (!TextUtils.isEmpty(vivoPayInfo.getCpOrderNo())) {
            String cpOrderNo = vivoPayInfo.getCpOrderNo();
            hashMap.put(OOo0o0O.OOo0o0O(new byte[]{}, 244), cpOrderNo);
        }
        String channelInfo = ChannelInfoManager.getInstance().getChannelInfo();
        hashMap.put(OOo0o0O.OOo0o0O(new byte[]{}, 101), channelInfo);
        hashMap.put(OOo0o0O.OOo0o0O(new byte[]{}, 44), OOo0o0O.OOo0o0O(new byte[]{}, 228));
        // Both callbacks report through reportResult with the captured context. Success needs a
        // non-null result with code 200, and then the current channel info is sent as the message.
        DataRequest.request(StringResolver.baseUrl, hashMap, new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(LoadError loadError) {
                ReportHelper.reportResult(context, false, loadError.getMessage());
            }

            @Override
            public void onDataLoadSucceeded(DataResult dataResult) {
                if (dataResult == null || dataResult.getCode() != 200) {
                    // The failure message is the parsed data string, or an empty string when no
                    // result was parsed.
                    ReportHelper.reportResult(context, false, dataResult == null ? "" : (String) dataResult.getData());
                } else {
                    ReportHelper.reportResult(context, true, ChannelInfoManager.getInstance().getChannelInfo());
                }
            }
        }, new DataParser() {
            @Override
            public DataResult parseData(JSONObject jsonObject) throws JSONException {
                // A null object yields a null result, which onDataLoadSucceeded reports as a
                // failure. Code and data are set only when their keys are present.
                if (jsonObject == null) {
                    return null;
                }
                DataResult dataResult = new DataResult();
                if (jsonObject.has(OOo0o0O.OOo0o0O(new byte[]{}, 56))) {
                    dataResult.setData(jsonObject.getString(OOo0o0O.OOo0o0O(new byte[]{}, 33)));
                }
                if (jsonObject.has(OOooOO0.OOo0o0O(new byte[]{}, 195))) {
                    dataResult.setCode(jsonObject.getInt(OOooOO0.OOo0o0O(new byte[]{}, 136)));
                }
                return dataResult;
            }
        });
    }

    public static void onEvent(Context context, String event) {
    }
}
