/*
 * Obtains a device identifier from a server and hands it, or a tagged fallback string, to callers.
 * A single eagerly built instance owns a polling task, one shared HTTP callback and one QueryTask
 * whose device-info and app-id providers are this same object. startPolling runs the poll task,
 * which re-posts itself until a limit is reached and then passes the QueryTask to a
 * QueryTaskRunnable that sends the request. The callback checks the response code, extracts the
 * identifier through parseResponse, and reports success or a mapped error code to the registered
 * server-id callback.
 */
package com.vivo.mobilead.antifraud.deviceid;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.crashreport.AppContextHolder;
import com.vivo.mobilead.antifraud.crashreport.ConfigInfo;
import com.vivo.mobilead.antifraud.crashreport.ConfigManager;
import com.vivo.mobilead.antifraud.crashreport.CrashReporter;
import com.vivo.mobilead.antifraud.crashreport.interval.IntervalConfig;
import com.vivo.mobilead.antifraud.crashreport.pending.FailedRequestStore;
import com.vivo.mobilead.antifraud.device.DeviceChecker;
import com.vivo.mobilead.antifraud.http.HttpRequest;
import com.vivo.mobilead.antifraud.log.DeviceUtils;
import com.vivo.mobilead.antifraud.log.StringUtils;
import com.vivo.mobilead.antifraud.thread.ThreadManager;
import com.vivo.mobilead.antifraud.thread.ThreadTask;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import guard.text.codec.core.decode.ByteDecoder;
import guard.text.codec.core.decode.StringDecoder;

import org.json.JSONObject;

/**
 * 设备ID获取器
 * <p>
 * 通过服务端接口获取设备ID，包含：
 * 1. 设备信息采集
 * 2. 服务端通信
 * 3. ID缓存
 * 4. 重试机制
 */
public class DeviceIdFetcher implements DeviceInfoProvider, AppIdProvider {

    // 错误码定义
    private final static int ERROR_SOFT = -1;
    /**
     * Failure codes 0 and 1 map to -1, codes 2 and 3 map to -2, and any other code maps to -3. A
     * success response that carries the request's fatal flag is also reported as -3.
     */
    private final static int ERROR_RETRY = -2;
    private final static int ERROR_FATAL = -3;
    private static int ERROR_UNKNOWN = -4;
    private final static String NULL_TAG = null;

    /**
     * Counts poll ticks. It is raised once per tick and reset to 0 whenever the query is launched.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    private ThreadTask pollTask;
    /**
     * One QueryTask is reused for every launch, so each run overwrites its deviceInfo and appId
     * fields.
     */
    private QueryTask queryTask;
    private HttpRequest.Callback serverCallback;

    /**
     * 静态内部类单例持有者
     */
    public final static class InstanceHolder {
        /**
         * Created when the holder class is first loaded. The byte argument only selects the public
         * constructor, which delegates to the private one.
         */
        private final static DeviceIdFetcher INSTANCE = new DeviceIdFetcher((byte) 0);

        private InstanceHolder() {
        }

        public static DeviceIdFetcher getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 查询任务配置
     */
    public static class QueryTask {
        public boolean asyncFlag;
        public int maxRetries;
        /**
         * 回调
         */
        public HttpRequest.Callback<?> callback;

        public QueryTask() {
        }

        /**
         * asyncFlag is always set to true and maxRetries to 1, whatever is passed. The providers,
         * callback and tag are stored as given.
         */
        public QueryTask(
                DeviceInfoProvider deviceInfoProvider,
                AppIdProvider appIdProvider,
                boolean getDeviceId,
                int retries,
                HttpRequest.Callback<?> callback,
                String tag
        ) {
            deviceInfo = null;
            appId = null;
            this.appIdProvider = null;
            this.callback = null;
            infoProvider = deviceInfoProvider;
            this.appIdProvider = appIdProvider;
            asyncFlag = true;
            maxRetries = 1;
            this.callback = callback;
            this.tag = tag;
        }

        /**
         * These static accessors let QueryTaskRunnable read and write the private fields of a
         * task.
         */
        public static DeviceInfoProvider getInfoProvider(QueryTask task) {
            return task.infoProvider;
        }

        /**
         * Returns the stored value so the call can be nested inside another expression.
         */
        public static String setDeviceInfo(QueryTask task, String deviceInfo) {
            task.deviceInfo = deviceInfo;
            return deviceInfo;
        }

        /**
         * Does nothing while the query option is disabled. Otherwise each call builds a new
         * runnable and passes maxRetries as its run count.
         */
        private void startQuery(boolean async) {
            if (VivoAntiFraud.option.isQueryEnabled()) {
                QueryTaskRunnable runnable = new QueryTaskRunnable(this, async, maxRetries, false, 0L, false);
                runnable.execute();
            }
        }

