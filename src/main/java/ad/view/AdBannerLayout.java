/*
 * Deprecated FrameLayout that shows a native ad for an AdClickHelper, with binding, display,
 * refresh, listener and attach handling all done in native methods. Every constructor funnels into
 * the four-argument one, which hands only the context, attribute set and style to FrameLayout.
 * Class loading calls vlydsrW.classes2Init0 before any native method can run.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vlydsrW;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ads.agent.AdClickHelper;
import ad.sdk.core.agent.AdConfig;

@Deprecated
public class AdBannerLayout extends FrameLayout {
    public static int defaultIndex = 0;
    public static int defaultStyle = 1;
    private Listener listener;
    private FrameLayout container;

    static {
        vlydsrW.classes2Init0(518);
    }

    public native ViewGroup getContainer();
    public AdBannerLayout(@NonNull Context context) {
        // Uses style 0 and no NativeAdView, reaching FrameLayout through the three-argument
        // constructor.
        this(context, 0, null);
    }
    private native void bindHelper(AdClickHelper helper);
    public AdBannerLayout(@NonNull Context context, int style) {
        this(context, null, style, null);
    }
    public native void bind(AdClickHelper helper, AdConfig config);
    @Deprecated
    public native void setListener(Listener listener);
    @Deprecated
    public native void showAdWithImages(NativeAdInfo info, AdClickHelper helper, List<Bitmap> images);
    public native void showAd(NativeAdInfo info, AdClickHelper helper);
    public AdBannerLayout(@NonNull Context context, @Nullable int style, NativeAdView params) {
        this(context, null, style, params);
    }
    public native void refresh();
    public AdBannerLayout(@NonNull Context context, @Nullable AttributeSet set, int style, NativeAdView params) {
        // The style goes to FrameLayout as its default style attribute; for example new
        // AdBannerLayout(ctx) arrives here with a null attribute set and style 0.
        super(context, set, style);
    }
    @Override
    public native void onAttachedToWindow();
    public AdBannerLayout(@NonNull Context context, NativeAdView params) {
        this(context, 0, params);
    }
    public interface Listener{

    }

}
