/*
 * Runnable holding one int type set in the constructor; its run method is native and has no Java
 * body.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

public class IntTaskThree implements Runnable {

    static {
        vlydsrW.classes2Init0(801);
    }

    public IntTaskThree(SocialManager manager, int type) {
        this.type = type;
    }

    public final int type;

    @Override
    public native void run();
}
