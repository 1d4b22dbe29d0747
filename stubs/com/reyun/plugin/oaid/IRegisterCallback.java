/*
 * Stand-in for the Reyun OAID plugin's register callback (vendor SDK, not on any registry this
 * project reaches): told the OAID, or the exception that stopped it. oaid/callback/OaidCallbacks
 * holds its default-method shims.
 */
package com.reyun.plugin.oaid;

public interface IRegisterCallback {
    void onComplete(String oaid, Exception exception);
}
