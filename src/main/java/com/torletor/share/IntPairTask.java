/*
 * Runnable that fixes two ints, first and second, at construction and has a native run;
 * ResultRelayTwo and ResultRelayThree each keep a reference to one.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

public class IntPairTask implements Runnable {

    static {
        vlydsrW.classes2Init0(789);
    }

    public IntPairTask(SocialManager manager, int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int first;
    public final int second;

    @Override
    public native void run();
}