        public static String getAppId(QueryTask task) {
            return task.appId;
        }

        public static String getDeviceInfo(QueryTask task) {
            return task.deviceInfo;
        }

        public static AppIdProvider getAppIdProvider(QueryTask task) {
            return task.appIdProvider;
        }

        public static String setAppId(QueryTask task, String appId) {
            task.appId = appId;
            return appId;
        }

        public final void execute() {
            startQuery(asyncFlag);
        }

        private static boolean testMode;
        private static int NO_VERSION = -1;
        private static boolean debugEnabled;
        /**
         * appId and deviceInfo are filled from the providers by QueryTaskRunnable just before each
         * request.
         */
        private String appId;
        private DeviceInfoProvider infoProvider;
        private static String SDK_PACKAGE = "com.vivo.mobilead.antifraud";
        private AppIdProvider appIdProvider;
        private String deviceInfo;
        private static String DEFAULT_REGION = "";
        private String tag;
        private static String BUILD_TYPE = "release";
        private static String DEFAULT_SUFFIX = "";
    }

    private DeviceIdFetcher() {
        pollTask = new ThreadTask(true, 1) {
            @Override
            public final void run() {
                // Any exception is swallowed, and nothing is re-posted after it, so polling simply
                // stops.
                try {
                    ConfigInfo config = ConfigManager.getInstance().getConfig();
                    // A missing config, a limit of 0 or less, or an emulator short-circuits before
                    // incrementAndGet and launches at once. Otherwise, with a limit of 3, ticks 1
                    // to 3 re-post and tick 4 launches because 4 > 3.
                    if (config == null || config.getMaxRetries() <= 0
                            || DeviceChecker.isEmulator() || DeviceIdFetcher.this.retryCount.incrementAndGet() > config.getMaxRetries()) {

                        // Resetting the counter means the next startPolling waits through the full
                        // count again.
                        DeviceIdFetcher.this.retryCount.set(0);
                        QueryTask task = DeviceIdFetcher.getQueryTask(DeviceIdFetcher.this);

                        boolean async = task.asyncFlag;

                        // The counter has already been reset even when the query option is
                        // disabled and nothing is sent.
                        if (VivoAntiFraud.option.isQueryEnabled()) {
                            new QueryTaskRunnable(task, async, task.maxRetries, false, 0L, false).execute();
                        }

                        return;
                    }

                    // Re-posts this same task with a 1000 ms argument, which keeps the counter
                    // advancing.
                    ThreadManager.getInstance().postDelayed(this, 1, 1000L, false);
                } catch (Exception exception) {
                }
            }
        };

        serverCallback = new HttpRequest.Callback<Object>(true, 2) {
            @Override
            public final void onSuccess(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);

                    // getInt throws when the decoded key is absent or not numeric, and the catch
                    // below absorbs that.
                    int responseCode = jsonObject.getInt(ByteDecoder.decode(new byte[]{}, 114));
                    // Only 1100 counts as success. Any other code goes to onFailure with an empty
                    // message.
                    if (responseCode != 1100) {
                        onFailure("", responseCode);
                        return;
                    }

                    // The fatal flag is checked before parsing, so such a response never reaches
                    // parseResponse.
                    if (this.request.fatal) {
                        VivoAntiFraud.getServerIdCallback().onError(ERROR_FATAL);
                        return;
                    }

                    // A parse failure is passed on with code 1100, which the mapping below turns
                    // into -3.
                    boolean parseSuccess = DeviceIdFetcher.this.parseResponse(jsonObject);
                    if (!parseSuccess) {
                        onFailure("", responseCode);
                    }
                } catch (Exception exception) {
                }
            }

            @Override
            public final boolean onFailure(String errorStr, int errorCode) {
                // The body is rebuilt only while another attempt remains. With retryCount 2, retry
                // 0 rebuilds because 1 < 2, while retry 1 does not because 2 < 2 is false.
                if (errorCode == 1902) {
                    HttpRequest.Request request = this.request;
                    // 仍有重试机会时重新生成请求体
                    if (request.retry + 1 < request.retryCount) {
                        // Bit 0 of the flags mirrors the info-flag option.
                        int flags = VivoAntiFraud.option.isInfoFlagEnabled() ? 1 : 0;
                        String deviceInfo = DeviceInfoBuilder.getInstance().buildDeviceInfo(flags);
                        this.request.body = deviceInfo.getBytes();
                    }
                }

                // The store and error report below run only when the base onFailure returns true.
                boolean handled = super.onFailure(errorStr, errorCode);
                if (handled) {
                    // The body is decoded with the platform default charset and saved with its tag
                    // before the error is reported.
                    FailedRequestStore.getInstance().save(new String(this.request.body), this.request.tag);
                    int mappedCode;

                    if (errorCode == 0 || errorCode == 1) {
                        mappedCode = ERROR_SOFT;
                    } else if (errorCode == 2 || errorCode == 3) {
                        mappedCode = ERROR_RETRY;
                    } else {
                        mappedCode = ERROR_FATAL;
                    }

                    if (VivoAntiFraud.getServerIdCallback() != null) {
                        VivoAntiFraud.getServerIdCallback().onError(mappedCode);
                    }
                }

                return handled;
            }
        };

