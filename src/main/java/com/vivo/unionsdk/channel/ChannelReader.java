/*
 * Reads the app's channel identifier from its own installed APK off the main thread and hands it
 * to a callback. readChannelInfo schedules a ChannelReadTask on a worker thread. The task finds
 * the APK path through the package manager and asks ChannelReaderUtil which mode applies. It then
 * reads with the matching V1 or V2 reader and reports either the channel string or an empty
 * string.
 */
package com.vivo.unionsdk.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.vivo.unionsdk.account.SwitchManager;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

import strings.runtime.decode.core.util.StringDecoder;
import strings.runtime.decode.core.util.ByteDecoder;

/**
 * 读取渠道信息
 *
 */
public class ChannelReader {

    /**
     * Returns at once; the callback fires later from the thread that runs the task, with the
     * package name taken from the given context.
     */
    public static void readChannelInfo(Context context, ChannelInfoCallback channelInfoCallback) {
        ThreadUtils.runOnWorkerThread(new ChannelReadTask(context,
                context.getPackageName(), channelInfoCallback));
    }

    //进行渠道读取的Task
    public static class ChannelReadTask extends SafetyTask {
        private final Context context;
        private final String packageName;
        private final ChannelInfoCallback callback;

        public ChannelReadTask(Context context, String packageName, ChannelInfoCallback callback) {
            this.context = context;
            this.packageName = packageName;
            this.callback = callback;
        }

        @Override
        public void doTask() {
            // With no callback there is nobody to deliver to, so the APK is not read at all.
            if (callback == null) {
                return;
            }
            try {
                ApplicationInfo packageInfo = context.getPackageManager().getApplicationInfo(packageName,0);
                File sourceDir = new File(packageInfo.sourceDir);
                // Mode 1 and mode 2 select the V1 or V2 reader; for any other mode the result of
                // the generic readChannel call is kept.
                int mode = ChannelReaderUtil.getMode(sourceDir,packageName);
                ChannalInfo nowChannelInfo = ChannelReaderUtil.readChannel(sourceDir,packageName);
                if (mode == 1) {
                    nowChannelInfo = V1ChannelReader.readChannel(sourceDir,packageName);
                } else if (mode == 2) {
                    nowChannelInfo = V2ChannelReader.readChannl(sourceDir,packageName);
                }
                String channel;
                // An invalid result is replaced by an empty string only while the switch is
                // enabled; with the switch off, getChannel of that result is passed on as it is.
                if (!nowChannelInfo.isRight() && SwitchManager.getInstance().isEnabled()) {
                    if (nowChannelInfo.mException != null) {
                        LOG.i(ByteDecoder.decode(new byte[]{}, 149), ByteDecoder.decode(new byte[]{}, 93), nowChannelInfo.mException);
                    } else {
                        LOG.i(ByteDecoder.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 77));
                    }
                    channel = "";
                } else {
                    channel = nowChannelInfo.getChannel();
                    LOG.i(ByteDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 104) + channel);
                }
                callback.onReadResult(channel);
            } catch (Exception e) {
                // A failure such as the package not being found still answers the caller, with an
                // empty string.
                LOG.e(StringDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 141), e);
                callback.onReadResult("");
            }
        }
    }
}
