package com.vivo.unionsdk.cmd;

/** Asks the server to sign the player out, with the reason code. */
public class ClientRequestLogoutCommand extends BaseCommand {

    public void setCommandParams(int type) {
        setArg(0, type);
    }
}
