/*
 * Builds ad report URLs and sends them on background threads, retrying failed ones through
 * AdRecordCache, and sends separate error reports. report and submit queue an AdReportInfo onto
 * ThreadPool, where sendReport adds device and app parameters, optionally signs and encrypts the
 * URL, and sends it with ReportSender. A failed send with an index below 5 goes back through
 * recordAndSubmit; a success, or a failure at index 5 or more, deletes the cached record. flush
 * waits 10 seconds, loads all cached records under the EMPTY_BYTES lock, submits a batch summary,
 * and resubmits up to 100 records; with no network it registers a ReportReceiver instead. The
 * reporting flag, once set by flush, makes later flush calls return early.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.cache.AdRecordCache;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.lifecycle.ActivityLifecycleManager;
import com.vivo.mobilead.model.report.ReportEvents;
import com.vivo.mobilead.net.NetUtils;
import com.vivo.mobilead.net.ReportSender;
import com.vivo.mobilead.prefs.SharedPrefs;
import com.vivo.mobilead.receiver.ReportReceiver;
import com.vivo.mobilead.util.BuildInfo;
import com.vivo.mobilead.util.DeviceInfo;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.EncryptionHelper;
import com.vivo.mobilead.util.HostInfo;
import com.vivo.mobilead.util.IdentifierHelper;
import com.vivo.mobilead.util.NetworkStateManager;
import com.vivo.mobilead.util.RequestExecutor;
import com.vivo.mobilead.util.SwitchManager;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadPool;
import com.vivo.secboxsdk.SecBoxCipherException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import secure.strings.decoder.internal.codec.ByteDecoder;
import secure.strings.decoder.internal.codec.StringDecoder;

public class ReportManager {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps CPU_COUNT - 1 into the range 2 to 4: with 8 CPUs, min(7, 4) = 4 and max(2, 4) = 4;
     * with 2 CPUs, min(1, 4) = 1 and max(2, 1) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    /**
     * With 8 CPUs this is 8 * 2 + 1 = 17.
     */
    private static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * Only the error-report overload of report uses this pool; ordinary ad reports run on
     * ThreadPool instead.
     */
    private Executor executor;

    /**
     * Non-null only between registerReceiver and unregisterReceiver; registerReceiver checks it so
     * the receiver is registered at most once.
     */
    private ReportReceiver receiver;

    private ThreadFactory threadFactory = new ThreadFactory() {

        // Starts at 1, so the first thread's name ends in 1, the second in 2, and so on.
        private final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, StringDecoder.decode(new byte[]{}, 109) + counter.getAndIncrement());
        }
    };

    /**
     * Boxed Boolean that starts false; only flush's delayed task sets it to true, and flush checks
     * it both before and after the delay.
     */
    private Boolean reporting = false;

    private String tag = ByteDecoder.decode(new byte[]{}, 151);

    /**
     * Private so that InstanceHolder.INSTANCE is the single instance; callers reach it through
     * getInstance.
     */
    private ReportManager() {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
        // Core threads also end after 30 idle seconds, so an idle pool keeps no threads alive.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    /**
     * The JVM initializes INSTANCE, and so builds the pool, once, on the first call to get().
     */
    public static class InstanceHolder {
        private static final ReportManager INSTANCE = new ReportManager();

        public static ReportManager get() {
            return INSTANCE;
        }
    }

    /**
     * Leaves the URL unchanged when it already contains the first decoded token. Otherwise it
     * appends an index parameter, and the separator depends on whether the URL contains the second
     * decoded token. With index 3, the appended text ends in "3".
     */
    private String appendIndex(String url, int index) {
        if (!url.contains(ByteDecoder.decode(new byte[]{}, 179))) {
            if (url.contains(StringDecoder.decode(new byte[]{}, 3))) {
                url = url + StringDecoder.decode(new byte[]{}, 205) + ByteDecoder.decode(new byte[]{}, 43)
                        + StringDecoder.decode(new byte[]{}, 123) + index;
            } else {
                url = url + ByteDecoder.decode(new byte[]{}, 206) + StringDecoder.decode(new byte[]{}, 42)
                        + StringDecoder.decode(new byte[]{}, 235) + index;
            }
        }
        return url;
    }

    /**
     * The value passes through NetUtils.encodeParam but the key is appended as given. The
     * separator depends on whether the URL already contains the first decoded token. Callers that
     * pass a Uri.encode result have that value encoded twice.
     */
    public static String appendParam(String url, String key, String value) {
        if (url.contains(StringDecoder.decode(new byte[]{}, 157))) {
            return url + StringDecoder.decode(new byte[]{}, 222) + key + StringDecoder.decode(new byte[]{}, 64)
                    + NetUtils.encodeParam(value);
        } else {
            return url + StringDecoder.decode(new byte[]{}, 141) + key + ByteDecoder.decode(new byte[]{}, 212)
                    + NetUtils.encodeParam(value);
        }
    }

    /**
     * Builds one summary report covering a whole set of cached records and queues it with submit.
     * Its URL carries a fixed value, adCount, and the channels joined by a decoded separator.
     */
    private void reportBatch(int adCount, List<AdReportInfo> records) {
        List<String> channels = new ArrayList<>();
        for (AdReportInfo r : records) {
            channels.add(r.parseChannel());
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < channels.size(); i++) {
            // Puts the separator before every channel except the first, so channels a, b and c
            // become a, sep, b, sep, c; one channel gives just that channel.
            if (i < channels.size() && i > 0) {
                sb.append(StringDecoder.decode(new byte[]{}, 24));
            }
            sb.append(channels.get(i));
        }

        HashMap<String, String> params = new HashMap<>();
        String type = StringDecoder.decode(new byte[]{}, 128);
        params.put(type, StringDecoder.decode(new byte[]{}, 120));
        String count = ByteDecoder.decode(new byte[]{}, 111);
        params.put(count, String.valueOf(adCount));
        String channelsStr = ByteDecoder.decode(new byte[]{}, 78);
        params.put(channelsStr, sb.toString());
        String url = AdReportInfo.appendReportParams(StringDecoder.decode(new byte[]{}, 112), params);

        AdReportInfo info = new AdReportInfo(url, ByteDecoder.decode(new byte[]{}, 244));
        // getInstance() returns this same singleton, so this is the same as calling submit
        // directly.
        ReportManager.getInstance().submit(info);
    }

    /**
     * Stores the record's current state, then resubmits right away only on its first failure.
     * Index 0 becomes 1 and is sent again. A record whose index is already above 0 is only written
     * to the cache here and is not resubmitted.
     */
    private void recordAndSubmit(AdReportInfo info) {
        if (info == null) return;
        AdRecordCache.getInstance().updateRecord(info);
        if (info.getIndex() == 0) {
            info.setIndex(1);
            String tag = StringDecoder.decode(new byte[]{}, 152);
            VADLog.d(tag, StringDecoder.decode(new byte[]{}, 135));
            submit(info);
        }
    }

    public static ReportManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Runs on a ThreadPool thread for each queued report. It builds the final URL, adds the index
     * and parameters, replaces page and placeholder tokens, signs type-1 reports, encrypts, and
     * sends. It then either retries through recordAndSubmit or deletes the cached record.
     */
    private void sendReport(AdReportInfo info) {
        if (info == null) return;

        String adUrl = info.getUrl();
        // An empty URL is dropped without touching the record cache.
        if (TextUtils.isEmpty(adUrl)) {
            return;
        } else {
            // With a context and no network it returns before sending, and leaves the record cache
            // unchanged.
            if (GalbeTecHelper.from().getContext() != null && NetworkStateManager.isNoNetwork(GalbeTecHelper.from().getContext())) {
                return;
            }
        }

        if (info.getIndex() > 0) {
            adUrl = appendIndex(adUrl, info.getIndex());
        }

        boolean isEncrypt = true;

        // A retry count of exactly 1 skips every appended parameter and also turns off encryption,
        // so that URL is sent without encryption.
        if (info.getRetryCount() != 1) {
            if (!TextUtils.isEmpty(info.getRawData())) {
                String rawData = info.getRawData();
                adUrl = appendParam(adUrl, StringDecoder.decode(new byte[]{}, 66), rawData);
            }

            if (!TextUtils.isEmpty(info.getToken())) {
                String token = info.getToken();
                adUrl = appendParam(adUrl, StringDecoder.decode(new byte[]{}, 43), token);
            }

            // the first failing parameter skips all the following ones
            try {
                // String.valueOf turns a null app name or title into the text "null" and does not
                // throw.
                String appName = String.valueOf(info.getAppName());
                adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 203), appName);

                String advertisersTitle = String.valueOf(info.getTitle());
                adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 10), advertisersTitle);

                String fixModel = SystemUtils.getProductName();
                adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 113), fixModel);

                long timestamp = System.currentTimeMillis();
                adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 67), String.valueOf(timestamp));

                String netType = String.valueOf(NetworkStateManager.queryNetType(GalbeTecHelper.from().getContext()));
                adUrl = appendParam(adUrl, StringDecoder.decode(new byte[]{}, 213), netType);

                String versionCode = String.valueOf(DeviceInfo2.PackageInfoHolder.getVersionCode());
                adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 157), versionCode);

                String sdkCode = String.valueOf(HostInfo.getSdkCode());
                adUrl = appendParam(adUrl, StringDecoder.decode(new byte[]{}, 227), sdkCode);

                String sdkType = String.valueOf(5);
                adUrl = appendParam(adUrl, StringDecoder.decode(new byte[]{}, 156), sdkType);

                String imei = SwitchManager.getInstance().getValidImei();
                adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 33), imei);

                // Uri.encode runs here and appendParam encodes again, so the manufacturer, Android
                // id and SDK level are encoded twice.
                String manufacturer = Uri.encode(String.valueOf(Build.MANUFACTURER));
                adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 151), manufacturer);

                String androidId = Uri.encode(SwitchManager.getInstance().getAndroidId());
                adUrl = appendParam(adUrl, StringDecoder.decode(new byte[]{}, 26), androidId);

                String androidLevel = Uri.encode(String.valueOf(Build.VERSION.SDK_INT));
                adUrl = appendParam(adUrl, StringDecoder.decode(new byte[]{}, 118), androidLevel);

                adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 91), info.getName());
                adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 154));

                String expiresAt = String.valueOf(info.getTimestamp());
                adUrl = appendParam(adUrl, StringDecoder.decode(new byte[]{}, 142), expiresAt);

                String ocean = GalbeTecHelper.from().getToken();
                adUrl = appendParam(adUrl, StringDecoder.decode(new byte[]{}, 93), ocean);

                String topActivityName = ActivityLifecycleManager.getInstance().getTopActivityName();
                adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 6), topActivityName);

                String oaid = SwitchManager.getInstance().getOaidInfo();
                adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 104), oaid);

                String appPkgList = SwitchManager.getInstance().getAppListInfo();
                adUrl = appendParam(adUrl, StringDecoder.decode(new byte[]{}, 216), appPkgList);

                // Adds this package parameter only when the report has a non-empty package name
                // that differs from a decoded value.
                if (!TextUtils.isEmpty(info.getPackageName()) && !ByteDecoder.decode(new byte[]{}, 28).equals(info.getPackageName())) {
                    String packageName = info.getPackageName();
                    adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 21), packageName);
                }

                String appId = Uri.encode(String.valueOf(GalbeTecHelper.from().getAppId()));
                adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 43), appId);

                String packageName = Uri.encode(DeviceInfo.getInstance(GalbeTecHelper.from().getContext()).getPackageName());
                adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 7), packageName);

                String density = String.valueOf(DeviceInfo2.getDiagonalDpi());
                adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 108), density);

                // Landscape is sent as 2 and anything else as 1.
                String orientation = String.valueOf(DeviceInfo2.isLandscape(GalbeTecHelper.from().getContext()) ? 2 : 1);
                adUrl = appendParam(adUrl, ByteDecoder.decode(new byte[]{}, 68), orientation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            isEncrypt = false;
        }

        // The page number is substituted only when the URL contains the decoded marker, and the
        // replacement targets a separately decoded token.
        if (adUrl.contains(StringDecoder.decode(new byte[]{}, 31))) {
            String pageNum = String.valueOf(info.getPageNum());
            adUrl = adUrl.replace(ByteDecoder.decode(new byte[]{}, 88), pageNum);
        }

        // Type-1 reports of the first or second ad model get placeholder substitution: a config
        // value replaces one token when it is non-empty, and an identifier string replaces
        // another. Every type-1 URL is then signed with NetUtils.signUrl after all appends and
        // replacements.
        if (info.getType() == 1) {
            String ocean = ConfigManager.getInstance().getConfig();
            boolean isFirst = info.getAdModel() == ReportEvents.TYPE_FIRST || info.getAdModel() == ReportEvents.TYPE_SECOND;
            String identifier;
            if (isFirst && adUrl.contains(StringDecoder.decode(new byte[]{}, 156)) && !TextUtils.isEmpty(ocean)) {
                adUrl = adUrl.replace(ByteDecoder.decode(new byte[]{}, 134), ocean);
            }
            if (isFirst && adUrl.contains(StringDecoder.decode(new byte[]{}, 241))) {
                identifier = IdentifierHelper.buildIdentifierString();
                adUrl = adUrl.replace(StringDecoder.decode(new byte[]{}, 45), identifier);
            }
            adUrl = NetUtils.signUrl(adUrl);
        }

        if (isEncrypt) {
            boolean needSend = true;
            EncryptionHelper encryptionHelper = EncryptionHelper.getInstance();
            // Any Throwable from encryption is sent through reportError with the report's app
            // name, title and extra. The URL is cleared and the report goes to recordAndSubmit
            // instead of being sent.
            try {
                adUrl = encryptionHelper.encrypt(adUrl, encryptionHelper.getKey());
            } catch (Throwable e) {
                String providerName = info.getAppName();
                String adType = info.getTitle();
                String moduleName = info.getExtra();
                reportError(e, info.isEnabled(), moduleName, providerName, adType);
                String message = StringDecoder.decode(new byte[]{}, 101) + e.getMessage();
                VOpenLog.w(StringDecoder.decode(new byte[]{}, 184), message);
                adUrl = "";
                needSend = false;
            }

            if (!needSend) {
                recordAndSubmit(info);
                return;
            }
        }

        ReportSender adReportSender = new ReportSender();
        // ReportSender is created for each send and its boolean result alone decides whether to
        // retry or delete.
        boolean success = adReportSender.send(adUrl);
        String tag = ByteDecoder.decode(new byte[]{}, 172);
        String message = StringDecoder.decode(new byte[]{}, 35) + success + ByteDecoder.decode(new byte[]{}, 131)
                + info.getExpiresAt() + ByteDecoder.decode(new byte[]{}, 0) + info.getIndex();
        VADLog.d(tag, message);
        // A failure at index 0 resubmits at once with index 1. A failure at index 1 to 4 only
        // updates the cache. A failure at index 5 or more falls to the else branch and deletes the
        // record, just as a success does.
        if (!success && info.getIndex() < 5) {
            recordAndSubmit(info);
        } else {
            AdRecordCache.getInstance().deleteRecord(info);
            // The shared preferences are refreshed after every deletion, whether the send
            // succeeded or the report ran out of attempts.
            SharedPrefs.getInstance().refresh();
        }
    }

    /** Queues one report (its record is stored by the caller, AdRecordCache.insertRecord). */
    public void report(AdReportInfo report) {
        submit(report);
    }

    /**
     * Each report becomes a SafeRunnable on ThreadPool, so sendReport never runs on the caller's
     * thread. If execute throws, the message is logged and the report is dropped without being
     * cached.
     */
    public void submit(final AdReportInfo report) {
        try {
            ThreadPool.getInstance().execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    sendReport(report);
                }
            });
        } catch (Exception e) {
            String message = ByteDecoder.decode(new byte[]{}, 243) + e.getMessage();
            VADLog.e(StringDecoder.decode(new byte[]{}, 225), message);
        }
    }

    // lock for reading the cached records
    private static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Registers one ReportReceiver for a single decoded action on the helper's context, passing
     * RECEIVER_EXPORTED on API 26 and above. Registration exceptions are printed and not rethrown.
     */
    private void registerReceiver() {
        if (receiver == null) {
            receiver = new ReportReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ByteDecoder.decode(new byte[]{}, 195));

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    GalbeTecHelper.from().getContext().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
                } else {
                    GalbeTecHelper.from().getContext().registerReceiver(receiver, intentFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends one error report on the private executor, apart from ad reports. The URL carries the
     * code, message, product name, SDK level, SDK code, security level, key version, build id and
     * number, and version code. The system-property parameter is added only when context is
     * non-null.
     */
    public void report(final Context context, final String code, final String message, final boolean isEnabled,
                       final String moduleName, final String providerName, final String adType) {
        try {
            executor.execute(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    String url = StringDecoder.decode(new byte[]{}, 217);
                    try {
                        url = appendParam(url, StringDecoder.decode(new byte[]{}, 183), ByteDecoder.decode(new byte[]{}, 167));
                        url = appendParam(url, ByteDecoder.decode(new byte[]{}, 186), String.valueOf(code));
                        url = appendParam(url, ByteDecoder.decode(new byte[]{}, 41), String.valueOf(message));
                        url = appendParam(url, ByteDecoder.decode(new byte[]{}, 5), SystemUtils.getProductName());
                        if (context != null) {
                            url = appendParam(url, StringDecoder.decode(new byte[]{}, 128), DeviceInfo.getInstance(context).getSystemProperty());
                        }
                        url = appendParam(url, StringDecoder.decode(new byte[]{}, 167), Uri.encode(String.valueOf(Build.VERSION.SDK_INT)));
                        url = appendParam(url, StringDecoder.decode(new byte[]{}, 116), String.valueOf(HostInfo.getSdkCode()));
                        // Sends the same fixed value 5 that sendReport uses for its sdkType
                        // parameter.
                        url = appendParam(url, StringDecoder.decode(new byte[]{}, 6), String.valueOf(5));
                        url = appendParam(url, StringDecoder.decode(new byte[]{}, 226), String.valueOf(EncryptionHelper.getInstance().getSecurityLevel()));
                        url = appendParam(url, ByteDecoder.decode(new byte[]{}, 131), String.valueOf(EncryptionHelper.getInstance().getKeyVersion()));
                        url = appendParam(url, StringDecoder.decode(new byte[]{}, 233), BuildInfo.getBuildId());
                        url = appendParam(url, StringDecoder.decode(new byte[]{}, 78), String.valueOf(BuildInfo.getBuildNumber()));
                        url = appendParam(url, ByteDecoder.decode(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 242));
                        url = appendParam(url, ByteDecoder.decode(new byte[]{}, 161), String.valueOf(DeviceInfo2.PackageInfoHolder.getVersionCode()));
                        ReportSender adReportSender = new ReportSender();
                        adReportSender.send(url);
                    } catch (Exception e) {
                        // failures of the error report are ignored
                    }
                }
            });
        } catch (Exception e) {
            // Reached only when the executor rejects the task; the error report is then logged and
            // dropped.
            String errorMessage = ByteDecoder.decode(new byte[]{}, 10) + e.getMessage();
            VADLog.e(ByteDecoder.decode(new byte[]{}, 63), errorMessage);
        }
    }

    /**
     * Turns a Throwable into an error report. The code is the SecBoxCipherException error code, or
     * empty for other throwables. The message is cut to its first 108 characters, so a
     * 150-character message sends characters 0 to 107; a null or empty message sends an empty
     * string. A null error sends nothing.
     */
    public void reportError(Throwable error, boolean isEnabled, String moduleName, String providerName, String adType) {
        if (error == null) return;

        String code = error instanceof SecBoxCipherException ?
                String.valueOf((((SecBoxCipherException) error).getErrorCode())) : "";
        String message = error.getMessage();
        String filterMessage = "";
        if (!TextUtils.isEmpty(message)) {
            if (message.length() > 108) {
                filterMessage = message.substring(0, 108);
            } else {
                filterMessage = message;
            }
        }
        getInstance().report(GalbeTecHelper.from().getContext(), code, filterMessage, isEnabled, moduleName, providerName, adType);
    }

    /**
     * Returns early once reporting is set, so a completed or running flush blocks later ones.
     */
    public void flush() {
        if (reporting) return;

        // A network type of 0 counts as no network. Instead of loading records, flush registers
        // the receiver and sends nothing.
        if (GalbeTecHelper.from().getContext() != null && NetworkStateManager.queryNetType(GalbeTecHelper.from().getContext()) == 0) {
            String tag = StringDecoder.decode(new byte[]{}, 5);
            String message = ByteDecoder.decode(new byte[]{}, 65);
            VADLog.w(tag, message);
            registerReceiver();
        } else {
            // The work starts after 10 * 1000 = 10000 ms, on a thread chosen by RequestExecutor.
            RequestExecutor.runDelayed(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    // Synchronizing on EMPTY_BYTES lets only one delayed task at a time load
                    // records and claim the reporting flag.
                    synchronized (EMPTY_BYTES) {
                        List<AdReportInfo> records = AdRecordCache.getInstance().loadAll();
                        if (records != null && records.size() > 0) {
                            String tag = StringDecoder.decode(new byte[]{}, 226);
                            String message = ByteDecoder.decode(new byte[]{}, 132) + records.size();
                            VADLog.w(tag, message);
                        } else {
                            String tag = ByteDecoder.decode(new byte[]{}, 138);
                            String message = ByteDecoder.decode(new byte[]{}, 251);
                            VADLog.i(tag, message);
                            return;
                        }

                        // Checked again under the lock because the check at the top of flush
                        // happens before the delay, so two flush calls inside those 10 seconds
                        // could both get this far.
                        if (reporting) {
                            String tag = ByteDecoder.decode(new byte[]{}, 183);
                            VADLog.d(tag, StringDecoder.decode(new byte[]{}, 71));
                            return;
                        } else {
                            reporting = true;
                        }

                        // The batch summary counts every loaded record, even those beyond the 100
                        // that are resubmitted below.
                        reportBatch(records.size(), records);

                        // At most the first 100 records are resubmitted. With 250 cached records
                        // the summary reports 250 and records 0 to 99 are queued, minus any whose
                        // channel equals the decoded value skipped below.
                        final int fetchCount = Math.min(records.size(), 100);
                        for (int i = 0; i < fetchCount; i++) {
                            AdReportInfo report = records.get(i);
                            if (TextUtils.equals(report.parseChannel(), StringDecoder.decode(new byte[]{}, 29))) continue;

                            submit(report);
                        }
                    }
                }
            }, 10 * 1000);
        }
    }

    /**
     * Clears the field even when unregisterReceiver throws, so the next registerReceiver call
     * creates and registers a new receiver.
     */
    public void unregisterReceiver() {
        if (receiver != null) {
            try {
                GalbeTecHelper.from().getContext().unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            receiver = null;
        }
    }
}
