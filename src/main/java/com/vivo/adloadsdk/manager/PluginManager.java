/*
 * Keeps track of downloaded plugin archives and starts the one last in use. Download tasks are
 * held in an in-memory map and in a database, both keyed by each task's status field. init must
 * run first: it creates the load manager and database, then loadCurrentPlugin reads the first
 * stored segment and either activates and registers its plugin or wipes stored data, and stale
 * entries are pruned on a background executor. Finished downloads go through finishDownload, then
 * verifyAndInstall, then onLoadResult and saveEntry. Load requests made after init go to
 * ApkLoadManager, whose results also reach saveEntry through callback.
 */
package com.vivo.adloadsdk.manager;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.adloadsdk.AdLogger;
import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.activity.PluginApplication;
import com.vivo.adloadsdk.activity.base.PluginComponentFactory;
import com.vivo.adloadsdk.activity.base.PluginContext;
import com.vivo.adloadsdk.datareporter.ReportHelper;
import com.vivo.adloadsdk.datareporter.ReportManager2;
import com.vivo.adloadsdk.file.FileUtils2;
import com.vivo.adloadsdk.file.PluginDirs;
import com.vivo.adloadsdk.loader.PluginClassLoader;
import com.vivo.adloadsdk.loader.PluginLoadInfo;
import com.vivo.adloadsdk.manager.base.AdManagerBase;
import com.vivo.adloadsdk.manager.base.ApkLoadManager;
import com.vivo.adloadsdk.manager.base.LoadListener;
import com.vivo.adloadsdk.manager.check.InstallChecker;
import com.vivo.adloadsdk.manager.db.DownloadDbManager;
import com.vivo.adloadsdk.manager.entity.DownloadSegment;
import com.vivo.adloadsdk.manager.entity.DownloadTask;
import com.vivo.adloadsdk.security.SignatureUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import strings.decode.text.decode.decode.StringDecoder;
import strings.decode.text.decode.decode.ByteDecoder;

/**
 * Process-wide instance reached through getInstance; every field is shared state, and only the map
 * sweeps in clearStaleEntries and clearAll hold lock.
 */
public class PluginManager {
    /**
     * Set true only after init finishes without an exception; it blocks a second init and gates
     * requestLoad.
     */
    private boolean initialized = false;
    private final Object lock = new Object();
    private PluginManager() {
    }

    /**
     * Set by activatePlugin; its status becomes the pluginId of the segment written in saveEntry
     * and the id passed in loadPlugin.
     */
    private PluginLoadInfo currentPlugin;
    private boolean reportEnabled;
    /**
     * Null until getEntries fills it from the database; getEntries reloads it whenever it is null
     * or empty.
     */
    private ConcurrentHashMap<Integer, DownloadTask> entries;
    private DownloadDbManager database;
    /**
     * First row of the segment table read at startup: status is the key of the last saved task,
     * pluginId the plugin that was active when it was saved.
     */
    private DownloadSegment currentRecord;
    private ApkLoadManager loadManager;
    private Application application;
    /**
     * Receives results from the load manager; a null task is ignored, while any other task is
     * logged and handed to onLoadResult, which persists it.
     */
    private LoadListener callback = new LoadListener() {
        @Override
        public void onResult(DownloadTask downloadTask, boolean result) {
            if (downloadTask != null) {
                String status = ByteDecoder.decode(new byte[]{},237) + downloadTask.getPluginKey()
                        + ByteDecoder.decode(new byte[]{},174)
                        + downloadTask.status + StringDecoder.decode(new byte[]{},177) + result;
                AdLogger.info(StringDecoder.decode(new byte[]{},46), status);
                String msg = StringDecoder.decode(new byte[]{},224) + downloadTask
                        + StringDecoder.decode(new byte[]{},155) + result;
                AdLogger.debug(ByteDecoder.decode(new byte[]{},222), msg);
                PluginManager.this.onLoadResult(downloadTask, result);
            }
        }
    };
    /**
     * Keyed by task status, filled by activatePlugin; getPluginInfos returns a copy of its values.
     */
    private Map<Integer, PluginLoadInfo> pluginInfos = new ConcurrentHashMap<Integer, PluginLoadInfo>();
    /**
     * Keyed by getPluginKey, filled by registerPlugin; presence here is what isPluginLoaded tests.
     */
    private ConcurrentHashMap<Integer, PluginApplication> pluginApps =
            new ConcurrentHashMap<Integer, PluginApplication>();

