/*
 * Singleton holding a reporting switch, an attempt count and a poll interval. reportLaunch sends
 * one of two reports depending on ConfigManager.checkEnabled, falls back to the legacy path when
 * that check fails, and then calls init. init refreshes a device-dependent config entry to publish
 * a match result to PushRouter, and may start UpdateChecker when a config flag, the API level, the
 * app type and the device allow it. The poll interval changes only while enabled is false, and
 * reportLaunch sets it back to true on each launch.
 */
package com.vivo.unionsdk.account;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.unionsdk.PushRouter;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.update.check.UpdateChecker;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import encoded.strings.runtime.decode.support.StringDecoder;
import encoded.strings.runtime.decode.support.ByteDecoder;

public class SwitchManager {

    /**
     * Sent only in the report built when checkEnabled fails.
     */
    private int pollInterval = 1;

    /**
     * Passed to checkEnabled and used as the report count in the disabled branch.
     */
    private int maxAttempts = 1;
    private boolean enabled = true;

    public static class InstanceHolder {
        public static final SwitchManager INSTANCE = new SwitchManager();
    }

    public static SwitchManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public SwitchManager() {

    }

    private void registerMobileCheck(final Context context) {
        // The key depends on whether the device is a vivo phone, and the same key labels the
        // result stored in PushRouter.
        final String configKey = Helpers.isVivoMobile() ? StringDecoder.decode(new byte[]{}, 47) : ByteDecoder.decode(new byte[]{}, 252);
        ConfigCache.getInstance().refresh(context.getPackageName(), new ConfigCache.Callback2() {
            @Override
            public void onUpdate() {
                String configValue =  ConfigCache.getInstance().getString(configKey, "");
                boolean valueMatched = false;
                // An empty value means no match; otherwise it matches on a fixed marker or on this
                // device's product name.
                if (!TextUtils.isEmpty(configValue)) {
                    valueMatched = configValue.contains(ByteDecoder.decode(new byte[]{}, 120))
                            || configValue.contains(Device.getProductName());
                }
                PushRouter.getInstance(context).setCheckResult(configKey, valueMatched);
            }
        });
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Once maxAttempts is -1 it is never changed here again; for example, configure(true, -1)
     * followed by configure(true, 5) keeps -1.
     */
    public void configure(boolean enabled, int maxAttempts) {
        this.enabled = enabled;
        if (this.maxAttempts != -1) {
            this.maxAttempts = maxAttempts;
        }
    }

    /**
     * <p>begin update check</p>
     *
     */
    public void init(Context context) {
        // A null context skips both checks; reportLaunch would already have thrown on it when it
        // fetched the application context.
        if (context == null) {
            LOG.e(ByteDecoder.decode(new byte[]{}, 249), ByteDecoder.decode(new byte[]{}, 20));
            return;
        }
        registerMobileCheck(context);
        String configValue = ConfigCache.getInstance().getString(StringDecoder.decode(new byte[]{}, 12), ByteDecoder.decode(new byte[]{}, 91));
        boolean matchedSwitch = TextUtils.equals(configValue, StringDecoder.decode(new byte[]{}, 149));
        int embeddedVersion = 23;
        // The minimum API level comes from config, with 23 passed as the default.
        int verifyVersion = Helpers.stringToInt(ConfigCache.getInstance().getString(StringDecoder.decode(new byte[]{}, 7), String.valueOf(embeddedVersion)), embeddedVersion);
        // All four conditions must hold; with verifyVersion 23 on an API 22 device, for example,
        // no update check starts.
        if (Helpers.isThirdApp() && matchedSwitch && Build.VERSION.SDK_INT >= verifyVersion && !Helpers.isVivoMobile()) {
            UpdateChecker.checkUpdate(context);
        }

        LOG.d(ByteDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 88) + Helpers.isVivoMobile());
    }

    /**
     * <p>begin update report</p>
     *
     */
    public void reportLaunch(Context context) {
        // Reset on every launch, so setPollInterval has no effect again until configure(false,
        // ...) is called.
        enabled = true;
        Context appContext = context.getApplicationContext();
        // When enabled, the report carries a timestamp and a fixed count of 1 and is sent with the
        // application context.
        if (ConfigManager.getInstance().checkEnabled(context, maxAttempts)) {
            HashMap<String, String> params = new HashMap<String, String>();
            String seq = String.valueOf(System.currentTimeMillis());
            params.put(StringDecoder.decode(new byte[]{}, 55), seq);
            params.put(ByteDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 208));
            params.put(ByteDecoder.decode(new byte[]{}, 80), ByteDecoder.decode(new byte[]{}, 0));

            ReportHelper.sendReport(params, appContext, 1, appContext.getPackageName(), null);
        } else {
            // Otherwise the report carries the current pollInterval and uses maxAttempts with the
            // caller's context.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(ByteDecoder.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 221));
            String freshPollInterval = String.valueOf(pollInterval);
            params.put(StringDecoder.decode(new byte[]{}, 143), freshPollInterval);
            ReportHelper.sendReport(params, context, maxAttempts, context.getPackageName(), null);
        }

        // checkEnabled is called a second time, and the legacy fallback follows that second
        // result.
        if(!ConfigManager.getInstance().checkEnabled(context, maxAttempts)) {
            UnionManager.getInstance().fallbackToLegacy();
        }

        LOG.d(StringDecoder.decode(new byte[]{}, 45), ByteDecoder.decode(new byte[]{}, 85));
        // init runs after the reports, so the device check and update check repeat on every
        // launch.
        init(context);

    }

    /**
     * <p>设置轮询时间间隔</p>
     * @param pollInterval 轮询间隔
     */
    public void setPollInterval(int pollInterval) {
        // 上送总开关打开时，轮询间隔开关不起作用
        if (enabled) {
            // enabled is true after any reportLaunch, so the interval is kept only after
            // configure(false, ...) has turned it off.
            return;
        }
        this.pollInterval = pollInterval;
    }
}
