/*
 * Deprecated FrameLayout that binds, shows and refreshes a native ad through native methods, with
 * vlydsrW.classes2Init0 run on class load; both constructors end in FrameLayout(Context).
 */
package ad.view;

import android.content.Context;
import android.support.util.vlydsrW;
import android.widget.FrameLayout;

import ads.agent.AdClickHelper;
import ad.sdk.core.agent.AdConfig;

@Deprecated
public class AdWrapperView extends FrameLayout {
    private Listener listener;

    static {
        vlydsrW.classes2Init0(494);
    }

    @Deprecated
    public AdWrapperView(Context context) {
        // Delegates with a null NativeAdView to the two-argument constructor.
        this(context, null);
    }
    public native void bind(AdClickHelper helper, AdConfig config);
    @Deprecated
    public native void setListener(Listener listener);
    public native void refresh();
    @Deprecated
    public native void show(NativeAdView adView, boolean first, boolean second);
    public AdWrapperView(Context context, NativeAdView adInfo) {
        super(context);
    }
    public interface Listener{

    }

}
