/*
 * Deprecated FrameLayout that exposes an AdLayout and binds a NativeAdView with two int arguments;
 * style, binding, refresh, listener and attach handling are all native, and the class calls
 * vlydsrW.classes2Init0 on load.
 */
package ad.view;

import android.content.Context;
import android.support.util.vlydsrW;
import android.view.View;
import android.widget.FrameLayout;

@Deprecated
public class AdHolderView extends FrameLayout {
    private Listener listener;
    private View contentView;
    private AdLayout adHolder;

    static {
        vlydsrW.classes2Init0(433);
    }

    public native AdLayout getAdLayout();
    public AdHolderView(Context context) {
        // Passes a null attribute set to FrameLayout.
        super(context, null);
    }
    public native void setStyle(int style);
    public native void refresh();
    public native void bind(NativeAdView adView, int first, int second);
    @Deprecated
    public native void setListener(Listener listener);
    @Override
    public native void onAttachedToWindow();
    public interface Listener{

    }

}