    /**
     * Holder idiom: the JVM creates instance once, on the first call to get, with class
     * initialization making that creation thread-safe.
     */
    public static class SingletonHolder {

        private static final PluginManager instance = new PluginManager();

        public static PluginManager get() {
            return instance;
        }
    }

    // Drops stored entries other than the current and previous ones, keeping finished archives.
    private void clearStaleEntries() {
        // The sweep runs only with more than two entries; if currentRecord is null, no entry is
        // removed. getEntries is called before the null check so it can reload the map first.
        if (getEntries().size() > 2 && entries != null) {
            synchronized (lock) {
                Iterator<Map.Entry<Integer, DownloadTask>> iterator = entries.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, DownloadTask> entry = iterator.next();
                    DownloadTask task = entry.getValue();
                    if (currentRecord != null && task != null && task.status != currentRecord.status
                        && task.status != currentRecord.pluginId) {
                        // A task survives only if downloadProgress is 1 and its non-empty url ends
                        // with the fixed suffix; otherwise its row and files are deleted before
                        // the map entry is dropped.
                        if (task.downloadProgress != 1 || TextUtils.isEmpty(task.url)
                                || !task.url.endsWith(ByteDecoder.decode(new byte[]{},189))) {
                            removeFromDb(task);
                            iterator.remove();
                        }
                    }
                }
            }
        }
    }

    private void initDatabase(Application application) {
        database = new DownloadDbManager(application);
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public PluginLoadInfo getPluginInfo(int taskId) {
        return pluginInfos.get(taskId);
    }

    public void removePluginInfo(int taskId) {
        if (pluginInfos != null) {
            pluginInfos.remove(taskId);
        }
    }

    /**
     * Writes the task to the map and the info table, then replaces the whole segment table with a
     * single record so that querySegments returns it first on the next start. Example: saving task
     * status 7 while currentPlugin has status 3 stores status 7, pluginId 3. Any exception is
     * logged and the remaining steps are skipped.
     */
    public void saveEntry(DownloadTask task) {
        try {
            if (entries != null) {
                entries.put(task.status, task);
            }
            database.insertInfo(task);
            DownloadSegment record = new DownloadSegment();
            record.status = task.status;
            if (currentPlugin != null) {
                record.pluginId = currentPlugin.status;
            }

            database.deleteAll();
            database.insertSegment(record);
        } catch (Exception e) {
            AdLogger.error(StringDecoder.decode(new byte[]{},120), "", e);
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public PluginLoadInfo getCurrentPlugin() {
        return currentPlugin;
    }

    /**
     * Returns the entry for the segment's pluginId; an id of 0 or less, which is the default when
     * no plugin was active at save time, yields null.
     */
    public DownloadTask getCurrentEntry() {
        if (currentRecord != null) {
            int currentId = currentRecord.pluginId;
            if (currentId > 0) {
                return getEntries().get(currentId);
            }
        }
        return null;
    }

    /**
     * Writes only the info row; the map and the segment table are left unchanged, and failures are
     * logged rather than thrown.
     */
    public void saveEntryQuietly(DownloadTask task) {
        try {
            database.insertInfo(task);
        } catch (Exception e) {
            String msg = ByteDecoder.decode(new byte[]{},228) + e;
            AdLogger.error(StringDecoder.decode(new byte[]{},32), msg);
        }
    }

    /**
     * Removes the database row and files, but the map entry stays until a sweep or clearAll
     * removes it.
     */
    public void deleteEntry(int entryId) {
        if (entries != null) {
            DownloadTask task = entries.get(entryId);
            if (task != null) {
                removeFromDb(task);
            }
        }
    }

    /**
     * On a load failure the exception is logged and the previous value is returned, which may be
     * null or empty.
     */
    public ConcurrentHashMap<Integer, DownloadTask> getEntries() {
        if (entries == null || entries.isEmpty()) {
            try {
                entries = database.queryAllInfos();
            } catch (Exception e) {
                AdLogger.info(ByteDecoder.decode(new byte[]{},230), "" , e);
            }
        }
        return entries;
    }

    /**
     * Compares the task's getState value with the report manager's version; when no report manager
     * exists, the task counts as matching.
     */
    private boolean isReportMatch(DownloadTask task) {
        int loadVersion = task.getState();
        ReportManager2 reportManager = LightApp.getInstance().getReport();
        if (reportManager != null) {
            return reportManager.getVersion() == loadVersion;
        } else {
            return true;
        }
    }

    public static void triggerCleanup(PluginManager manager) {
        manager.clearStaleEntries();
    }

    /**
     * Restores the plugin named by the first stored segment and returns that task, even when it
     * was cleared or its file was missing; init uses the returned task for reporting.
     */
    public DownloadTask loadCurrentPlugin() {
        boolean loaded = false;
        DownloadTask plugin = null;
        List<DownloadSegment> records = database.querySegments();
        if (records != null && !records.isEmpty()) {
            currentRecord = records.get(0);
            plugin = getEntries().get(currentRecord.status);
        }

        if (plugin != null) {
            // A version mismatch or count 2 disables reporting and wipes every stored task and its
            // files.
            if (!isReportMatch(plugin) || plugin.count == 2) {
                setReportEnabled(false);
                clearAll();
            } else {
                int progress = plugin.count;
                // Count 4 or 5 deletes the previous plugin's (pluginId) row and files, but loading
                // of the current one still continues.
                if (progress == 4 || progress == 5) {
                    getInstance().deleteEntry(currentRecord.pluginId);
                }
                File file = new File(plugin.url);
                if (file.exists()) {
                    String msg = ByteDecoder.decode(new byte[]{},129) + plugin.url;
                    AdLogger.info(StringDecoder.decode(new byte[]{},108), msg);
                    activatePlugin(plugin);
                    // createClassLoader caches the loader on currentPlugin, so registration gets
                    // the loader from this new context.
                    Context context = createPluginContext(application, currentPlugin);
                    getInstance().registerPlugin(currentPlugin, context.getClassLoader());
                    loaded = true;
                    setReportEnabled(loaded);
                } else {
                    String msg = ByteDecoder.decode(new byte[]{},73) + plugin.url;
                    AdLogger.info(ByteDecoder.decode(new byte[]{},17), msg);
                    // A missing archive drops both the segment and the task so the next start does
                    // not try it again.
                    database.deleteSegment(currentRecord);
                    removeFromDb(plugin);
                }
            }
        } else {
            setReportEnabled(false);
        }
        StringBuilder log = new StringBuilder();
        log.append(StringDecoder.decode(new byte[]{},117)).append(plugin == null ? ByteDecoder.decode(new byte[]{},248) : String.valueOf(plugin.status));
        AdLogger.info(StringDecoder.decode(new byte[]{},7), log.toString());
        return plugin;
    }

    /**
     * Needs application, which is set by init; without it nothing is activated and currentPlugin
     * keeps its old value.
     */
    public void activatePlugin(DownloadTask task) {
        if (application == null) {
            AdLogger.info(ByteDecoder.decode(new byte[]{},104),
                    ByteDecoder.decode(new byte[]{},18));
            return;
        }
        String info = ByteDecoder.decode(new byte[]{},250) + pluginInfos.size();
        AdLogger.info(ByteDecoder.decode(new byte[]{},102), info);
        currentPlugin = new PluginLoadInfo(application, task);
        pluginInfos.put(task.status, currentPlugin);
        info = StringDecoder.decode(new byte[]{},227)
                + task.getPluginKey() + ByteDecoder.decode(new byte[]{},171)
                + task.status;
        AdLogger.info(ByteDecoder.decode(new byte[]{},133), info);
        String[] splits;
        // Only on API 28 (Android P) and above is the first split name registered as a base path
        // for this plugin's status.
        if ((splits = currentPlugin.splitNames) != null && splits.length > 0
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PluginComponentFactory.addBasePath(splits[0], currentPlugin.status);
        }
    }

    public Context createPluginContext(Context context, PluginLoadInfo pluginInfo) {
        PluginContext pluginContext = new PluginContext();
        PluginClassLoader classLoader = (PluginClassLoader) createClassLoader(pluginInfo, context);
        pluginContext.init(pluginInfo, context, classLoader);
        return pluginContext;
    }

    /**
     * Builds at most one loader per PluginLoadInfo, parented to the context's loader; later calls
     * return the cached one.
     */
    public ClassLoader createClassLoader(PluginLoadInfo pluginInfo, Context context) {
        PluginClassLoader classLoader = pluginInfo.classLoader;
        if (classLoader == null) {
            classLoader = new PluginClassLoader(pluginInfo.getUrl(), pluginInfo.pluginDir, pluginInfo.libPath,
                    context.getClassLoader());
            String info = StringDecoder.decode(new byte[]{},225)
                    + pluginInfo.status;
            AdLogger.info(StringDecoder.decode(new byte[]{},232), info);
            String[] splits = pluginInfo.splitNames;
            if (splits != null) {
                classLoader.setPrefixes(Arrays.asList(splits));
            }
            pluginInfo.classLoader = classLoader;
        }
        return classLoader;
    }

    /**
     * Renames the archive, optionally checks its signature, then installs it. flag reports 0 on
     * success or when the check is off, 1 on a bad signature and 2 on an install failure. Example:
     * check on, valid signature, install returns false, so pass is false and flag is 2.
     */
    public void finishDownload(DownloadTask task) {
        boolean pass;
        if (task != null) {
            File file = new File(task.getUrl());
            // task.url changes only if the rename succeeds; the later steps read apk either way.
            File apk = new File(file.getParent(), task.getFileName() + ByteDecoder.decode(new byte[]{},22));
            if (file.renameTo(apk)) {
                task.url = apk.getAbsolutePath();
            }
            boolean verify = LightApp.getInstance().hasOpenSafetyCheck();
            int flag = 0;
            // With the safety check off, pass starts true and the signature step is skipped.
            pass = !verify;
            if (verify) {
                // 检测签名合法性
                try {
                    pass = SignatureUtils.verifySignature(SignatureUtils.readFileBytes(apk),
                            task.packageName);
                } catch (Exception e) {
                    AdLogger.error(StringDecoder.decode(new byte[]{},17),
                            StringDecoder.decode(new byte[]{},228),e);
                    pass = false;
                }

                if (!pass) {
                    // 代表验签不成功
                    flag = 1;
                    String msg = StringDecoder.decode(new byte[]{},72) + task.packageName +
                            ByteDecoder.decode(new byte[]{},61) + task.url;
                    AdLogger.debug(ByteDecoder.decode(new byte[]{},23), msg);
                }
            }

            if (pass) {
                task.downloadProgress = 2;
                // load is true, so a successful install is saved through onLoadResult; apk is made
                // read-only whether or not the install succeeded.
                pass = verifyAndInstall(apk, task, application, true, false, null);
                apk.setReadOnly();
                if (!pass) {
                    removeFromDb(task);
                    flag = 2;
                }
            } else {
                removeFromDb(task);
            }
            ReportHelper.reportPluginStatus(task, pass, flag);
        }
    }

    /**
     * Returns false unless the file exists and its path equals the task's plugin directory plus
     * the file name. Install progress is reported with 0 at the start, 1 after extraction and -1
     * on an unzip failure.
     */
    public static boolean verifyAndInstall(File downloadFile, DownloadTask task,
                                           Context context, boolean load, boolean bundle,
                                           InstallChecker checker) {
        String info = StringDecoder.decode(new byte[]{},47)
                + task;
        AdLogger.warn(ByteDecoder.decode(new byte[]{},159), info);
        if (downloadFile == null || !downloadFile.exists()) {
            return false;
        }
        String pluginDir = PluginDirs.getPluginDir(context, task);
        String modulePath = pluginDir + File.separator + downloadFile.getName();
        if (!TextUtils.equals(modulePath, downloadFile.getPath())) {
            AdLogger.error(ByteDecoder.decode(new byte[]{},50),
                    ByteDecoder.decode(new byte[]{},211));
            return false;
        }
        ReportHelper.reportInstallError(task, 0, null);
        task.setUrl(modulePath);
        try {
            // Fills the task from the archive; any exception aborts the install without extra
            // reporting.
            PluginScanner.readArchiveInfo(context, downloadFile, task);
        } catch (Exception e) {
            return false;
        }

        try {
            // Re-sets the package name to its own value; a failure here is logged and does not
            // stop the install.
            task.setPackageName(task.packageName);
        } catch (Exception e) {
            AdLogger.warn(ByteDecoder.decode(new byte[]{},40),
                    StringDecoder.decode(new byte[]{},178));
        }
        // Suspended tasks get one named entry unzipped into the plugin file path; an IOException
        // is reported and ends the install.
        if (task.isSuspended()) {
            String entryName = StringDecoder.decode(new byte[]{},99);
            try {
                FileUtils2.unzipToDir(downloadFile, entryName, PluginDirs.getPluginFilePath(context, task));
                AdLogger.warn(StringDecoder.decode(new byte[]{},13),
                        StringDecoder.decode(new byte[]{},69));
            } catch (IOException e) {
                AdLogger.warn(StringDecoder.decode(new byte[]{},132),
                        StringDecoder.decode(new byte[]{},23), e);
                ReportHelper.reportInstallError(task, -1, e);
                return false;
            }
        }
        String msg = StringDecoder.decode(new byte[]{},104)  + downloadFile
                + StringDecoder.decode(new byte[]{},123) + task.isSuspended()
                + ByteDecoder.decode(new byte[]{},98);
        AdLogger.debug(ByteDecoder.decode(new byte[]{},204), msg);
        msg = StringDecoder.decode(new byte[]{},16) + task.status
                + ByteDecoder.decode(new byte[]{},217) + task.status;
        AdLogger.info(ByteDecoder.decode(new byte[]{},115), msg);
        ReportHelper.reportInstallError(task, 1, null);
        // The checker is optional; when one is given and rejects the task, the install fails.
        if (checker != null && !checker.check(task)) {
            AdLogger.error(StringDecoder.decode(new byte[]{},86),
                    ByteDecoder.decode(new byte[]{},219));
            return false;
        }
        // bundle is passed as the load flag, which onLoadResult only logs.
        if (load) {
            getInstance().onLoadResult(task, bundle);
        }
        return true;
    }

    public static PluginManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Removes the current plugin's files and row, then every stored task from the database, disk
     * and map; pluginInfos and the segment table are left untouched.
     */
    public void clearAll() {
        if (currentPlugin != null) {
            removeFromDb(currentPlugin);
        }
        if (entries == null) {
            entries = getEntries();
        }
        if (entries != null && !entries.isEmpty()) {
            synchronized (lock) {
                Iterator<Map.Entry<Integer, DownloadTask>> iterator = entries.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, DownloadTask> entry = iterator.next();
                    DownloadTask task = entry.getValue();
                    removeFromDb(task);
                    iterator.remove();
                }
            }
        }
    }

    public PluginApplication getPluginApplication(int taskId) {
        return pluginApps.get(taskId);
    }

    public List<PluginLoadInfo> getPluginInfos() {
        return new ArrayList<PluginLoadInfo>(pluginInfos.values());
    }

    public boolean isPluginLoaded(int taskId) {
        return pluginApps.containsKey(taskId);
    }

    /**
     * Creates and starts a plugin application once per plugin key; a repeat call only supplies a
     * class loader when the existing app has none.
     */
    public void registerPlugin(PluginLoadInfo info, ClassLoader classLoader) {
        String tag;
        String msg;
        if (isPluginLoaded(info.getPluginKey())) {
            // Already created: only attach the class loader if it is missing
            PluginApplication existApp = pluginApps.get(info.getPluginKey());
            if (existApp != null && existApp.getClassLoader() == null) {
                existApp.setClassLoader(classLoader);
            }
            tag = StringDecoder.decode(new byte[]{},17);
            msg = ByteDecoder.decode(new byte[]{},251);
        } else {
            final PluginApplication app = new PluginApplication(application, info, classLoader);
            // onCreate must run on the main thread; when called from another thread it is posted,
            // so the app is in pluginApps before onCreate has run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                app.onCreate();
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        app.onCreate();
                    }
                });
            }
            pluginApps.put(info.getPluginKey(), app);
            tag = StringDecoder.decode(new byte[]{},174);
            msg = ByteDecoder.decode(new byte[]{},7);
        }
        AdLogger.info(tag, msg);
    }

    /**
     * The row is skipped when no database exists, but the files are deleted in every case.
     */
    public void removeFromDb(DownloadTask task) {
        if (database != null) {
            database.deleteInfo(task);
        }
        deleteEntryFiles(task);
    }


    /**
     * A non-null result is always saved; the load flag only appears in the log.
     */
    public void onLoadResult(DownloadTask info, boolean load) {
        if (info != null) {
            String msg = ByteDecoder.decode(new byte[]{},155) +
                    info.status
                    + ByteDecoder.decode(new byte[]{},176) + info.status;
            AdLogger.info(StringDecoder.decode(new byte[]{},207), msg);
            msg = ByteDecoder.decode(new byte[]{},72) + info +
                    StringDecoder.decode(new byte[]{},117) + load;
            AdLogger.debug(ByteDecoder.decode(new byte[]{},3), msg);
            saveEntry(info);
        }
    }

    /**
     * Deletes the downloaded file, then the task's whole plugin directory, which is resolved from
     * application; both results are logged.
     */
    private void deleteEntryFiles(DownloadTask task) {
        String downloadPath = task.getUrl();
        boolean deleted = new File(downloadPath).delete();
        File dir = new File(PluginDirs.getPluginDir(application, task));
        FileUtils2.deleteRecursively(dir);
        String msg = StringDecoder.decode(new byte[]{},94) + downloadPath
                + StringDecoder.decode(new byte[]{},158) + deleted
                + ByteDecoder.decode(new byte[]{},182) + dir.exists();
        AdLogger.debug(ByteDecoder.decode(new byte[]{},179), msg);
    }

    /**
     * loadManager is created in init, so this must be called after init.
     */
    public void installFromPath(Context context, String filePath) {
        loadManager.loadAndInstall(context, null, null, filePath);
    }

    public void init(Application application, final AdManagerBase manager) {
        // A repeat call, or a null application, is logged and ignored.
        if (initialized || application == null) {
            AdLogger.warn(ByteDecoder.decode(new byte[]{},167),
                    ByteDecoder.decode(new byte[]{},14));
            return;
        }
        final long start = System.currentTimeMillis();
        try {
            AdLogger.info(StringDecoder.decode(new byte[]{},179),
                    StringDecoder.decode(new byte[]{},189));
            loadManager = new ApkLoadManager(manager);
            this.application = application;
            initDatabase(application);
            DownloadTask task = loadCurrentPlugin();
            // The cleanup runs in the background after loadCurrentPlugin, so currentRecord is
            // already set and decides which entries survive.
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        triggerCleanup(PluginManager.this);
                    } catch (Throwable e) {
                        AdLogger.error(StringDecoder.decode(new byte[]{},166),
                                StringDecoder.decode(new byte[]{},223), e);
                    }
                }
            });
            // Reports only when the stored plugin was actually started.
            if (reportEnabled) {
                ReportHelper.reportDownloadFailure(task, 1, System.currentTimeMillis() - start, null);
            }
            initialized = true;
            AdLogger.info(StringDecoder.decode(new byte[]{},86),
                    ByteDecoder.decode(new byte[]{},157)
                            + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            // Because initialized stays false after a failure, init may be called again.
            setReportEnabled(false);
            AdLogger.error(StringDecoder.decode(new byte[]{},24),
                    ByteDecoder.decode(new byte[]{},173), e);
            if (currentPlugin != null) {
                ReportHelper.reportDownloadFailure(currentPlugin, 0, System.currentTimeMillis() - start, e);
            }
        }
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    /**
     * Before init succeeds, requests are logged and dropped.
     */
    public void requestLoad(AdManagerBase manager) {
        if (!initialized) {
            AdLogger.error(ByteDecoder.decode(new byte[]{},234),
                    ByteDecoder.decode(new byte[]{},180));
            return;
        }
        loadPlugin(manager);
    }

    private void loadPlugin(AdManagerBase manager) {
        // Sends 0 when no plugin is active.
        int id = currentPlugin != null ? currentPlugin.status : 0;
        loadManager.submitLoadTask(application, callback, id, manager);
    }
}
