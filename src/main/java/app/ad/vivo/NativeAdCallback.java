/*
 * Stats reporter tied to one NativeAdLoadListener. Its single callback is native and can reach
 * that listener through the public field.
 */
package app.ad.vivo;

import android.support.util.vlydsrW;

import ads.agent.AdClickHelper;

public class NativeAdCallback implements AdClickHelper.StatsReporter {

    public final NativeAdLoadListener loadListener;

    static {
        vlydsrW.classes3Init0(100);
    }

    public NativeAdCallback(NativeAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public native void OOo0o0O();
}
