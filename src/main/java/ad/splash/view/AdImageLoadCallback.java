/*
 * ImageLoader2 listener that fixes one AdBannerView, its ad data and the target ImageView at
 * construction. Both callbacks are native: one takes a url and a bitmap, the other takes two
 * strings.
 */
package ad.splash.view;

import android.graphics.Bitmap;
import android.support.util.vlydsrW;
import android.widget.ImageView;

import app.imageloader.cache.ImageLoader2;
import com.adsdk.AdData;

public class AdImageLoadCallback implements ImageLoader2.LoadListener {
    static {
        vlydsrW.classes2Init0(324);
    }

    public final AdBannerView bannerView;
    public final AdData data;
    public final ImageView imageView;

    public AdImageLoadCallback(AdBannerView view, AdData ad, ImageView imgView) {
        bannerView = view;
        data = ad;
        imageView = imgView;
    }

    @Override
    public native void OOooOO0(String url, Bitmap bitmap);

    @Override
    public native void OOo0o0O(String prefix, String content);
}
