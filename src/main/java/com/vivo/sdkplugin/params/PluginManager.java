/*
 * Process-wide registry that maps package names to plugin parameter ids and ids to Params objects.
 * init must run first with a Context, because register reads the application package name from it.
 * register stores entries only when the given package equals that name, saving the params and any
 * parent under their ids. getPluginByPkg resolves a package in two steps through both maps, and
 * ReportInfo looks up parents by id through getPluginById.
 */
package com.vivo.sdkplugin.params;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

import textcodec.runtime.support.core.decode.StringDecoder;
import textcodec.runtime.support.core.decode.ByteDecoder;

public class PluginManager {

    private static PluginManager instance;

    private Context context;
    private String hostPackage;
    private HashMap<String, String> pkgToId = new HashMap<String, String>();
    private HashMap<String, Params> idToPlugin = new HashMap<String, Params>();

    private PluginManager() {
    }

    /**
     * Lazily creates the single instance, and synchronized keeps concurrent first calls from
     * creating two.
     */
    public static synchronized PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public Params getPluginById(String id) {
        Params params = idToPlugin.get(id);
        return params;
    }

    public void setHostPackage(String hostPackage) {
        this.hostPackage = hostPackage;
    }

    public String getHostPackage() {
        return hostPackage;
    }

    public void init(Context ctx) {
        // Only the first call stores a context, and later calls are ignored; the application
        // context is kept rather than the caller's.
        if (context != null) {
            return;
        }
        context = ctx.getApplicationContext();
    }

    public void register(String pkg, Params params, Params parentParams) {
        final String msg = ByteDecoder.decode(new byte[]{},22)
                + pkg + StringDecoder.decode(new byte[]{},110) + context.getPackageName();
        LOG.i(ByteDecoder.decode(new byte[]{},29), msg);
        // A registration for any other package is logged and then dropped.
        if (context.getPackageName().equals(pkg)) {
            synchronized (idToPlugin) {
                idToPlugin.put(params.getId(), params);
                if (parentParams != null) {
                    // The parent is put second, so a parent sharing params' id replaces it in the
                    // map.
                    idToPlugin.put(parentParams.getId(), parentParams);
                }
            }
            pkgToId.put(pkg, params.getId());
        }
    }

    public void unregister(String pkg, int i) {
        // Only the package-to-id mapping is removed; the Params stay in idToPlugin and can still
        // be reached by id.
        pkgToId.remove(pkg);
    }

    public Params getPluginByPkg(String pkg) {
        // Returns null for an empty package, an empty registry or a package with no id, and also
        // when an id has no Params entry.
        if (!TextUtils.isEmpty(pkg) && pkgToId.size() > 0) {
            String id = pkgToId.get(pkg);
            if (TextUtils.isEmpty(id)) {
                return null;
            }
            return idToPlugin.get(id);
        }
        return null;
    }
}
