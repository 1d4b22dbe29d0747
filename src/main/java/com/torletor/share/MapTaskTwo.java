/*
 * Runnable that keeps a params HashMap by reference and has a native run; ResultRelayEight takes a
 * MapTaskTwo in its constructor.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import java.util.HashMap;

public class MapTaskTwo implements Runnable {

    static {
        vlydsrW.classes2Init0(116);
    }

    public MapTaskTwo(SocialManager manager, HashMap params) {
        this.params = params;
    }

    public final HashMap params;

    @Override
    public native void run();
}
