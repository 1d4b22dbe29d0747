/*
 * Deprecated FrameLayout for a native ad whose binding, image setting, listener and refresh are
 * native methods; both constructors end in FrameLayout(Context), and vlydsrW.classes2Init0 runs
 * when the class loads.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vlydsrW;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ads.agent.AdClickHelper;
import ad.sdk.core.agent.AdConfig;

@Deprecated
public class AdFrameView extends FrameLayout {
    static {
        vlydsrW.classes2Init0(490);
    }

    @Deprecated
    public AdFrameView(@NonNull Context context){this(context, null);}
    public native void bind(AdClickHelper helper, AdConfig config);
    @Deprecated
    public native void setListener(Listener listener);
    public AdFrameView(@NonNull Context context, NativeAdView adView){
        super(context);
    }
    @Deprecated
    public native void setImage(NativeAdInfo info, Bitmap bitmap);
    public native void refresh();
    @Deprecated
    public interface Listener {
    }
}
