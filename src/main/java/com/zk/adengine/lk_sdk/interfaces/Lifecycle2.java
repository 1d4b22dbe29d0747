/*
 * Declares a pair of callbacks, one for start and one for stop.
 */
package com.zk.adengine.lk_sdk.interfaces;

public interface Lifecycle2 {
    void onStart();

    void onStop();
}
