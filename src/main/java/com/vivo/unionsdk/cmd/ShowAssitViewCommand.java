package com.vivo.unionsdk.cmd;

/** Shows the floating assist view at the given position. */
public class ShowAssitViewCommand extends BaseCommand {

    public void setCommandParams(int x, int y, boolean full, String token) {
        setArg(0, x);
        setArg(1, y);
        setArg(2, full);
        setArg(3, token);
    }
}
