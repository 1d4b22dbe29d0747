package com.vivo.unionsdk.cmd;

/** Hides the floating assist view after the delay. */
public class HideAssitViewCommand extends BaseCommand {

    public void setCommandParams(long delay, String token) {
        setArg(0, delay);
        setArg(1, token);
    }
}
