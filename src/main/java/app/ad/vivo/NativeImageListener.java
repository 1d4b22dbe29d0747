/*
 * Receives image-loader callbacks for one NativeAdView: one takes two strings, the other a string
 * and a Bitmap, and both are handled natively.
 */
package app.ad.vivo;

import android.graphics.Bitmap;
import android.support.util.vlydsrW;

import ad.view.NativeAdView;
import app.imageloader.cache.ImageLoader2;

public class NativeImageListener implements ImageLoader2.LoadListener {

    public final NativeAdView adView;

    static {
        vlydsrW.classes3Init0(41);
    }

    public NativeImageListener(NativeAdLoadListener loadListener, NativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public native void OOo0o0O(String arg0, String arg1);

    @Override
    public native void OOooOO0(String arg0, Bitmap arg1);
}
