package com.vivo.ic.dm.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens the connections of the download manager and the portal check (singleton).
 */
public class NetworkConnector {
    private static volatile NetworkConnector sInstance;

    private NetworkConnector() {
    }

    public static NetworkConnector getInstance() {
        if (sInstance == null) {
            synchronized (NetworkConnector.class) {
                if (sInstance == null) {
                    sInstance = new NetworkConnector();
                }
            }
        }
        return sInstance;
    }

    // Opens through the given proxy, or directly when there is none; type is the caller's check type.
    public URLConnection openConnection(URL url, Proxy proxy, int type) throws IOException {
        return proxy == null ? url.openConnection() : url.openConnection(proxy);
    }
}
