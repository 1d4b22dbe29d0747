/*
 * Collects device identifiers from several places and hands them back as strings. The identifiers
 * come from shared preferences, from files under external storage, and from the IMEI, OAID and
 * VAID system sources. A lazily created singleton holds six IdProvider sources that init builds,
 * so init must run before any read or write. Every source inherits IdSource, which guards reads
 * with a 50 ms timed read lock and writes with a blocking write lock. Reads fall back to EMPTY and
 * never throw. store writes a key into the package-scoped preferences and the hashed file source,
 * and readFirstAvailable picks the first non-empty of three preference-backed sources.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.dfp.SMSDK;
import com.vivo.mobilead.antifraud.crashreport.AppContextHolder;
import com.vivo.mobilead.antifraud.log.DeviceUtils;
import com.vivo.mobilead.antifraud.log.StringUtils;
import com.vivo.mobilead.antifraud.deviceid2.IdentifierProvider;
import com.vivo.mobilead.data.provider.DeviceInfoHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import stringguard.runtime.decode.cipher.impl.ByteDecoder;
import stringguard.runtime.decode.cipher.impl.StringDecoder;

public class DeviceIdCollector {

    /**
     * All six stay null until init assigns them; the read methods below check for null, except
     * collectInto.
     */
    private IdProvider settingsSource;
    private IdProvider pathListSource;
    private IdProvider externalPathSource;
    private IdProvider packageKeySource;
    private IdProvider fileSource;
    private IdProvider packageScopedSource;

    private static DeviceIdCollector instance;
    /**
     * Fallback result for every failed, missing or unauthorised read.
     */
    private static String EMPTY = "";

    private DeviceIdCollector(){
    }

    /**
     * The outer check skips locking once the instance exists, and the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static DeviceIdCollector getInstance() {
        if (instance == null) {
            synchronized (DeviceIdCollector.class) {
                if (instance == null) {
                    instance = new DeviceIdCollector();
                }
            }
        }
        return instance;
    }

    /**
     * str feeds the package-scoped preferences digest and the file source's hash prefix, while key
     * becomes part of the file names of the two file sources; calling init again replaces every
     * source.
     */
    public final synchronized void init(String key, String str) {
        try {
            // If a constructor throws, the sources assigned before it are kept and the rest stay
            // null (or keep values from an earlier init), because the catch swallows the failure.
            packageScopedSource = new PackageScopedSource(str);
            fileSource = new FileWriteSource(str, key);
            settingsSource = new SettingsSource();
            pathListSource = new PathListSource();
            packageKeySource = new PackageKeySource();
            externalPathSource = new ExternalPathSource(key);
        } catch (Exception ignore) {
        }
    }

    private static String firstNonEmpty(List<IdProvider> list) {
        for (IdProvider provider : list) {
            try {
                String value = provider.getValue();
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            } catch (Throwable ignore) {
            }
        }
        return EMPTY;
    }

    /**
     * Priority order is package-scoped, then package-key, then settings, and the loop stops at the
     * first non-empty value. For example, if the package-scoped value is empty and the package-key
     * value is "abc", the result is "abc" and settings is never read. A source whose read lock
     * times out yields EMPTY and is passed over.
     */
    public final synchronized String readFirstAvailable() {
        List<IdProvider> sources = new ArrayList<>();
        if (packageScopedSource != null) {
            sources.add(packageScopedSource);
        }
        if (packageKeySource != null) {
            sources.add(packageKeySource);
        }
        if (settingsSource != null) {
            sources.add(settingsSource);
        }
        for (IdProvider provider : sources) {
            String value = provider.getValue();
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return EMPTY;
    }

    /**
     * The result may be null rather than EMPTY when the source has no preferences name, because
     * getValue returns readValue's null unchanged.
     */
    public final synchronized String readPackageScopedValue() {
        if (packageScopedSource == null) {
            return EMPTY;
        }
        return packageScopedSource.getValue();
    }

    public final synchronized String readFileValue() {
        if (fileSource == null) {
            return EMPTY;
        }
        return fileSource.getValue();
    }


    /**
     * Not synchronized and has no null checks, so every source must have been set by init before
     * calling; each setter receives an independent read.
     */
    public final void collectInto(DeviceIdCallback callback) {
        callback.setPackageScopedId(packageScopedSource.getValue());
        callback.setFileId(fileSource.getValue());
        callback.setSettingsId(settingsSource.getValue());
        callback.setPathListId(pathListSource.getValue());
        callback.setPackageKeyId(packageKeySource.getValue());
        callback.setExternalPathId(externalPathSource.getValue());
        // Reads the three preference-backed sources again, so this value can differ from the ones
        // set above if a write lands in between.
        callback.setFirstAvailableId(readFirstAvailable());
    }

    /** The IMEI, when the app holds the phone-state permission. */
    public final String getImei() {
        try {
            Context context = AppContextHolder.context;
            // Without a context or the phone-state permission, returns EMPTY before touching
            // TelephonyManager; any Throwable from the lookup also becomes EMPTY.
            if (context == null || !DeviceUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                return EMPTY;
            }
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getDeviceId();
            return imei == null ? EMPTY : imei;
        } catch (Throwable e) {
            return EMPTY;
        }
    }

    /** The OAID the maker's id service gives (see IdentifierProvider). */
    public final String getOaid() {
        Context context = AppContextHolder.context;
        // Only a missing context maps to EMPTY; the provider's result is passed through without
        // the null-to-EMPTY mapping that getVaid applies.
        return context == null ? EMPTY : new IdentifierProvider(context).getOaid();
    }

    /** The VAID the system id provider gives. */
    public final String getVaid() {
        Context context = AppContextHolder.context;
        String vaid = context == null ? null : DeviceInfoHelper.getVaid(context);
        return vaid == null ? EMPTY : vaid;
    }

    /**
     * Only the package-scoped preferences and the file source are written; FileWriteSource hashes
     * the key first, and an empty key is ignored by IdSource.setValue.
     */
    public final void store(String key) {
        if (packageScopedSource != null) {
            packageScopedSource.setValue(key);
        }
        if (fileSource != null) {
            fileSource.setValue(key);
        }
    }


    /**
     * Template for every source: subclasses implement readValue and writeValue, and this class
     * wraps them so reads run concurrently while a write runs alone.
     */
    public static abstract class IdSource implements IdProvider {

        /**
         * Fair mode grants the lock in arrival order, so a waiting writer is not held off
         * indefinitely by a stream of readers.
         */
        private ReadWriteLock lock = new ReentrantReadWriteLock(true);

        private IdSource() {
        }

        @Override
        public final String getValue() {
            try {
                // If a write holds the lock for more than 50 ms, the read gives up and returns
                // EMPTY instead of blocking; an interrupt while waiting ends the same way.
                if (lock.readLock()
                        .tryLock(50, TimeUnit.MILLISECONDS)) {
                    try {
                        return readValue();
                    } finally {
                        lock.readLock().unlock();
                    }
                }
            } catch (Exception e) {
            }
            return EMPTY;
        }

        @Override
        public void setValue(String value) {
            // Null or empty values are dropped, so a blank can never overwrite a stored
            // identifier.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            try {
                // Unlike reads, the write lock is waited for without a timeout.
                lock.writeLock().lock();
                writeValue(value);
            } catch (Exception e) {
            } finally {
                lock.writeLock().unlock();
            }
        }

        public abstract String readValue();

        public abstract void writeValue(String value);
    }

    /**
     * Stores the identifier in plain files under the external storage root, one candidate per
     * relative path from fileNames().
     */
    public static abstract class FileSource extends IdSource {

        private FileSource() {
        }

        @Override
        public String readValue() {
            try {
                // Lacking the required permission yields null rather than EMPTY; callers that test
                // with isEmpty treat both alike.
                if (!DeviceUtils.hasPermission(StringDecoder.decode(new byte[]{53, 89, 118, 118, 110, 102, 75, 98, 47, 57, 71, 104, 120, 76, 98, 98, 115, 115, 71, 121, 50, 55, 84, 97, 57, 75, 98, 106, 111, 117, 97, 53, 47, 75, 84, 119, 116, 101, 101, 112, 54, 75, 84, 55, 113, 80, 121, 122, 52, 97, 68, 110, 111, 103, 61, 61, 10}, 132))) {
                    return null;
                }
                // If the option blacklist contains this source's entry, the files are not read at
                // all.
                Set<String> blackList = VivoAntiFraud.option.getBlacklist();
                boolean isBlack = blackList != null
                        && blackList.contains(StringUtils.decode(StringDecoder.decode(new byte[]{}, 182)));
                if (isBlack) {
                    return EMPTY;
                }
                List<String> fileNames = fileNames();
                // A null or empty path list means nothing to read, and the method returns null.
                if (fileNames == null || fileNames.size() == 0) {
                    return null;
                }
                String externalRoot = externalRoot();
                // The list order is the priority: the first existing file is returned. A read
                // error on one file falls through to the next path.
                for (String fileName : fileNames) {
                    String fullPath = externalRoot + File.separator + fileName;
                    File file = new File(fullPath);
                    try {
                        if (file.exists()) {
                            return DeviceUtils.readFile(file);
                        }
                    } catch (Exception ignore) {

                    }
                }
            } catch (Exception ignore) {
            }

            // Reached when no listed file exists or a check above threw.
            return EMPTY;
        }

        public abstract List<String> fileNames();

        private static String externalRoot() {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }

        /**
         * Writes the value to every listed path that has no file yet; existing files are left
         * untouched, so the first value written to a path persists.
         */
        @Override
        public final void writeValue(String value) {
            try {
                if (!DeviceUtils.hasPermission(ByteDecoder.decode(new byte[]{}, 139))) {
                    return;
                }

                Set<String> blackList = VivoAntiFraud.option.getBlacklist();
                boolean isBlack = blackList != null
                        && blackList.contains(StringUtils.decode(StringDecoder.decode(new byte[]{}, 120)));
                if (isBlack) {
                    return;
                }

                List<String> fileNames = fileNames();
                if (fileNames == null || fileNames.size() == 0) {
                    return;
                }
                String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                for (String fileName : fileNames) {
                    String fullPath = externalRoot + File.separator + fileName;
                    File file = new File(fullPath);
                    FileWriter writer = null;
                    try {
                        if (file.exists()) {
                            continue;
                        }

                        String parentPath = file.getParent();
                        File parent = new File(parentPath);
                        // The mkdirs result is ignored; if the directories cannot be made, the
                        // FileWriter below throws and this path is skipped.
                        parent.mkdirs();

                        // Write to a temporary file first, then rename it into place.
                        File notSureFile = new File(file.getPath() + ByteDecoder.decode(new byte[]{}, 104));
                        if (!StringUtils.isEmpty(value)) {
                            writer = new FileWriter(notSureFile);
                            writer.write(value);
                            writer.close();
                            // The rename result is unchecked; if it fails, the target still does
                            // not exist, so a later writeValue tries this path again.
                            notSureFile.renameTo(file);
                        } else {
                            // Caught by the catch below, so an empty value leaves this path
                            // unwritten and the loop continues.
                            throw new IOException(ByteDecoder.decode(new byte[]{118, 31, 115, 22, 54, 89, 43, 11, 105, 16, 100, 1, 114, 82, 55, 90, 42, 94, 39}, 16));
                        }
                    } catch (Exception ignore) {
                    } finally {
                        // Closes the writer when a write threw before the close above; closing an
                        // already closed Writer has no effect.
                        if (writer != null) {
                            try {
                                writer.close();
                            } catch (Exception ignore) {
                            }
                        }
                    }
                }
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * Stores the identifier as a string in a private preferences file, with the file name and key
     * supplied by the subclass.
     */
    public static abstract class SharedPrefsSource extends IdSource {
        private SharedPrefsSource() {
        }

        @Override
        public String readValue() {
            try {
                String prefsName = prefsName();
                String prefsKey = prefsKey();
                // A missing name or key gives null, while an absent entry gives EMPTY through
                // getString's default.
                if (TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(prefsKey)) {
                    return null;
                }
                SharedPreferences prefs = getPrefs(prefsName);
                if (prefs == null) {
                    return null;
                }
                return prefs.getString(prefsKey, EMPTY);
            } catch (Exception e) {
                return EMPTY;
            }
        }

        public abstract String prefsName();

        public abstract String prefsKey();

        private static SharedPreferences getPrefs(String prefsName) {
            Context context = AppContextHolder.context;
            if (context == null) {
                return null;
            }
            // Mode 0 is Context.MODE_PRIVATE.
            return context.getSharedPreferences(prefsName, 0);
        }

        @Override
        public final void writeValue(String value) {
            try {
                String prefsName = prefsName();
                String prefsKey = prefsKey();
                if (TextUtils.isEmpty(prefsName) || TextUtils.isEmpty(prefsKey)) {
                    return;
                }
                SharedPreferences prefs = getPrefs(prefsName);
                if (prefs == null) {
                    return;
                }
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(prefsKey, value);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a following readValue already sees the value.
                editor.apply();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Uses one fixed preferences name and key, shared by every app that uses this code.
     */
    public static final class SettingsSource extends SharedPrefsSource {
        private SettingsSource() {
        }

        @Override
        public String prefsName() {
            return StringUtils.decode(StringDecoder.decode(new byte[]{}, 1));
        }

        @Override
        public String prefsKey() {
            return StringUtils.decode(StringDecoder.decode(new byte[]{}, 232));
        }
    }

    /**
     * A single fixed file name relative to the external storage root.
     */
    public static final class PathListSource extends FileSource {

        private static final String FILE_NAME = StringUtils.decode(StringDecoder.decode(new byte[]{}, 139));
        private List<String> names;

        public PathListSource() {
            this.names = new ArrayList<>();
            names.add(FILE_NAME);
        }

        @Override
        public List<String> fileNames() {
            return names;
        }
    }

    /**
     * Looks for one file name, built from the init key, under each entry of ROOTS in array order.
     */
    public static final class ExternalPathSource extends FileSource {

        private static final String FILE_PATH = StringUtils.decode(StringDecoder.decode(new byte[]{}, 5));
        private static final String[] ROOTS = new String[]{
                EMPTY,
                StringUtils.decode(StringDecoder.decode(new byte[]{}, 93)),
                StringUtils.decode(ByteDecoder.decode(new byte[]{}, 73)),
                StringUtils.decode(ByteDecoder.decode(new byte[]{}, 33)),
                StringUtils.decode(ByteDecoder.decode(new byte[]{}, 145))
        };

        private String fileName;
        private List<String> paths;

        public ExternalPathSource(String str) {
            // The full file name also serves as the second argument to SMSDK.xx6 when reading.
            this.fileName = FILE_PATH + str;
            this.paths = new ArrayList<>();
            for (String root : ROOTS) {
                paths.add(root + File.separator + fileName);
            }
        }

        @Override
        public String readValue() {
            String value = super.readValue();
            // Empty content returns EMPTY before SMSDK.xx6 is called, so xx6 only ever receives
            // non-empty text.
            if (TextUtils.isEmpty(value)) {
                return EMPTY;
            }
            return SMSDK.xx6(value, fileName);
        }

        @Override
        public List<String> fileNames() {
            return paths;
        }
    }

    /**
     * The preferences name and key are both a digest of the package name plus a fixed suffix, so
     * each app package gets its own file.
     */
    public static final class PackageKeySource extends SharedPrefsSource {

        private static final String KEY_SUFFIX = StringUtils.decode(ByteDecoder.decode(new byte[]{}, 78));

        private PackageKeySource() {
        }

        @Override
        public String prefsName() {
            String packageName = null;
            Context context = AppContextHolder.context;
            if (context == null) {
                return null;
            }

            packageName = context.getPackageName();
            return DeviceUtils.digest(packageName + KEY_SUFFIX);
        }

        @Override
        public String prefsKey() {
            // The key is the same digest as the file name.
            return prefsName();
        }

        @Override
        public String readValue() {
            String value = super.readValue();
            if (TextUtils.isEmpty(value)) {
                return EMPTY;
            }
            // prefsName is computed again here, giving the same digest as the read above.
            return SMSDK.xx6(value, prefsName());
        }

    }

    /**
     * Writes a hash of the identifier rather than the identifier itself, at one path per ROOT_DIRS
     * entry, each named with the prefix plus the init key.
     */
    public static final class FileWriteSource extends FileSource {

        private static final String FILE_PREFIX = StringUtils.decode(ByteDecoder.decode(new byte[]{}, 13));
        private static final String[] ROOT_DIRS = {};

        private String basePath;
        private List<String> paths;

        public FileWriteSource(String str, String key) {
            this.basePath = str;
            String fileName = FILE_PREFIX + key;
            this.paths = new ArrayList<>();
            for (String root : ROOT_DIRS) {
                paths.add(root + File.separator + fileName);
            }
        }

        @Override
        public List<String> fileNames() {
            return paths;
        }

        /**
         * Hashes basePath, a separator string and str together, then passes the digest to
         * IdSource.setValue, which still drops an empty result; an IOException from the digest
         * skips the write.
         */
        @Override
        public final void setValue(String str) {
            try {
                super.setValue(DeviceUtils.digest((basePath
                        + StringDecoder.decode(new byte[]{}, 205)
                        + str).getBytes()));
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Uses a digest of the init string, a separator and the package name as both file name and
     * key; without a context the digest stays null, so reads return null and writes are skipped.
     */
    public static final class PackageScopedSource extends SharedPrefsSource {

        private String digest;

        public PackageScopedSource(String str) {
            Context context = AppContextHolder.context;
            if (context == null) {
                return;
            }
            try {
                digest = DeviceUtils.digest(str
                        + StringDecoder.decode(new byte[]{}, 137)
                        + context.getPackageName());
            } catch (Exception ignore) {
            }
        }


        @Override
        public String prefsName() {
            return digest;
        }

        @Override
        public String prefsKey() {
            return digest;
        }
    }

    /**
     * Fixed name and key like SettingsSource, but with a public constructor, so it can be created
     * outside this class.
     */
    public static final class SharedPrefsDefault extends SharedPrefsSource {
        private static final String PREFS_NAME = StringUtils.decode(ByteDecoder.decode(new byte[]{}, 255));
        private static final String PREFS_KEY = StringUtils.decode(StringDecoder.decode(new byte[]{}, 174));

        public SharedPrefsDefault() {
        }

        @Override
        public String prefsName() {
            return PREFS_NAME;
        }

        @Override
        public String prefsKey() {
            return PREFS_KEY;
        }
    }

    /**
     * Common contract for every source: getValue returns the stored identifier or a blank on
     * failure, and setValue stores a new one.
     */
    public interface IdProvider {
        String getValue();
        void setValue(String str);
    }
}
