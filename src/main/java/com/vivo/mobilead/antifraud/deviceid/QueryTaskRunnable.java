/*
 * Runs one device-identifier query on a ThreadTask. It refreshes the task's device info and app id
 * from its providers and builds a request config from the app id and the global option's endpoint
 * and parameters. It then sends the device info as the request body, with the task's callback
 * handling the reply.
 */
package com.vivo.mobilead.antifraud.deviceid;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.http.HttpRequest;
import com.vivo.mobilead.antifraud.http.RequestConfig;
import com.vivo.mobilead.antifraud.thread.ThreadTask;

import guard.text.codec.core.decode.ByteDecoder;

/**
 * 查询任务执行器
 */
public final class QueryTaskRunnable extends ThreadTask {
    private DeviceIdFetcher.QueryTask task;

    /**
     * Only async and runCount reach the base constructor. finish, delay and needCleanTemp are
     * dropped in favour of false, 0 and false.
     */
    public QueryTaskRunnable(DeviceIdFetcher.QueryTask task, boolean async, int runCount, boolean finish , final long delay, boolean needCleanTemp) {
        super(async, runCount, false, 0L, false);
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            // A null provider leaves the previous value in place. If deviceInfo is still null, the
            // contains call below throws and the empty catch ends the run without sending.
            if (DeviceIdFetcher.QueryTask.getInfoProvider(task) != null) {
                DeviceIdFetcher.QueryTask.setDeviceInfo(task, DeviceIdFetcher.QueryTask.getInfoProvider(task).getDeviceInfo());
            }
            if (DeviceIdFetcher.QueryTask.getAppIdProvider(task) != null) {
                DeviceIdFetcher.QueryTask.setAppId(task, DeviceIdFetcher.QueryTask.getAppIdProvider(task).getAppId());
            }

            RequestConfig config = RequestConfig.create(
                    DeviceIdFetcher.QueryTask.getAppId(task),
                    VivoAntiFraud.option.getRequestEndpoint(),
                    VivoAntiFraud.option.getRequestParams()
            );

            // hasFlag is true when the body contains a decoded marker, and it is passed as send's
            // second argument.
            boolean hasFlag = DeviceIdFetcher.QueryTask.getDeviceInfo(task).contains(ByteDecoder.decode(new byte[]{}, 38));

            HttpRequest request = new HttpRequest();
            // The body is encoded with a decoded charset name. An unknown name throws, and the
            // catch absorbs it.
            request.setConfig(config).send(
                    DeviceIdFetcher.QueryTask.getDeviceInfo(task).getBytes(ByteDecoder.decode(new byte[]{}, 181)),
                    hasFlag, null, task.callback);
        } catch (Exception ignored) {
        }
    }
}
