/*
 * Receives a JSON object of properties, keyed by a string.
 */
package app.ad.view.bridge;

import org.json.JSONObject;

public interface JsonEventSink {
    void applyProperties(String key, JSONObject json);
}
