package com.vivo.mobilead.antifraud;

import android.content.Context;

import com.vivo.mobilead.antifraud.crashreport.AppContextHolder;
import com.vivo.mobilead.antifraud.crashreport.ContextHolder;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdCollector;
import com.vivo.mobilead.antifraud.deviceid.DeviceIdFetcher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Entry of the anti-fraud device-id SDK: {@link #create} keeps the host's options and context,
 * opens the local id stores and starts the polling that asks the server for the device id (smid);
 * the server's answer reaches the callback registered with {@link #registerServerIdCallback}.
 */
public final class VivoAntiFraud {

    public static volatile VivoOption option;
    private static volatile IServerSmidCallback serverIdCallback;

    private VivoAntiFraud() {
    }

    /** Receives the device id read by {@link DeviceIdFetcher#requestDeviceId}. */
    public interface IDeviceIdCallback {
        void onResult(String deviceId);
    }

    /** Receives the server's device id, or an error code (-1 soft, -2 retry, -3 fatal). */
    public interface IServerSmidCallback {
        void onSuccess(String smid);

        void onError(int code);
    }

    /** The host's settings for the SDK. */
    public static class VivoOption {
        private String organization;
        private String appId;
        private String appKey;
        private String publicKey;
        private String url;
        private String confUrl;
        private Set<String> notCollect = new HashSet<>();
        private boolean queryEnabled = true;
        private boolean infoFlagEnabled;
        private Map<String, String> requestParams = new HashMap<>();

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        /** The app key sent with reports: the organization code the host registered. */
        public String getAppKey() {
            return appKey != null ? appKey : organization;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getPublicKey() {
            return publicKey;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setConfUrl(String confUrl) {
            this.confUrl = confUrl;
        }

        public String getConfUrl() {
            return confUrl;
        }

        /** The items the SDK must not collect. */
        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect == null ? new HashSet<String>() : new HashSet<>(notCollect);
        }

        public Set<String> getBlacklist() {
            return notCollect;
        }

        /** Where the device-id query goes. */
        public String getRequestEndpoint() {
            return url;
        }

        public Map<String, String> getRequestParams() {
            return requestParams;
        }

        public boolean isQueryEnabled() {
            return queryEnabled;
        }

        public void setQueryEnabled(boolean queryEnabled) {
            this.queryEnabled = queryEnabled;
        }

        public boolean isInfoFlagEnabled() {
            return infoFlagEnabled;
        }

        public void setInfoFlagEnabled(boolean infoFlagEnabled) {
            this.infoFlagEnabled = infoFlagEnabled;
        }
    }

    /**
     * Keeps the options and context, opens the id stores (keyed by the organization and app id)
     * and starts polling the server. False when context or options are missing.
     */
    public static synchronized boolean create(Context context, VivoOption vivoOption) {
        if (context == null || vivoOption == null) {
            return false;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppContextHolder.context = appContext;
        ContextHolder.context = appContext;
        option = vivoOption;
        DeviceIdCollector.getInstance().init(vivoOption.getOrganization(), vivoOption.getAppId());
        DeviceIdFetcher.getInstance().startPolling();
        return true;
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        serverIdCallback = callback;
    }

    public static IServerSmidCallback getServerIdCallback() {
        return serverIdCallback;
    }
}
