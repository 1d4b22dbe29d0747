package com.vivo.unionsdk.cmd;

/** Shows the phone's cool-light effect at the level. */
public class ShowCoolLightCommand extends BaseCommand {

    public void setLevel(int level) {
        setArg(0, level);
    }
}
