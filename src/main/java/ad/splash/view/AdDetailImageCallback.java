/*
 * Image-load listener for ImageLoader2 that binds one AdDetailView, its ad data and the target
 * ImageView at construction. Both callbacks are native: one receives a url with a bitmap, the
 * other two strings.
 */
package ad.splash.view;

import android.graphics.Bitmap;
import android.support.util.vlydsrW;
import android.widget.ImageView;

import app.imageloader.cache.ImageLoader2;
import com.adsdk.AdData;

public class AdDetailImageCallback implements ImageLoader2.LoadListener {
    static {
        vlydsrW.classes2Init0(356);
    }

    public final AdDetailView detailView;
    public final AdData data;
    public final ImageView imageView;

    public AdDetailImageCallback(AdDetailView view, AdData ad, ImageView imgView) {
        detailView = view;
        data = ad;
        imageView = imgView;
    }

    @Override
    public native void OOooOO0(String url, Bitmap bitmap);

    @Override
    public native void OOo0o0O(String prefix, String content);
}
