package com.ae.init.watch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What each initialised ad SDK (by its type number) reported about the host app when it started:
 * app id, package name, version name and version code. The reports copy these values into their
 * maps; a type no SDK started for has no watcher (null).
 */
public class AdWatchers {
    private static final AdWatchers INSTANCE = new AdWatchers();

    private final Map<Integer, InitWatcher> watchers = new ConcurrentHashMap<>();

    private AdWatchers() {
    }

    public static AdWatchers getInstance() {
        return INSTANCE;
    }

    /** Records the host app values an SDK of the given type started with. */
    public void onInit(int type, String appId, String packageName, String versionName, String versionCode) {
        watchers.put(type, new InitWatcher(appId, packageName, versionName, versionCode));
    }

    public InitWatcher getInitWatcher(int type) {
        return watchers.get(type);
    }

    public static class InitWatcher {
        private final String appId;
        private final String packageName;
        private final String versionName;
        private final String versionCode;

        InitWatcher(String appId, String packageName, String versionName, String versionCode) {
            this.appId = appId;
            this.packageName = packageName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getAppId() {
            return appId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getVersionCode() {
            return versionCode;
        }
    }
}
