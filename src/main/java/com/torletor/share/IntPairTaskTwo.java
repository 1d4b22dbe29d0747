/*
 * Runnable that fixes an int type and an int flag at construction and has a native run;
 * ResultRelayFive keeps a reference to one.
 */
package com.torletor.share;

import android.support.util.vlydsrW;

public class IntPairTaskTwo implements Runnable {

    static {
        vlydsrW.classes2Init0(441);
    }

    public IntPairTaskTwo(SocialManager manager, int type, int flag) {
        this.type = type;
        this.flag = flag;
    }

    public final int type;
    public final int flag;

    @Override
    public native void run();
}
