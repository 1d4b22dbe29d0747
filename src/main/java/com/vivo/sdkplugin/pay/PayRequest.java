package com.vivo.sdkplugin.pay;

import com.vivo.unionsdk.cmd.BaseCommand;

import java.util.Map;

/** Asks the server for the order the game has to pay before it may be played; its parameters are the authentication's. */
public class PayRequest extends BaseCommand {

    public void setParams(Map<String, String> params) {
        setArg(0, params);
    }
}
