/*
 * Declares a handler with a name that receives open, close and error callbacks for a URI string.
 */
package com.zk.adengine.lk_sdk.interfaces;

public interface NamedHandler {
    String getName();

    void onClose(String uri);

    void onError(String uri);

    void onOpen(String uri);
}
