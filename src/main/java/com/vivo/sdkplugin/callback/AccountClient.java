package com.vivo.sdkplugin.callback;

/** Takes the result code the server sends back for an account command (server command 50202). */
public interface AccountClient {
    void handleEvent(int event);
}
