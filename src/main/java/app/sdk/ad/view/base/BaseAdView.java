package app.sdk.ad.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.agent.AdClickHelper;
import ads.agent.AdViewHost;
import app.sdk.ad.view.AdData;

/**
 * Base of the splash ad views built from an AdData; the subclasses fill in the six steps.
 */
public abstract class BaseAdView extends FrameLayout {

    protected AdClickHelper clickHelper;
    protected AdData adData;
    protected Bitmap bitmap;

    public BaseAdView(Context context, AdData data) {
        super(context);
        adData = data;
        clickHelper = data == null ? null : data.clickHelper;
    }

    public abstract void Oo0O0O(Bitmap bitmap);

    public abstract void OOo0o0O();

    public abstract void OOo0ooOO();

    public abstract void OOOo0O(View contentView);

    public abstract String OOOOo0o0();

    public abstract boolean o0oOoo();

    /**
     * Told when the ad could not be shown; views that report it override this.
     */
    public void o0OOOOOO(AdViewHost host, String message) {
    }

    /**
     * Gives a view the title to fill; views that have one override this.
     */
    public void ooo0O0O0(TextView titleView) {
    }
}
