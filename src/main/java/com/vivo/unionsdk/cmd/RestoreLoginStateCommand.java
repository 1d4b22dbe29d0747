package com.vivo.unionsdk.cmd;

import com.vivo.sdkplugin.params.Params;

/** Hands the server the game's saved login record (and its parent's) so the login survives a reconnect. */
public class RestoreLoginStateCommand extends BaseCommand {

    public void setCommandPrams(Params params) {
        setArg(0, params != null ? params.toMap() : null);
    }

    public void addParentParam(Params parent) {
        setArg(1, parent != null ? parent.toMap() : null);
    }
}
