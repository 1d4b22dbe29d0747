/*
 * Holds process-wide state for the SDK client: the loaded plugin client, a remote client, the init
 * callback, merged config parameters and an activity tracker. initialize sets up config and
 * tracking and creates a dynamic proxy of ISdkClient, which is registered with SdkCall. It then
 * starts loading the plugin, with ClientLoadTask as the listener. Every proxy call that is not
 * dropped is enqueued in the init engine as a MethodInvoker. initSdkClient or initClient later
 * hands the loaded or remote client to that engine, along with the merged config.
 */
package com.vivo.unionsdk.client2;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.init.MethodInvoker;
import com.vivo.unionsdk.init.SdkInitManager;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.account.SwitchManager;
import com.vivo.unionsdk.activitystack.ActivityTracker;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.hostname.HostnameVerifierImpl;
import com.vivo.unionsdk.manifest.SdkInitializer;
import com.vivo.unionsdk.open.MiitIds;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import guard.strings.runtime.text.codec.StringDecoder;
import guard.strings.runtime.text.codec.ByteDecoder;

public class SdkClientManager {
    /**
     * Method names whose repeated calls the proxy may drop when DoubleCallInterceptor says so; a
     * dropped call is logged as an error, returns null and is not queued.
     */
    private static final Set<String> interceptedMethods = new HashSet<>();
    /**
     * Holds every intercepted name plus further names; a call to any of them makes the proxy
     * request device ids from MiitIds before queuing.
     */
    private static final Set<String> watchedMethods = new HashSet<>();

    static {
        interceptedMethods.add(StringDecoder.decode(new byte[]{}, 99));
        interceptedMethods.add(ByteDecoder.decode(new byte[]{}, 143));
        interceptedMethods.add(ByteDecoder.decode(new byte[]{}, 224));

        // addAll runs after the three adds above so that the watched set includes every
        // intercepted name.
        watchedMethods.addAll(interceptedMethods);
        watchedMethods.add(ByteDecoder.decode(new byte[]{}, 170));
        watchedMethods.add(StringDecoder.decode(new byte[]{}, 196));
        watchedMethods.add(StringDecoder.decode(new byte[]{}, 58));
    }

    /**
     * Defaults to 1 until initialize copies the type from the config; the proxy passes it to
     * SwitchManager when one specific method is called.
     */
    private int appType = 1;
    private Context appContext;
    private ISdkClient sdkClient;
    /**
     * Created lazily by getProxyClient and kept for the life of the singleton.
     */
    private ISdkClient proxyClient;
    private SdkInitCallback initCallback;
    /**
     * Set by ClientLoadTask from the loader; initClient passes whatever value it holds at the time
     * of that call.
     */
    private ISdkClient remoteClient;
    /**
     * Base verifier that the wrapper from configureHostnameVerifier delegates to for hosts not on
     * the blocked list.
     */
    private final HostnameVerifier hostnameVerifier = new HostnameVerifierImpl(false);
    /**
     * Collects entries from each appendToMap call and from putConfig; putConfig replaces an entry
     * that has the same key.
     */
    private final Map<String, String> configParams = new HashMap<>();
    /**
     * Receives every queued proxy call and, later, the client to initialize.
     */
    private final SdkInitManager clientInitEngine = new SdkInitManager();
    /**
     * Set to null once collectActivities runs; after that, initialize skips registration and
     * collectActivities returns an empty array.
     */
    private ActivityTracker activityCollector = new ActivityTracker();

    public static SdkClientManager getInstance() {
        return SingletonHolder.getInstance();
    }

    private SdkClientManager() {
    }

    SdkInitCallback getInitCallback() {
        return initCallback;
    }

    void setSdkClient(ISdkClient client) {
        sdkClient = client;
    }

    void setRemoteClient(ISdkClient client) {
        remoteClient = client;
    }

    public ISdkClient getProxyClient() {
        // Only the first call registers the proxy with SdkCall; later calls return the same
        // instance without registering it again.
        if (this.proxyClient == null) {
            this.proxyClient = createProxyClient();
            SdkCall.setClient(this.proxyClient);
        }
        return this.proxyClient;
    }

