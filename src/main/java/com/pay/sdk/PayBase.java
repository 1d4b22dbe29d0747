package com.pay.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.pay.sdk.PlayerConfig;

/**
 * A pay channel of the game's pay layer (such as vivo's): it names its fee-info file, its pay
 * type and attributes, starts up, and pays for a purchase. The activity and order hooks are
 * empty unless the channel needs them.
 */
public abstract class PayBase {

    /** @return the name of the asset that lists the channel's fee points */
    public abstract String getFeeInfoFileName();

    public abstract int getPayAttribute();

    public abstract int getPayType();

    /** @return whether the channel could start */
    public abstract boolean init(Context context);

    /** Starts paying for the purchase. */
    public abstract void pay(Activity activity, PlayerConfig config);

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** The purchase was paid and handed to the game. */
    public void onPayFinish(PlayerConfig config) {
    }

    /** Reports the player's role to the channel. */
    public void reportUserGameInfo(String userId, String userName, int level, String serverId, String serverName,
            String partyName, int vipLevel, int balance, String extra) {
    }
}
