/*
 * Landing-style banner view with fields for an image frame, a content layout, a label, a spacer
 * and a bottom frame. All five of its overrides of BannerView are native.
 */
package ad.splash.view;

import app.sdk.ad.view.NativeAdView;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vlydsrW;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.sdk.ad.view.base.BannerView;
import app.imageloader.util.Logger;
import app.text.secure.codec.impl.StringDecoder;
import app.text.secure.codec.impl.StringDecrypter;

public class AdLandingView extends BannerView {

    private static final String TAG = null;
    static {
        vlydsrW.classes2Init0(838);

    }
    private FrameLayout imageFrame;
    private LinearLayout contentLayout;
    private TextView labelView;
    private View spacer;
    private FrameLayout bottomFrame;

    public AdLandingView(@NonNull Context context, NativeAdView data) {
        super(context, data);
        // Logs a warning on each construction, after the superclass has been set up. String
        // concatenation turns data into text through toString, or into null when data is null.
        Logger.logWarn(StringDecoder.decode(new byte[]{}, 20),
                       StringDecrypter.decode(new byte[]{}, 10) + data);
    }

    @Override
    public native String OOOOo0o0();

    @Override
    public native boolean o0oOoo();

    @Override
    public native void OOo0ooOO();

    @Override
    public native void OOOo0O(View layoutContainer);

    @Override
    public native void Oo0O0O(Bitmap bitmap);
}
