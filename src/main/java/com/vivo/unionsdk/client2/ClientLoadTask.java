/*
 * Receives the callback fired when a plugin client finishes loading, hands that client to the
 * manager, and records load timing. The constructor captures the manager, the loader, the
 * stability record, the start time and the init arguments. onClientReady stores the loaded client
 * and the loader's remote client, then fills loadCost and reports stability. It then schedules the
 * client's initialization on the UI thread, timed from just before that report.
 */
package com.vivo.unionsdk.client2;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import guard.strings.runtime.text.codec.ByteDecoder;

public class ClientLoadTask implements PluginClientLoader.ClientLoadListener {
    final SdkClientManager manager;
    final PluginClientLoader loader;
    final StabilityReporter.StabilityRecord record;
    final long startTime;
    final Context context;
    final String appId;
    final VivoConfigInfo config;

    public ClientLoadTask(SdkClientManager manager, PluginClientLoader loader, StabilityReporter.StabilityRecord record,
            long startTime, Context context, String appId, VivoConfigInfo config) {
        this.manager = manager;
        this.loader = loader;
        this.record = record;
        this.startTime = startTime;
        this.context = context;
        this.appId = appId;
        this.config = config;
    }

    @Override
    public void onClientReady(ISdkClient client, int result) {
        String logPrefix = ByteDecoder.decode(new byte[]{}, 89);
        ClassLoader loader = client.getClass().getClassLoader();
        String fullLog = logPrefix + loader;
        LOG.d(ByteDecoder.decode(new byte[]{}, 99), fullLog);

        // Once stored, this client is the one getClientClassLoader and initSdkClient use, instead
        // of the manager's own class loader or nothing.
        this.manager.setSdkClient(client);
        this.manager.setRemoteClient(this.loader.getClient());
        // loadCost spans from the start time taken in SdkClientManager.initialize to this
        // callback.
        this.record.loadCost = System.currentTimeMillis() - startTime;

        // s is taken before the report, so the report's own duration counts toward
        // initFinishedCost.
        long s = System.currentTimeMillis();
        StabilityReporter.report(this.context, result, this.record);

        // The listener keeps this task so it can reach the manager's callback and the shared
        // record.
        InitFinishedListener listener = new InitFinishedListener(this, s);
        ClientInitRunnable callback = new ClientInitRunnable(this, listener);
        ThreadUtils.runOnUiThread(callback);
    }

}
