/*
 * Runnable holding a single final int type and a native run; ResultRelayFour keeps a reference to
 * one.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

public class IntTask implements Runnable {

    static {
        vlydsrW.classes2Init0(399);
    }

    public IntTask(SocialManager manager, int type) {
        this.type = type;
    }

    public final int type;

    @Override
    public native void run();
}
