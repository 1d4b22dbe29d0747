package com.vivo.adloadsdk.datareporter;

import java.util.HashMap;

/**
 * The host's event reporter handed to the plugin SDK.
 */
public interface ReportManager2 {

    /**
     * Sends one event with its parameters.
     */
    void send(String event, HashMap<String, String> params);

    /**
     * The host's version; a stored plugin is reused only when its state equals it.
     */
    int getVersion();
}
