package com.vivo.unionsdk.cmd;

/** Tells the server the game's login finished: the user id and whether it succeeded. */
public class ClientLoginCommand extends BaseCommand {

    public void setCommandParams(String userId, boolean success) {
        setArg(0, userId);
        setArg(1, success);
    }
}