    private ISdkClient createProxyClient() {
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // Only names in interceptedMethods are checked, and DoubleCallInterceptor judges a
                // repeat by the full generic signature, so overloads are told apart.
                if (interceptedMethods.contains(method.getName()) &&
                        DoubleCallInterceptor.intercept(method.toGenericString())) {
                    String s1 = StringDecoder.decode(new byte[]{}, 235);
                    LOG.e(StringDecoder.decode(new byte[]{}, 233), s1 + method.toGenericString());
                    return null;
                }

                String tag = ByteDecoder.decode(new byte[]{}, 127);
                String s1 = StringDecoder.decode(new byte[]{}, 204);
                String s2 = ByteDecoder.decode(new byte[]{}, 246);
                LOG.d(tag, s2 + method.toGenericString() + s1 + Helpers.isDynamicEnv());
                String methodName = method.getName();
                // For one named method, the switch is configured with true and the stored app
                // type, the same slot initialize fills from isPassPrivacy.
                if (TextUtils.equals(ByteDecoder.decode(new byte[]{}, 31), methodName)) {
                    SwitchManager.getInstance().configure(true, appType);
                }

                if (watchedMethods.contains(method.getName()))
                    MiitIds.getDeviceAvalidIds(appContext);

                // A call that passes the checks above is queued even when sdkClient is already
                // set, and the proxy always returns null to its caller.
                MethodInvoker invoker = new MethodInvoker(method, args);
                clientInitEngine.enqueue(invoker);
                // A missing client only adds a warning; the call has already been queued above.
                if (sdkClient == null) {
                    s1 = StringDecoder.decode(new byte[]{}, 121);
                    s2 = StringDecoder.decode(new byte[]{}, 142);
                    LOG.w(s2, s1 + method.toGenericString());
                }
                return null;
            }
        };
        ClassLoader classLoader = SdkClientManager.class.getClassLoader();
        Class<?>[] interfaces = new Class<?>[]{ISdkClient.class};
        return (ISdkClient) Proxy.newProxyInstance(classLoader, interfaces, handler);
    }

    /**
     * Before the plugin client is set, this returns the manager's own loader; afterwards it
     * returns the loader that defined the plugin client's class.
     */
    public ClassLoader getClientClassLoader() {
        if (this.sdkClient == null) {
            return SdkClientManager.class.getClassLoader();
        }
        return this.sdkClient.getClass().getClassLoader();
    }

    /**
     * Holder idiom: the instance is built on first access to SingletonHolder, and class
     * initialization guarantees that happens once.
     */
    private static class SingletonHolder {
        private static final SdkClientManager instance = new SdkClientManager();

        public static SdkClientManager getInstance() {
            return instance;
        }
    }

    // Installs a default hostname verifier that rejects the configured hosts.
    private void configureHostnameVerifier(final Context context) {
        // Any exception while reading config or installing the verifier is logged, and the current
        // default verifier is left in place.
        try {
            String key = ByteDecoder.decode(new byte[]{}, 55);
            String s1 = ByteDecoder.decode(new byte[]{}, 118);
            String value = ConfigCache.getInstance().getString(key, s1);
            // When the switch key holds one fixed value, nothing is installed.
            if (TextUtils.equals(value, StringDecoder.decode(new byte[]{}, 26))) {
                return;
            }
            // Applies only when this package name appears in a stored list. The test is a
            // substring match, so "com.example" matches a list holding "com.example.game".
            if (!ConfigCache.getInstance()
                    .getString(StringDecoder.decode(new byte[]{}, 112), "")
                    .contains(context.getPackageName())) {
                return;
            }
            // Read once here, so later config changes do not affect the installed verifier.
            final String blockedHosts = ConfigCache.getInstance()
                    .getString(StringDecoder.decode(new byte[]{}, 82), "");
            HostnameVerifier verifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Blocking is also a substring test: with blockedHosts
                    // "a.example.com,b.example.com", the host "example.com" is rejected.
                    if (!TextUtils.isEmpty(blockedHosts) &&
                            blockedHosts.contains(hostname)) {
                        LOG.e(StringDecoder.decode(new byte[]{}, 90), StringDecoder.decode(new byte[]{}, 100));
                        return false;
                    }
                    // If the base verifier throws, acceptance instead requires a non-empty
                    // hostname equal to the session's peer host.
                    try {
                        return hostnameVerifier.verify(hostname, session);
                    } catch (Exception e) {
                        return !TextUtils.isEmpty(hostname) && session != null && hostname.equals(session.getPeerHost());
                    }
                }
            };
            // Replaces the process-wide default for HttpsURLConnection instances created after
            // this point.
            HttpsURLConnection.setDefaultHostnameVerifier(verifier);
        } catch (Exception e) {
            String key = ByteDecoder.decode(new byte[]{}, 168);
            String msg = ByteDecoder.decode(new byte[]{}, 221);
            LOG.e(key, msg, e);
        }
    }

    public void initialize(Context context, final String appId, final VivoConfigInfo param) {
        SdkInitializer.checkClassNames();
        ConfigCache.getInstance().init(context);
        StabilityReporter.StabilityRecord record = new StabilityReporter.StabilityRecord();
        final long start = System.currentTimeMillis();
        // The application context is kept so the long-lived singleton holds no activity.
        appContext = context.getApplicationContext();
        
        StabilityMonitor.getInstance().init(context);
        if (activityCollector != null)
            activityCollector.register(context);

        // Config is merged and the app type stored before the proxy exists and before loading
        // starts.
        param.appendToMap(configParams);
        appType = param.getAppType();
        SwitchManager.getInstance().configure(param.isPassPrivacy(), param.getAppType());
        // Creating the proxy here gives SdkCall a client before loading begins.
        getProxyClient();
        configureHostnameVerifier(context);
        PluginClientLoader loader = new PluginClientLoader();
        ClientLoadTask task = new ClientLoadTask(this, loader, record, start, context, appId, param);
        // Loading may finish later through task.onClientReady, which fills loadCost and then
        // starts client init.
        loader.load(context, task, param.getAppType());
        // initCost covers only the time until load returns.
        record.initCost = System.currentTimeMillis() - start;
    }

    public void setInitCallback(SdkInitCallback callback) {
        initCallback = callback;
    }

    public void putConfig(String key, String value) {
        configParams.put(key, value);
    }

    /**
     * Initializes the remote client with the merged config. The local callback only logs, while
     * the caller's callback from params is also passed to the engine.
     */
    public void initClient(Context context, String appId, VivoConfigInfo params) {
        params.appendToMap(configParams);
        SdkInitCallback callback = new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                LOG.i(StringDecoder.decode(new byte[]{}, 15),
                        ByteDecoder.decode(new byte[]{}, 191));
            }
        };
        clientInitEngine.init(remoteClient, context, appId, configParams, callback,
                params.getInitCallback());
    }

    /** Inits the loaded client with the game's config; the queued calls then go to it. */
    void initSdkClient(Context context, String appId, VivoConfigInfo params, SdkInitCallback callback) {
        // Unlike initClient, the caller supplies the callback here, and the plugin client rather
        // than the remote one is initialized.
        params.appendToMap(configParams);
        clientInitEngine.init(sdkClient, context, appId, configParams, callback, params.getInitCallback());
    }

    public void reportStatistics(Context context, String appId, String errMsg) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 14), ByteDecoder.decode(new byte[]{}, 89));
        params.put(StringDecoder.decode(new byte[]{}, 187), appId);
        params.put(ByteDecoder.decode(new byte[]{}, 109), errMsg);
        String expectedId = StringDecoder.decode(new byte[]{}, 228);
        // The type field takes one of two fixed values, chosen by whether appId equals one stored
        // id.
        String type = TextUtils.equals(expectedId, appId) ? StringDecoder.decode(new byte[]{}, 118) : ByteDecoder.decode(new byte[]{}, 147);

        params.put(StringDecoder.decode(new byte[]{}, 51), type);
        ReportHelper.sendReport(params, context);
    }

    /**
     * Single use: the first call unregisters the tracker and hands over its activities, and every
     * later call gets a new empty array.
     */
    public SparseArray<ActivityInfo> collectActivities(Context context) {
        if (activityCollector == null)
            return new SparseArray<>();

        activityCollector.unregister(context);
        SparseArray<ActivityInfo> activities = activityCollector.getActivities();
        activityCollector = null;
        return activities;
    }

}
