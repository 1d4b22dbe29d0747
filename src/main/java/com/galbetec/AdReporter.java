/*
 * Builds key/value reports about the ready plugin, install outcomes and ad status, and hands them
 * to a PluginInterface created by PluginLoader.createPluginInstance. One shared instance, reached
 * through getInstance, owns pendingReports, where deferred reports wait until flushPendingReports
 * sends them. reportAdEvent and reportInstallEvent read fields from LightApp's ready DownloadTask
 * plus timing and result, then either send at once or cache, while reportStatus sends through the
 * application held by AdInitializer. Exceptions raised while sending are swallowed inside the send
 * methods, so callers see no reporting failure.
 */
package com.galbetec;

import android.app.Application;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.manager.entity.DownloadTask;
import com.vivo.mobilead.bridge.PluginInterface;
import com.galbetec.adwrapper.AdInitializer;

import java.util.HashMap;
import java.util.Map;

import stringguard.runtime.core.codec.impl.StringDecoder;
import stringguard.runtime.core.codec.impl.ByteDecoder;

public class AdReporter {
    public static volatile AdReporter instance;
    /**
     * Keyed by event type, so caching a second report of the same type replaces the first; at most
     * one set of notes per type waits for the next flush.
     */
    public HashMap<String, HashMap<String, String>> pendingReports = new HashMap<>();

    /**
     * The volatile field plus the second null check inside the lock make racing threads share one
     * instance instead of each creating its own.
     */
    public static AdReporter getInstance() {
        if (instance == null) {
            synchronized (AdReporter.class) {
                if (instance == null) {
                    instance = new AdReporter();
                }
            }
        }
        return instance;
    }

    /**
     * t is a start time in milliseconds; the report carries the time elapsed since it, and errMsg
     * is added only when result is -1.
     */
    public void reportAdEvent(Application app, String errMsg, long t, int result, boolean success) {
        HashMap<String, String> notes = new HashMap<>();
        DownloadTask item = LightApp.getInstance().getReadyPlugin();
        // Plugin fields are added only when LightApp has a ready plugin; otherwise the report
        // holds only timing, result and any error text.
        if (item != null) {
            notes.put(StringDecoder.decode(new byte[]{}, 224), String.valueOf(item.status));
            notes.put(StringDecoder.decode(new byte[]{}, 205), String.valueOf(item.appName));
            notes.put(ByteDecoder.decode(new byte[]{}, 44), String.valueOf(item.priority));
            notes.put(StringDecoder.decode(new byte[]{}, 193), String.valueOf(item.hash));
        }
        if (result == -1) {
            notes.put(ByteDecoder.decode(new byte[]{}, 220), errMsg);
        }
        // For example, if t was read 250 ms before this line runs, the stored value is "250".
        notes.put(ByteDecoder.decode(new byte[]{}, 199), String.valueOf(System.currentTimeMillis() - t));
        notes.put(ByteDecoder.decode(new byte[]{}, 248), String.valueOf(result));
        // Successful events go out now; failed ones wait in pendingReports under one fixed event
        // type until flushPendingReports runs.
        if (success) {
            getInstance().sendPluginReport(app, StringDecoder.decode(new byte[]{}, 133), notes);
        } else {
            getInstance().cachePendingReport(ByteDecoder.decode(new byte[]{}, 177), notes);
        }
    }

    /**
     * A new plugin instance is created for each call; if it is null, or creation or reporting
     * throws, nothing is sent and no error reaches the caller.
     */
    public void sendPluginReport(Application application, String eventType, HashMap<String, String> map) {
        try {
            PluginInterface plugin = (PluginInterface) PluginLoader.createPluginInstance(application);
            if (plugin != null) {
                plugin.reportPlugin(eventType, map);
            }
        } catch (Exception exception) {
            // reporting failures are ignored
        }
    }

