package com.vivo.unionsdk.cmd;

/** Plays the vibration effect with the id. */
public class GameVibrateCommand extends BaseCommand {

    public void setEffectID(int effectId) {
        setArg(0, effectId);
    }
}
