/*
 * Builds and sends report requests carrying device, app and plugin details. ReportParams is a
 * lazily created, process-wide singleton bound to the application context. It owns a background
 * HandlerThread whose Handler callers can post to, and it caches a report UUID persisted through
 * PushRouter. In sendReport, fillParams copies caller, plugin, version and time values into the
 * map, and addDeviceIds then adds device identifiers subject to a blocklist, API level and a
 * stored preference. The map then goes to DataRequest.send, to an endpoint chosen by the result
 * code.
 */
package com.vivo.unionsdk.report;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.vivo.sdkplugin.params.PluginManager;
import com.vivo.sdkplugin.params.Params;
import com.vivo.unionsdk.PushRouter;
import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.account.SwitchManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.deviceid.DeviceIdInfo;
import com.vivo.unionsdk.deviceid.DeviceIdPreferences;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientStatus;
import com.vivo.unionsdk.request.DataRequest;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.UUID;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class ReportParams {
    private String uuid;
    private Handler handler;
    private static ReportParams instance;
    private Context context;
    private ReportParams(Context context) {
        this.context = context;
        // The started thread backs the Handler returned by getHandler, so work posted there runs
        // off the caller's thread.
        HandlerThread thread =
                new HandlerThread(OOo0o0O.OOo0o0O(new byte[]{}, 114));
        thread.start();
        handler = new Handler(thread.getLooper());
    }
    /**
     * Synchronized so concurrent first calls create only one instance; keeping the application
     * context avoids holding on to an Activity passed in.
     */
    public static synchronized ReportParams getInstance(Context context) {
        if (instance == null) {
            instance = new ReportParams(context.getApplicationContext());
        }
        return instance;
    }
    public Handler getHandler() {
        return handler;
    }
    /**
     * account and name travel as the plugin package and channel; when account is empty, fillParams
     * looks them up itself. Code 0 selects one endpoint and every other code the other.
     */
    public static void sendReport(Map<String, String> params,
            Context context, int code, String packageName, String account,
            String name, boolean caller) {
        String api;
        ReportParams.fillParams(params, context, code, packageName, account,
                name, caller);

        if (code == 0) {
            api = OOooOO0.OOo0o0O(new byte[]{}, 96);
        } else {
            api =
                    OOooOO0.OOo0o0O(new byte[]{}, 242);
        }
        DataRequest.send(api, params, null, null);
    }
    public String getUuid() {
        // Resolution order: the in-memory value, then the value saved through PushRouter, then a
        // new random UUID, which is saved so later calls and later processes reuse it.
        if (TextUtils.isEmpty(uuid)) {
            uuid = PushRouter.getInstance(context).getSavedUuid();
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                PushRouter.getInstance(context).saveUuid(uuid);
            }
        }
        return uuid;
    }
    private static void fillParams(Map<String, String> params,
            Context context, int code, String callerPckageName,
            String pluginPck, String plugnInChannel, boolean registed) {
        if (params == null) {
            params = new HashMap<>();
        }
        // An empty plugin package triggers a lookup by the caller's package: a known plugin
        // supplies both name and channel, otherwise the host package is used and the channel stays
        // as passed.
        if (TextUtils.isEmpty(pluginPck)) {
            Params plugin =
                    PluginManager.getInstance().getPluginByPkg(callerPckageName);
            if (plugin != null) {
                pluginPck = plugin.getName();
                plugnInChannel = plugin.getChannel();
            } else {
                pluginPck = PluginManager.getInstance().getHostPackage();
            }
        }
        final String mode = Device.getProductName();
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 132), mode);
        final String uuid = ReportParams.getInstance(context).getUuid();
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 181), uuid);
        final String uploadTime = String.valueOf(System.currentTimeMillis());
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 95), uploadTime);
        final String uploadTimeFormatKey = OOooOO0.OOo0o0O(new byte[]{}, 160);
        // Formatting the date is wrapped so a failure is only logged and the remaining fields are
        // still added.
        try {
            final String uploadTimeFormat =
                    String.valueOf(new Date(System.currentTimeMillis()));
            params.put(uploadTimeFormatKey,
                    uploadTimeFormat);
        } catch (Throwable e) {
            String t = e.toString();
            LOG.i(OOooOO0.OOo0o0O(new byte[]{}, 133), t);
        }
        final String appVersionName =
                Helpers.formatPackageVersion(context);
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 153),
                appVersionName);
        final String code2 = String.valueOf(code);
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 85), code2);
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 222),
                callerPckageName);
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 141),
                OOo0o0O.OOo0o0O(new byte[]{},
                        252));
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 106),
                pluginPck);
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 201),
                plugnInChannel);
        // The version code of a fixed package is added only while the switch is enabled;
        // concatenating with an empty string turns the number into text.
        if (SwitchManager.getInstance().isEnabled()) {
            String versionCode = "" +
                    Helpers.getAppVersionCode(context,
                            OOo0o0O.OOo0o0O(new byte[]{}, 140));
            params.put(OOooOO0.OOo0o0O(new byte[]{}, 21),
                    versionCode);
        }
        int sdkInt = android.os.Build.VERSION.SDK_INT;
        params.put(OOo0o0O.OOo0o0O(new byte[]{},
                255), String.valueOf(sdkInt));
        String dynamicVersion =
                OOooOO0.OOo0o0O(new byte[]{}, 254)
                        + DynamicClientStatus.getInstance().getVersion();
        params.put(
                OOooOO0.OOo0o0O(new byte[]{}, 77),
                dynamicVersion);
        // Channel info is added only when the caller flag is true.
        if (registed) {
            String channelId =
                    ChannelInfoManager.getInstance()
                            .getChannelInfo();
            params.put(OOooOO0.OOo0o0O(new byte[]{}, 228),
                    channelId);
        }
        // addDeviceIds reads the map as filled so far, including any values the caller supplied.
        addDeviceIds(params, context);
    }
    /**
     * Values that stop any identifiers from being added when found under the primary key read by
     * addDeviceIds; twelve entries, built once through an instance-initialiser subclass of
     * ArrayList.
     */
    private static final List<String> blockedValues =
            new ArrayList<String>() {
                {
                    add(OOooOO0.OOo0o0O(new byte[]{}, 25));
                    add(OOooOO0
                            .OOo0o0O(new byte[]{}, 224));
                    add(OOo0o0O.OOo0o0O(new byte[]{}, 200));
                    add(OOooOO0
                            .OOo0o0O(new byte[]{}, 122));
                    add(OOo0o0O.OOo0o0O(new byte[]{},
                            152));
                    add(OOo0o0O.OOo0o0O(new byte[]{}, 65));
                    add(OOooOO0.OOo0o0O(new byte[]{}, 64));
                    add(OOo0o0O.OOo0o0O(new byte[]{},
                            116));
                    add(OOooOO0
                            .OOo0o0O(new byte[]{}, 200));
                    add(OOooOO0.OOo0o0O(new byte[]{},
                            179));
                    add(OOo0o0O.OOo0o0O(new byte[]{}, 5));
                    add(OOo0o0O.OOo0o0O(new byte[]{}, 118));
                }
            };
    public static void addDeviceIds(Map<String, String> params,
            Context context) {
        String primaryId = params.get(OOooOO0.OOo0o0O(new byte[]{},
                221));
        // An empty primary value is never treated as blocked; a blocked one returns before any
        // identifier is put.
        if (!TextUtils.isEmpty(primaryId) && blockedValues.contains(primaryId)) {
            LOG.i(OOooOO0.OOo0o0O(new byte[]{}, 76),
                    OOooOO0.OOo0o0O(new byte[]{}, 88));
            return;
        }
        String secondaryId = params.get(OOo0o0O.OOo0o0O(new byte[]{}, 90));
        // A second early exit: the primary value equals either of two specific values while the
        // secondary one is missing or empty.
        if ((TextUtils.equals(primaryId,
                OOooOO0.OOo0o0O(new byte[]{}, 184))
                || TextUtils.equals(primaryId,
                        OOooOO0.OOo0o0O(new byte[]{}, 72)))
                && TextUtils.isEmpty(secondaryId)) {
            LOG.i(OOo0o0O.OOo0o0O(new byte[]{},
                    146),
                    OOo0o0O.OOo0o0O(new byte[]{}, 95));
            return;
        }
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        // The identifier lookup runs only from API 28 (P) upward; below that, none of these keys
        // are written.
        if (sdkVersion >= android.os.Build.VERSION_CODES.P) {
            IdInfo idInfo = Device.getDeviceAvalidIds(context);
            if (idInfo != null) {
                final String vaid = idInfo.getVaid();
                params.put(
                        OOo0o0O.OOo0o0O(new byte[]{}, 184),
                        vaid);
                String extraId = "";
                // Only a DeviceIdInfo can supply the extra id; other IdInfo types start from an
                // empty string and rely on the stored preference.
                if (idInfo instanceof DeviceIdInfo) {
                    extraId = ((DeviceIdInfo) idInfo).getExtraId();
                }
                // fall back to the locally stored value
                if (TextUtils.isEmpty(extraId)) {
                    extraId = new DeviceIdPreferences(context).getString(
                            OOo0o0O.OOo0o0O(new byte[]{}, 193), "");
                }
                params.put(
                        OOo0o0O.OOo0o0O(new byte[]{}, 131),
                        extraId);
            } else {
                // When no ids are available, two keys get empty strings instead of being left out.
                params.put(
                        OOo0o0O.OOo0o0O(new byte[]{}, 205),
                        "");
                params.put(
                        OOooOO0.OOo0o0O(new byte[]{}, 173),
                        "");
            }
        }
        boolean imeiEnabled = false;
        // A null context leaves the flag false, so no IMEI is read.
        if (context != null) {
            imeiEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                           OOooOO0.OOo0o0O(new byte[]{}, 219), false);
        }
        // The IMEI is added only when the stored flag is on and the device runs below API 29 (Q);
        // both conditions must hold.
        if (imeiEnabled && sdkVersion < android.os.Build.VERSION_CODES.Q) {
            String imei = Device.getImei(context);
            params.put(
                    OOooOO0.OOo0o0O(new byte[]{}, 240),
                    imei);
        }
    }
}