    /**
     * Uses the application from AdInitializer rather than one passed in, and the single-argument
     * reportPlugin that takes no event type; a null application skips the report.
     */
    public void sendReportWithCurrentApp(Map<String, String> map) {
        try {
            Application app = AdInitializer.getInstance().getApplication2();
            if (app != null) {
                PluginInterface plugin = (PluginInterface) PluginLoader.createPluginInstance(app);
                if (plugin != null) {
                    plugin.reportPlugin(map);
                }
            }
        } catch (Exception exception) {
            // reporting failures are ignored
        }
    }

    /**
     * The plugin is created once for all queued types, and the map is cleared even when that
     * plugin is null, so queued reports are then dropped unsent. An exception during sending skips
     * clear, leaving the queue intact.
     */
    public void flushPendingReports(Application app) {
        try {
            if (!this.pendingReports.isEmpty()) {
                PluginInterface plugin = (PluginInterface) PluginLoader.createPluginInstance(app);
                for (String eventType : this.pendingReports.keySet()) {
                    if (plugin != null) {
                        plugin.reportPlugin(eventType, this.pendingReports.get(eventType));
                    }
                }
                this.pendingReports.clear();
            }
        } catch (Exception exception) {
            // reporting failures are ignored
        }
    }

    /**
     * message is added only when code is 0; realAdapterPkg passes through String.valueOf, so null
     * is stored as the text "null", and usePlugin selects one of two fixed values.
     */
    public void reportStatus(String pkgName, String cid, String reqSource, int code, String message, String realAdapterPkg, boolean usePlugin) {
        Map<String, String> notes = new HashMap<>();
        notes.put(StringDecoder.decode(new byte[]{}, 4), pkgName);
        notes.put(ByteDecoder.decode(new byte[]{}, 8), cid);
        notes.put(ByteDecoder.decode(new byte[]{}, 172), reqSource);
        notes.put(StringDecoder.decode(new byte[]{}, 128), StringDecoder.decode(new byte[]{}, 224));
        notes.put(ByteDecoder.decode(new byte[]{}, 118), String.valueOf(code));
        if (code == 0) {
            notes.put(StringDecoder.decode(new byte[]{}, 18), message);
        }
        notes.put(StringDecoder.decode(new byte[]{}, 111), String.valueOf(realAdapterPkg));
        notes.put(StringDecoder.decode(new byte[]{}, 125), usePlugin ? StringDecoder.decode(new byte[]{}, 79) : ByteDecoder.decode(new byte[]{}, 136));
        getInstance().sendReportWithCurrentApp(notes);
    }

    public void cachePendingReport(String eventType, HashMap<String, String> map) {
        this.pendingReports.put(eventType, map);
    }

    /**
     * Unlike reportAdEvent, t is stored as given rather than as elapsed time, and processHash is
     * added only on failure.
     */
    public void reportInstallEvent(Application app, boolean success, long t, int result, String processHash) {
        HashMap<String, String> notes = new HashMap<>();
        DownloadTask item = LightApp.getInstance().getReadyPlugin();
        if (item != null) {
            notes.put(StringDecoder.decode(new byte[]{}, 221), String.valueOf(item.status));
            notes.put(ByteDecoder.decode(new byte[]{}, 12), String.valueOf(item.appName));
            notes.put(StringDecoder.decode(new byte[]{}, 94), String.valueOf(item.priority));
        }
        notes.put(ByteDecoder.decode(new byte[]{}, 80), String.valueOf(result));
        notes.put(ByteDecoder.decode(new byte[]{}, 110), success ? StringDecoder.decode(new byte[]{}, 172) : ByteDecoder.decode(new byte[]{}, 13));
        notes.put(StringDecoder.decode(new byte[]{}, 255), String.valueOf(t));
        if (!success) {
            notes.put(StringDecoder.decode(new byte[]{}, 93), processHash);
        }
        // Only a failure while PluginLoader.shouldUsePlugin() holds is deferred; successes, and
        // failures when the plugin is not in use, are sent at once.
        if (!success && PluginLoader.shouldUsePlugin()) {
            getInstance().cachePendingReport(StringDecoder.decode(new byte[]{}, 233), notes);
        } else {
            getInstance().sendPluginReport(app, ByteDecoder.decode(new byte[]{}, 36), notes);
        }
    }
}
