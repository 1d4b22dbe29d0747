/*
 * Receives video playback events for one NativeAdView: start, play, pause, error, completion and
 * caching. Only the view is kept, in a public final field, and every handler is native.
 */
package app.ad.vivo;

import android.support.util.vlydsrW;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

import ad.view.NativeAdView;

public class NativeVideoListener implements MediaListener{

    public final NativeAdView adView;

    static {
        vlydsrW.classes3Init0(42);
    }

    public NativeVideoListener(NativeAdLoadListener loadListener, NativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public native void onVideoStart();

    @Override
    public native void onVideoPlay();

    @Override
    public native void onVideoPause();

    @Override
    public native void onVideoError(VivoAdError galbeTecError);

    @Override
    public native void onVideoCompletion();

    @Override
    public native void onVideoCached();
}
