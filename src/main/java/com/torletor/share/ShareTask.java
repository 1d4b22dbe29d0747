/*
 * Runnable that keeps a params HashMap by reference and has a native run; ResultRelayOne takes a
 * ShareTask in its constructor.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

import java.util.HashMap;

public class ShareTask implements Runnable {

    static {
        vlydsrW.classes2Init0(107);
    }

    public ShareTask(SocialManager manager, HashMap params) {
        this.params = params;
    }

    public final HashMap params;

    @Override
    public native void run();
}
