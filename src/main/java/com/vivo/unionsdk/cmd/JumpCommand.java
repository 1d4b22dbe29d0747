package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

/**
 * Asks the vivo app to open one of its pages for the game (account centre 2, pay 3, ...). The
 * arguments are the jump type, the activity's orientation and the page parameters.
 */
public class JumpCommand extends BaseCommand {

    public JumpCommand(Activity activity, int jumpType, Map<String, String> params) {
        setArg(0, jumpType);
        setArg(1, activity.getResources().getConfiguration().orientation);
        setArg(2, params);
    }
}
