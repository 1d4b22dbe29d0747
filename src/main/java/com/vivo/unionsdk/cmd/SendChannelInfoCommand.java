package com.vivo.unionsdk.cmd;

/** Hands the server the channel read from the game's APK. */
public class SendChannelInfoCommand extends BaseCommand {

    public void setParams(String channelInfo) {
        setArg(0, channelInfo);
    }
}
