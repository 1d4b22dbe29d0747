/*
 * Keeps the application context, app id and VivoConfigInfo given to init, and uses them when
 * activate starts SdkClientManager and sends a report. It also decides whether a feature is
 * enabled from PushRouter flags, the device type and whether activate has run. init must come
 * before activate, because activate reads appContext.
 */
package com.vivo.unionsdk.account;

import android.content.Context;

import com.vivo.unionsdk.PushRouter;
import com.vivo.unionsdk.client2.SdkClientManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class ConfigManager {
    public static class ConfigManagerHolder {
        public static ConfigManager INSTANCE = new ConfigManager();
    }

    private String appId;
    /**
     * Set only by activate and never reset; on non-vivo devices it decides resolveFlag whenever
     * the flag passed in is false.
     */
    private boolean initialized = false;
    private Context appContext;

    private VivoConfigInfo configInfo;

    public static ConfigManager getInstance() {
        return ConfigManagerHolder.INSTANCE;
    }

    public void init(Context ctx, String appId, VivoConfigInfo configInfo) {
        this.appContext = ctx.getApplicationContext();
        this.appId = appId;
        this.configInfo = configInfo;
    }

    private ConfigManager() {
        // no ops
    }

    public void activate() {
        initialized = true;
        LOG.d(OOooOO0.OOo0o0O(new byte[]{}, 233), OOooOO0.OOo0o0O(new byte[]{}, 31));
        SdkClientManager.getInstance().initClient(appContext, appId, configInfo);
        HashMap<String, String> extra = new HashMap<>();
        extra.put(OOooOO0.OOo0o0O(new byte[]{}, 7), OOooOO0.OOo0o0O(new byte[]{}, 177));
        ReportHelper.sendReport(extra, appContext, 1, appContext.getPackageName(), null);
    }

    /**
     * Example: on a vivo device the flag is returned unchanged; elsewhere true stays true and
     * false becomes initialized.
     */
    public boolean resolveFlag(boolean flag) {
        if (Helpers.isVivoMobile() || flag) {
            return flag;
        }
        return initialized;
    }

    /**
     * On vivo devices one flag is used directly; elsewhere a different flag is negated. Example:
     * non-vivo device, type 2, after activate: enabled becomes false, then resolveFlag(false)
     * returns initialized, which is true.
     */
    public boolean checkEnabled(Context ctx, int type) {
        boolean enabled;
        if (Helpers.isVivoMobile()) {
            enabled = PushRouter.getInstance(ctx).getBoolean(OOooOO0.OOo0o0O(new byte[]{}, 168));
        } else {
            enabled = !PushRouter.getInstance(ctx).getBoolean(OOo0o0O.OOo0o0O(new byte[]{}, 41));
        }
        String check = OOooOO0.OOo0o0O(new byte[]{}, 48) + Helpers.isVivoMobile() + OOooOO0.OOo0o0O(new byte[]{}, 46) + enabled;
        LOG.d(OOo0o0O.OOo0o0O(new byte[]{}, 128), check);

        if (type == 2) {
            enabled = false;
        }
        return getInstance().resolveFlag(enabled);
    }
}
