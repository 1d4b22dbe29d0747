package com.vivo.unionsdk.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Keeps the record of the client plugin that was downloaded and installed (UpdateInfo as JSON)
 * and decides which offered plugin packages the updater leaves alone.
 */
public class PluginRepository {
    static final String PREFS = "union_plugin_repository";
    static final String KEY_UPDATE_INFO = "updateInfo";

    private final Context context;
    private final SharedPreferences prefs;

    private PluginRepository(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The framework keeps one SharedPreferences per name, so each wrapper sees the same store. */
    public static PluginRepository getInstance(Context context) {
        return new PluginRepository(context.getApplicationContext());
    }

    /** @return the stored plugin record, or null when none is stored or it cannot be read */
    public UpdateInfo getUpdateInfo() {
        String json = prefs.getString(KEY_UPDATE_INFO, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return UpdateInfo.fromJson(json);
    }

    public void save(UpdateInfo updateInfo) {
        if (updateInfo == null) {
            prefs.edit().remove(KEY_UPDATE_INFO).apply();
            return;
        }
        prefs.edit().putString(KEY_UPDATE_INFO, UpdateInfo.toJson(updateInfo)).apply();
    }

    /**
     * @return true for an offer that names no package, or a package that is installed on the
     * device as an app of its own: the SDK then talks to that app and does not load it as a plugin
     */
    public boolean isIgnored(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
