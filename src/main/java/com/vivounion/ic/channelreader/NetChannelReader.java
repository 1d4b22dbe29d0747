package com.vivounion.ic.channelreader;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

/**
 * Reads the channel of an installed package off the caller's thread and hands the result to the
 * callback: the channel id, or "" when none could be read.
 */
public class NetChannelReader {

    public static void getChannelInfo(final Context context, final String packageName, final ChannelInfoCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String channel = "";
                try {
                    ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
                    ChannalInfo channalInfo = ChannelReaderUtil.readChannel(new File(info.sourceDir), packageName);
                    if (channalInfo.isRight()) {
                        channel = channalInfo.getChannel();
                    }
                } catch (Exception e) {
                    channel = "";
                }
                if (callback != null) {
                    callback.onReadResult(channel);
                }
            }
        }, "channel-reader");
        thread.setDaemon(true);
        thread.start();
    }
}
