package com.vivo.unionsdk.cmd;

/** Tells the server the game started: its channel information and its formatted package version. */
public class ClientLaunchCommand extends BaseCommand {

    public void setParams(String channelInfo, String packageVersion) {
        setArg(0, channelInfo);
        setArg(1, packageVersion);
    }
}
