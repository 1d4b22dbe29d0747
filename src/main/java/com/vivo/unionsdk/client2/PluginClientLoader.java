/*
 * Supplies an ISdkClient to a listener, preferring one built by a policy class loaded from a
 * downloaded plugin and otherwise falling back to a degraded client built from the bundled
 * ClientPolicyImpl. load starts a worker-thread attempt and a 5-second UI-thread timeout.
 * Whichever first takes the listener out of the AtomicReference delivers the client; the other
 * finds null and stays silent. Status codes are 0 for a plugin attempt that returned a client, 1
 * when the plugin path was skipped, 2 when it returned null, and 3 for the timeout.
 */
package com.vivo.unionsdk.client2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.plugin.PluginLoader;
import com.vivo.unionsdk.update.PluginRepository;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.update.check.UpdateChecker;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicReference;

import textguard.runtime.codec.internal.impl.StringDecoder;
import textguard.runtime.codec.internal.impl.ByteDecoder;

public class PluginClientLoader {
    /**
     * Holds the pending listener until one path claims it with getAndSet(null); each load call
     * overwrites it.
     */
    private final AtomicReference<ClientLoadListener> listener = new AtomicReference<>();
    /**
     * Set by whichever path last built a policy and read by getClient; it is not the client handed
     * to the listener.
     */
    private ISdkClient degradeClient;

    public interface ClientLoadListener {
        void onClientReady(ISdkClient client, int errorCode);
    }

    /**
     * Records the bundled policy's degrade client, then returns a full client built from the
     * collected activities and the requested orientation.
     */
    private ISdkClient createDegradedClient(Context context, int screenOrientation) {
        IClientPolicy policy = new ClientPolicyImpl();
        degradeClient = policy.createDegradeClient(context);
        SparseArray<ActivityInfo> activities =
            SdkClientManager.getInstance().collectActivities(context);
        return policy.createClient(context, ByteDecoder.decode(new byte[]{}, 28),
            activities, screenOrientation);
    }

    public void load(final Context context, ClientLoadListener listener,
        final int screenOrientation) {
        this.listener.set(listener);
        final SafetyTask timeoutTask = new SafetyTask() {
            @Override
            public void doTask() {
                // Because the claim is atomic, this finds null if the worker already delivered;
                // otherwise it reports status 3 with a fresh degraded client.
                ClientLoadListener ready = PluginClientLoader.this.listener.getAndSet(null);
                if (ready != null) {
                    ready.onClientReady(createDegradedClient(context, screenOrientation), 3);
                }
            }
        };

        // 5 seconds timeout.
        ThreadUtils.runOnUiThread(5000L, timeoutTask);

        // The timeout is posted before the worker starts; removing it afterwards is a cleanup,
        // while the getAndSet guard prevents a second delivery.
        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                loadClient(context, screenOrientation);
                ThreadUtils.removeFromUiThread(timeoutTask);
            }
        });
    }

    private void loadClient(Context context, int screenOrientation) {
        ISdkClient client = null;
        // Status stays 1 when the plugin path is skipped or no update info is stored.
        int loadStatus = 1;

        // The plugin is enabled only when the cached config value under this key equals the
        // expected string; a missing key uses the given default.
        boolean pluginEnable = TextUtils.equals(
            ConfigCache.getInstance().getString(
                ByteDecoder.decode(new byte[]{}, 104),
                ByteDecoder.decode(new byte[]{-61}, 242)),
            StringDecoder.decode(new byte[]{}, 121));
        // The minimum API level is read as a string with 23 both as the config default and as
        // stringToInt's fallback.
        int minSdk = Helpers.stringToInt(
            ConfigCache.getInstance().getString(
                StringDecoder.decode(new byte[]{}, 156), String.valueOf(23)), 23);
        // For example, with minSdk 23, a device on API 22 skips the plugin even when it is
        // enabled.
        if (Helpers.isThirdApp() && pluginEnable && Build.VERSION.SDK_INT >= minSdk) {
            // Update checks run only when isVivoMobile is false, but the stored update info is
            // read in both cases.
            if (!Helpers.isVivoMobile()) {
                UpdateChecker.checkUpdate(context);
            }
            UpdateInfo updateInfo = PluginRepository.getInstance(context).getUpdateInfo();
            if (updateInfo != null) {
                LOG.d(StringDecoder.decode(new byte[]{}, 13),
                    (ByteDecoder.decode(new byte[]{}, 2) + updateInfo.name));

                client = createPluginClientSafely(context, updateInfo, screenOrientation);
                // createPluginClientSafely returns a degraded client when loading throws, so null
                // here comes from loadPlugin failing or the policy returning null.
                loadStatus = 0;
                if (client == null) {
                    loadStatus = 2;
                }
                // Reported only when a plugin load was attempted, with status 0 or 2 and the
                // plugin name.
                StabilityReporter.report(context, loadStatus, updateInfo.name, 1);
            }
        }

        // When the plugin path was skipped or gave null, a degraded client is used while
        // loadStatus keeps 1 or 2.
        if (client == null) {
            LOG.d(ByteDecoder.decode(new byte[]{}, 251),
                ByteDecoder.decode(new byte[]{}, 219));
            client = createDegradedClient(context, screenOrientation);
        }

        // If the timeout already claimed the listener, this result is dropped.
        ClientLoadListener ready = listener.getAndSet(null);
        if (ready != null) {
            ready.onClientReady(client, loadStatus);
        }
    }

    /**
     * Any Throwable, errors included, is reported to StabilityMonitor and replaced by a degraded
     * client.
     */
    private ISdkClient createPluginClientSafely(Context context, UpdateInfo updateInfo,
        int screenOrientation) {
        try {
            return createPluginClient(context, updateInfo,
                screenOrientation);
        } catch (Throwable e) {
            StabilityMonitor.getInstance().report(e, false);
            return createDegradedClient(context, screenOrientation);
        }
    }

    private ISdkClient createPluginClient(Context context, UpdateInfo updateInfo,
        int screenOrientation)
        throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        if (!PluginLoader.loadPlugin(context, updateInfo)) {
            return null;
        }
        ClassLoader classLoader = PluginLoader.createClassLoader(context, updateInfo);
        // The class is loaded through the plugin's class loader without being initialized.
        // newInstance needs an accessible no-argument constructor, and the cast fails unless the
        // class implements this IClientPolicy.
        Class<?> policyClass = Class.forName(ByteDecoder.decode(new byte[]{}, 22), false, classLoader);
        IClientPolicy policy = (IClientPolicy) policyClass.newInstance();
        // The plugin policy's degrade client replaces any earlier one, so getClient reflects the
        // plugin when this succeeds.
        degradeClient = policy.createDegradeClient(context);
        SparseArray<ActivityInfo> activities =
            SdkClientManager.getInstance().collectActivities(context);
        return policy.createClient(
            context,
            StringDecoder.decode(new byte[]{}, 165),
            activities, screenOrientation);
    }

    /**
     * Returns the degrade client of whichever policy ran last, or null before any has run.
     */
    public ISdkClient getClient() {
        return degradeClient;
    }

}
