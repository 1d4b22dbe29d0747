package com.vivounion.ic.channelunit.item;

import android.text.TextUtils;

/**
 * What a channel reader found in an APK: the channel id, or the reason none could be read.
 */
public class ChannalInfo {
    private final String mChannel;
    /** Why reading failed; null when the APK could be read (a channel may still be missing). */
    public Exception mException;

    public ChannalInfo(String channel, Exception exception) {
        this.mChannel = channel;
        this.mException = exception;
    }

    public String getChannel() {
        return mChannel;
    }

    /** @return whether a channel id was read without error */
    public boolean isRight() {
        return mException == null && !TextUtils.isEmpty(mChannel);
    }
}
