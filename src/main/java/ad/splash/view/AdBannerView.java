/*
 * Banner view built on BannerView with fields for an icon, a content view, a button layout,
 * action, title and description text views, ad data, a bitmap, and an integer width and height.
 * All of its behavior is native: the overrides receive the container view, a bitmap, and a host
 * together with an error code string, and private native helpers take text, a TextView, or ad data
 * with an icon bitmap.
 */
package ad.splash.view;

import ads.agent.AdViewHost;
import app.sdk.ad.view.NativeAdView;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vlydsrW;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.sdk.ad.view.base.BannerView;
import com.adsdk.AdData;

public class AdBannerView extends BannerView {

    private static final String TAG = null;
    static {

        // Runs once when the class is initialized, before any constructor or native method of this
        // class is used.
        vlydsrW.classes2Init0(753);
    }

    private View contentView;
    private ImageView iconView;
    private int adWidth;
    private int adHeight;

    private LinearLayout buttonLayout;
    private TextView actionView;
    private TextView descView;
    private TextView titleView;

    private AdData adData2;
    private Bitmap adBitmap;


    public AdBannerView(@NonNull Context context, @NonNull NativeAdView data) {
        super(context, data);

    }

    @Override
    public native String OOOOo0o0();

    @Override
    public native boolean o0oOoo();

    private native void OoooO0();
    private native String o0OOoo0(String text);

    @Override
    public native void OOo0ooOO();

    @Override
    public native void OOOo0O(View layoutContainer);

    @Override
    public native void OOo0o0O();

    private native void o0OO(TextView textView);

    @Override
    public native void Oo0O0O(Bitmap bitmap);

    @Override
    public native void o0OOOOOO(AdViewHost host, String errCode);

    private native void Oooo0o0(AdData ad2, Bitmap iconBmp);
}
