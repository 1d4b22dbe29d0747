package com.vivo.sdkplugin.request;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.HashMap;

/** Asks the server to verify the game (app id, user, token and signature); the result comes back as an account event. */
public class VerifyRequest extends BaseCommand {

    public void setParams(HashMap<String, String> params) {
        setArg(0, params);
    }
}
