package com.vivo.unionsdk.open;

/**
 * Receives the channel id read from the game's APK (empty when none could be read).
 */
public interface ChannelInfoCallback {
    void onReadResult(String channelInfo);
}
