/*
 * Stand-in for the Reyun SolarEngine attribution SDK's initialization callback
 * (com.reyun.solar.engine, vendor SDK, not on any registry this project reaches). The SDK is not
 * here, so it is never called back.
 */
package com.reyun.solar.engine;

public interface OnInitializationCallback {
    void onInitializationCompleted(int code);
}
