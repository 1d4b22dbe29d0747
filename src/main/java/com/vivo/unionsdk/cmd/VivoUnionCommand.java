package com.vivo.unionsdk.cmd;

/** A generic command of the game: the command and its parameters (ISdkClient.sendCommand). */
public class VivoUnionCommand extends BaseCommand {

    public void setCommandParams(String cmd, String params) {
        setArg(0, cmd);
        setArg(1, params);
    }
}
