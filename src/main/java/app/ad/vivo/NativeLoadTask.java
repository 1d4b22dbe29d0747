/*
 * Runnable that pairs a NativeAdAgent with one request, so the work can be handed to anything that
 * runs Runnables and later run with that exact pair.
 */
package app.ad.vivo;

import android.support.util.vlydsrW;

import ads.agent.AdClickHelper;

public class NativeLoadTask implements Runnable {

    public final NativeAdAgent agent;
    public final AdClickHelper clickHelper;

    static {
        vlydsrW.classes3Init0(135);
    }

    public NativeLoadTask(NativeAdAgent agent, AdClickHelper clickHelper) {
        this.agent = agent;
        this.clickHelper = clickHelper;
    }


    @Override
    public native void run();
}