        // Built last so that it captures serverCallback, which is already assigned by this point.
        queryTask = new QueryTask(this, this, true, 1, serverCallback, "");
    }

    public DeviceIdFetcher(byte b) {
        this();
    }

    public static DeviceIdFetcher getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * 发起设备ID请求
     */
    public final void requestDeviceId(final VivoAntiFraud.IDeviceIdCallback callback, final boolean asyncMode) {
        // Each call starts a new plain Thread rather than going through ThreadManager.
        new Thread(new RequestRunnable(this, asyncMode, callback)).start();
    }

    /**
     * 解析服务端响应
     */
    public final boolean parseResponse(JSONObject jsonObject) {
        // Returns false when the nested data object is missing or the identifier is empty. Once a
        // non-empty identifier is found, it returns true even if storing or notifying fails.
        String deviceId = null;
        try {
            JSONObject dataObject = jsonObject.getJSONObject(StringUtils.decode(ByteDecoder.decode(new byte[]{}, 139)));
            String deviceIdKey = StringUtils.decode(StringDecoder.decode(new byte[]{}, 134));
            deviceId = dataObject.optString(deviceIdKey);

            int defaultInterval = -1;
            // Both interval values default to -1 and are applied only when both are 0 or more. For
            // example, an offset of 30 with no sample rate is skipped. Note that sampleRate is
            // passed first.
            int offset = dataObject.optInt(StringDecoder.decode(new byte[]{}, 16), defaultInterval);
            int sampleRate = dataObject.optInt(StringDecoder.decode(new byte[]{}, 116), defaultInterval);
            if (offset >= 0 && sampleRate >= 0) {
                IntervalConfig.getInstance().setIntervals(sampleRate, offset);
            }

            if (TextUtils.isEmpty(deviceId)) {
                return false;
            }
        } catch (Exception exception) {
            return false;
        }

        try {
            DeviceIdCollector collector = DeviceIdCollector.getInstance();
            collector.store(deviceId);

            if (VivoAntiFraud.getServerIdCallback() != null) {
                // The in-memory cache is updated only when a server-id callback is registered. The
                // success value is the identifier behind a decoded prefix.
                AppContextHolder.cachedId = deviceId;
                VivoAntiFraud.getServerIdCallback().onSuccess(ByteDecoder.decode(new byte[]{}, 138) + deviceId);
            }

            // Thread pool shutdown happens only after a successful identifier has been stored.
            ThreadManager.shutdown();

            return true;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Sources are tried in this order: the memory cache, the package-scoped stored value (which is
     * promoted into the cache), the cached device info (which is not promoted), and then freshly
     * built device info. Each source returns with its own decoded prefix, so callers can tell
     * where the value came from.
     */
    public final synchronized String getDeviceId() {
        if (!TextUtils.isEmpty(AppContextHolder.cachedId)) {
            return ByteDecoder.decode(new byte[]{}, 140) + AppContextHolder.cachedId;
        }

        String store = DeviceIdCollector.getInstance().readPackageScopedValue();
        if (!TextUtils.isEmpty(store)) {
            AppContextHolder.cachedId = store;
            return ByteDecoder.decode(new byte[]{}, 59) + AppContextHolder.cachedId;
        }

        store = DeviceInfoBuilder.getInstance().readCachedInfo();
        if (!TextUtils.isEmpty(store)) {
            return ByteDecoder.decode(new byte[]{}, 65) + store;
        }

        VivoAntiFraud.VivoOption option = VivoAntiFraud.option;
        // Without the global option, the result is a hex crash report of an
        // IllegalAccessException. If building that report fails, the result is the message plus
        // the exception, in Base64.
        if (option == null) {
            String errorMessage = StringUtils.decode(ByteDecoder.decode(new byte[]{}, 213));

            try {
                CrashReporter reporter = CrashReporter.getInstance();
                IllegalAccessException exception = new IllegalAccessException(errorMessage);
                String report = reporter.buildReport(exception);
                return ByteDecoder.decode(new byte[]{}, 244) + DeviceUtils.toHexString(report.getBytes());
            } catch (Exception ex) {
                String error = errorMessage + ByteDecoder.decode(new byte[]{}, 133) + ex;
                // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output.
                return StringDecoder.decode(new byte[]{}, 72) + Base64.encodeToString(error.getBytes(), 0);
            }
        }

        int flags = option.isInfoFlagEnabled() ? 1 : 0;
        String deviceInfo = DeviceInfoBuilder.getInstance().buildDeviceInfo(flags);

        // The built info is hex-encoded. If that throws, the result is a hex crash report of the
        // exception, and if the report also fails, the Base64 of the exception text.
        if (!TextUtils.isEmpty(deviceInfo)) {
            try {
                return StringDecoder.decode(new byte[]{}, 223) + DeviceUtils.toHexString(deviceInfo.getBytes());
            } catch (Exception exception) {
                try {
                    CrashReporter reporter = CrashReporter.getInstance();
                    String report = reporter.buildReport(exception);
                    return ByteDecoder.decode(new byte[]{}, 30) + DeviceUtils.toHexString(report.getBytes());
                } catch (Exception ex) {
                    return StringDecoder.decode(new byte[]{}, 169) + Base64.encodeToString(ex.toString().getBytes(), 0);
                }
            }
        } else {
            // Empty device info yields a crash report of a new IllegalStateException. Only
            // IOException is caught here, so any other exception from buildReport reaches the
            // caller.
            try {
                CrashReporter reporter = CrashReporter.getInstance();
                IllegalStateException ex = new IllegalStateException();
                String report = reporter.buildReport(ex);
                return ByteDecoder.decode(new byte[]{}, 163) + DeviceUtils.toHexString(report.getBytes());
            } catch (IOException ioException) {
                return StringDecoder.decode(new byte[]{}, 157) + Base64.encodeToString(ioException.toString().getBytes(), 0);
            }
        }
    }

    @Override
    public String getDeviceInfo() {
        // Bit 1 (value 2) is set when the config is missing or disabled, and bit 0 comes from the
        // info-flag option. For example, no config with the flag on gives 3.
        ConfigInfo config = ConfigManager.getInstance().getConfig();
        int flagMask = 0;
        if (config == null || config.isDisabled()) {
            flagMask = 2;
        }

        int flags = flagMask | (VivoAntiFraud.option.isInfoFlagEnabled() ? 1 : 0);

        String deviceInfo = DeviceInfoBuilder.getInstance().buildDeviceInfo(flags);
        return deviceInfo;
    }

    public final void startPolling() {
        // Every call executes the same pollTask instance, which shares retryCount.
        pollTask.execute();
    }

    @Override
    public String getAppId() {
        // Requires the global option to be set; this method does not check it for null.
        String appId = VivoAntiFraud.option.getAppId();
        return appId;
    }

    /**
     * Returns null for an empty key, and returns the key unchanged when it already starts with a
     * decoded marker. Otherwise the result is a prefix, then the suffix argument, then the key, so
     * the suffix is placed before the key.
     */
    public static String buildPrefixedKey(String suffix, String key, boolean requireTimestamp) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        String finalSuffix = suffix;
        if (TextUtils.isEmpty(finalSuffix)) {
            // An empty suffix is replaced by a decoded default before any other check.
            finalSuffix = StringDecoder.decode(new byte[]{}, 44);
        }

        if (key.startsWith(StringDecoder.decode(new byte[]{}, 249))) {
            return key;
        }

        StringBuilder builder;
        // A suffix starting with this marker gets no prefix. Otherwise a suffix equal to the key
        // is replaced, and requireTimestamp chooses between two decoded prefixes.
        if (finalSuffix.startsWith(StringDecoder.decode(new byte[]{}, 149))) {
            builder = new StringBuilder();
        } else {
            if (finalSuffix.equals(key)) {
                finalSuffix = StringDecoder.decode(new byte[]{}, 58);
            }

            if (requireTimestamp) {
                builder = new StringBuilder(ByteDecoder.decode(new byte[]{}, 21));
            } else {
                builder = new StringBuilder(ByteDecoder.decode(new byte[]{}, 63));
            }
        }

        return builder.append(finalSuffix).append(key).toString();
    }

    public static AtomicInteger getRetryCount(DeviceIdFetcher fetcher) {
        return fetcher.retryCount;
    }

    public static QueryTask getQueryTask(DeviceIdFetcher fetcher) {
        return fetcher.queryTask;
    }

    /**
     * Applies the same both-non-negative rule as parseResponse, but reads other keys and passes
     * getInterval first.
     */
    private static void storeConfigIntervals(JSONObject jsonObject) {
        int defaultInterval = -1;
        int pushInterval = jsonObject.optInt(ByteDecoder.decode(new byte[]{}, 108), defaultInterval);
        int getInterval = jsonObject.optInt(ByteDecoder.decode(new byte[]{}, 58), defaultInterval);
        if (pushInterval >= 0 && getInterval >= 0) {
            IntervalConfig.getInstance().setIntervals(getInterval, pushInterval);
        }
    }
}
