/*
 * Keeps server-provided configuration as key/value strings in ConfigPreferences and refreshes it
 * from the config endpoint at most once per configured interval. The single shared instance needs
 * init before any other call, since init creates the preferences, the listener list and the
 * main-thread handler. refresh queues the caller's listener and skips the network when the package
 * is blacklisted or the cache is still fresh. Otherwise it requests new values. Listeners always
 * run on the main thread and are dropped after each notification.
 */
package com.vivo.unionsdk.config;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.PushRouter;
import com.vivo.unionsdk.StringResolver;
import com.vivo.unionsdk.account.AccountCookieManager;
import com.vivo.unionsdk.request.DataLoadCallback;
import com.vivo.unionsdk.request.DataRequest;
import com.vivo.unionsdk.request.DataResult;
import com.vivo.unionsdk.request.LoadError;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import strings.runtime.decode.core.util.StringDecoder;
import strings.runtime.decode.core.util.ByteDecoder;

/**
 * remote config cache manager
 *
 */
public class ConfigCache {
    /**
     * Interval in minutes used when preferences hold no interval value; multiplied by
     * MILLIS_PER_MINUTE, 60 gives 3,600,000 ms.
     */
    private static long DEFAULT_INTERVAL_MINUTES = 60; // 1小时
    private static long MILLIS_PER_MINUTE = 60000; // 1 min
    private Context context;
    private ConfigPreferences preferences;
    /**
     * Pending listeners; each is notified once and then removed by notifyListeners.
     */
    private List<Callback2> listeners;
    private boolean loading;
    private Handler mainHandler;

    private ConfigCache() {
    }

    public static ConfigCache getInstance() {
        return Holder.getInstance();
    }

    /**
     * Stores the application context rather than the given one, so an Activity passed here is not
     * held by the singleton.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        preferences = new ConfigPreferences(this.context);
        listeners = new Vector<Callback2>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static class Holder {
        private static final ConfigCache INSTANCE = new ConfigCache();

        public static ConfigCache getInstance() {
            return INSTANCE;
        }
    }

    public interface Callback2 {
        void onUpdate();
    }

    public void refresh(String packageName, Callback2 callback) {
        LOG.i(StringDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 63) + packageName);
        if (callback != null) {
            listeners.add(callback);
        }

        boolean intercepted = false;
        //获取黑名单，如果当前的包名在黑名单里，则不请求配置
        String blackList = preferences.getString(ByteDecoder.decode(new byte[]{}, 103), "");
        // The blacklist test is a substring match on the stored string, so a package name found
        // anywhere in it, even inside a longer name, is blocked; an empty package name is never
        // blocked.
        if (!TextUtils.isEmpty(packageName) && blackList.contains(packageName)) {
            LOG.i(StringDecoder.decode(new byte[]{}, 182), ByteDecoder.decode(new byte[]{}, 191));
            intercepted = true;
        }

        //判断缓存是否过期，如果没有过期，则不请求配置
        long lastUpdateTime = PushRouter.getInstance(context).getLastUpdateTime();
        boolean cacheValid = false;
        try {
            // The interval is stored as minutes in a string: "30" gives 30 * 60000 = 1,800,000 ms,
            // and the cache counts as valid while lastUpdateTime plus that is later than now. A
            // non-numeric value throws, is logged, and leaves the cache treated as stale.
            long updateRate = Integer.parseInt(preferences.getString(ByteDecoder.decode(new byte[]{}, 198), String.valueOf(DEFAULT_INTERVAL_MINUTES))) * MILLIS_PER_MINUTE;
            LOG.i(StringDecoder.decode(new byte[]{}, 2), ByteDecoder.decode(new byte[]{}, 39) + updateRate);
            LOG.i(StringDecoder.decode(new byte[]{}, 202), ByteDecoder.decode(new byte[]{}, 60) + lastUpdateTime);
            LOG.i(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 205) + System.currentTimeMillis());
            if (lastUpdateTime + updateRate > System.currentTimeMillis()) {
                cacheValid = true;
            }
        } catch (Exception e) {
            String error = ByteDecoder.decode(new byte[]{}, 65) + e;
            LOG.e(StringDecoder.decode(new byte[]{}, 20), error);
        }

        if (intercepted || cacheValid) {
            notifyListeners();
            return;
        }
        // When an earlier update exists, listeners get the stored values right away while a new
        // request still runs; once notified they are cleared, so the notification after the
        // request reaches only listeners registered after that.
        if (lastUpdateTime != 0) {
            notifyListeners();
        }
        requestConfig(packageName);
    }

    private void notifyListeners() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main looper; the list is cleared after the loop so each registration
                // fires once.
                for (Callback2 i : listeners) {
                    i.onUpdate();
                }
                listeners.clear();
            }
        });
    }

    private void requestConfig(String packageName) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(ByteDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 207));
        params.put(ByteDecoder.decode(new byte[]{}, 90), packageName);
        params.put(ByteDecoder.decode(new byte[]{}, 204), ByteDecoder.decode(new byte[]{}, 165));

        // On API level 29 and above an extra parameter is read from a new ConfigPreferences and
        // sent, empty if it was never stored.
        if (Build.VERSION.SDK_INT >= 29) {
            ConfigPreferences configPreferences = new ConfigPreferences(context);
            String cfgPkg = configPreferences.getString(ByteDecoder.decode(new byte[]{}, 130), "");
            params.put(StringDecoder.decode(new byte[]{}, 4), cfgPkg);
        }

        String lastAccount = AccountCookieManager.getInstance(context).getLastAccount();
        params.put(StringDecoder.decode(new byte[]{}, 15), lastAccount);

        DataLoadCallback dataCallback = new DataLoadCallback() {
            @Override
            public void onDataLoadFailed(LoadError error) {
                // A failure still notifies listeners so they go on with whatever values are
                // already stored.
                LOG.i(StringDecoder.decode(new byte[]{}, 141), StringDecoder.decode(new byte[]{}, 33) + error.toString());
                notifyListeners();
                loading = false;
            }

            @Override
            public void onDataLoadSucceeded(DataResult result) {
                // The cast expects the ConfigParser result, a map of string values. New values are
                // saved before listeners run, so their reads see them. The update time is recorded
                // only on success, so a failed request leaves the cache stale for the next
                // refresh.
                Map<String, String> data = (Map<String, String>) result.getData();
                if (data != null) {
                    preferences.saveAll(data);
                }
                notifyListeners();
                PushRouter.getInstance(context).setLastUpdateTime(System.currentTimeMillis());
                loading = false;
            }
        };

        DataRequest.request(StringResolver.CONFIG_URL, params, dataCallback, new ConfigParser(context));
    }
}
