/*
 * Stand-in for the Reyun SolarEngine attribution SDK's attribution listener
 * (com.reyun.solar.engine, vendor SDK, not on any registry this project reaches). The SDK is not
 * here, so no attribution result is ever delivered.
 */
package com.reyun.solar.engine;

import org.json.JSONObject;

public interface OnAttributionListener {
    void onAttributionSuccess(JSONObject data);

    void onAttributionFail(int code);
}
