/*
 * Completes the step started by ClientLoadTask. When init finishes, it forwards the event to the
 * callback set on the manager, if one is set, then writes initFinishedCost into the shared
 * stability record and logs the whole record.
 */
package com.vivo.unionsdk.client2;

import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.utils.LOG;

import guard.strings.runtime.text.codec.StringDecoder;
import guard.strings.runtime.text.codec.ByteDecoder;

public class InitFinishedListener implements SdkInitCallback {
    private final ClientLoadTask loadTask;
    private final long startTime;

    public InitFinishedListener(ClientLoadTask task, long startTime) {
        this.loadTask = task;
        this.startTime = startTime;
    }

    @Override
    public void onInitFinished() {
        // The manager's callback is optional; with none set, only the timing and the log happen.
        if (loadTask.manager.getInitCallback() != null) {
            loadTask.manager.getInitCallback().onInitFinished();
        }

        // startTime is the moment ClientLoadTask took just before reporting load stability.
        loadTask.record.initFinishedCost = System.currentTimeMillis() - startTime;
        String s1 = ByteDecoder.decode(new byte[]{}, 1);
        String s2 = String.valueOf(loadTask.record);
        LOG.d(StringDecoder.decode(new byte[]{}, 51), s1 + s2);
    }
}
