package app.sdk.ad.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import ads.agent.AdViewHost;
import app.sdk.ad.view.NativeAdView;

/**
 * Base of the splash banner views built from a NativeAdView, whose detail-link clicks go through
 * {@link #param}.
 */
public abstract class BannerView extends FrameLayout {

    protected final NativeAdView param;

    public BannerView(Context context, NativeAdView data) {
        super(context);
        param = data;
    }

    public abstract void Oo0O0O(Bitmap bitmap);

    public abstract void OOo0ooOO();

    public abstract void OOOo0O(View contentView);

    public abstract String OOOOo0o0();

    public abstract boolean o0oOoo();

    /**
     * A step the views that have it override.
     */
    public void OOo0o0O() {
    }

    /**
     * Told that the ad is to be shown; views that show it override this.
     */
    public void OOO(AdViewHost host) {
    }

    /**
     * Told when the ad could not be shown; views that report it override this.
     */
    public void o0OOOOOO(AdViewHost host, String message) {
    }
}
