/*
 * Banner view built on BannerView whose Java code sorts clicks on text labels into three native
 * handlers, while its overrides of the inherited layout, bitmap and state hooks are all native.
 * Callers reach the sorting through onActionClick, which passes the clicked view straight to
 * handleClick.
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
import app.text.secure.codec.impl.StringDecoder;
import app.text.secure.codec.impl.StringDecrypter;
import com.adsdk.AdData;

public class AdActionView extends BannerView {
    private static final String TAG = null;

    static {
        vlydsrW.classes2Init0(794);
    }

    private boolean visible = true;

    private AdData adData3;
    private LinearLayout bottomBar;
    private FrameLayout frameContainer;

    public AdActionView(@NonNull Context context, @NonNull NativeAdView info) {
        super(context, info);
    }

    // Dispatches the click by the current label of the clicked text view.
    private void handleClick(View v) {
        // The cast needs v to be a TextView; any other view type throws ClassCastException before
        // any handler runs.
        String text = ((TextView)v).getText().toString();

        // Each branch accepts either of two decoded labels, and the branches are tried in order,
        // so the first match wins. A label that matches none of them leaves the click unhandled.
        if (StringDecrypter.decode(new byte[]{}, 66).equals(text)
                || StringDecoder.decode(new byte[]{}, 21).equals(text)) {
            O0O0o0(v);
        } else if (StringDecoder.decode(new byte[]{}, 40).equals(text)
                || StringDecrypter.decode(new byte[]{}, 212).equals(text)) {
            o0o0oo0(v);
        } else if (StringDecoder.decode(new byte[]{}, 45).equals(text)
                || StringDecoder.decode(new byte[]{}, 218).equals(text)) {
            ooO0OOO0(v);
        }
    }

    private native void O0O0o0(View v);
    private native void o0o0oo0(View v);
    private native void ooO0OOO0(View v);

    public void onActionClick(View v) {
        handleClick(v);
    }

    @Override
    public native void OOo0ooOO();

    @Override
    public native void OOOo0O(View containerView);

    @Override
    public native void Oo0O0O(Bitmap bitmap);

    @Override
    public native boolean o0oOoo();

    @Override
    public native String OOOOo0o0();

    public native void o0o0OOO0(LinearLayout linearLayout);
}
