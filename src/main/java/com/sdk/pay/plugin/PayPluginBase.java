package com.sdk.pay.plugin;

/**
 * A pay plugin of the game's pay layer, kept in the pay manager's callback list.
 */
public class PayPluginBase {
}
