/*
 * Detail-style banner view that holds many text views, ad data and a bitmap, with its rendering,
 * layout and host callbacks all native. Its Java code maps three public click entry points to page
 * actions sent through the inherited param field. onDetailClick sends the permission page,
 * onCloseClick sends the introduce page and onShareClick sends the privacy page. Listener classes
 * in this package hold a reference to an instance, so these public methods can be reached through
 * them.
 */
package ad.splash.view;

import ad.view.NativeAdInfo;
import app.sdk.ad.view.NativeAdView;
import ads.agent.AdViewHost;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vlydsrW;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sdk.ad.view.base.BannerView;
import app.text.secure.codec.impl.StringDecrypter;
import com.adsdk.AdData;

public class AdDetailView extends BannerView {

    static {
        vlydsrW.classes2Init0(309);
    }

    private final String tag;

    /**
     * These are public and not final, so any caller can change them after construction.
     */
    public int height;
    public int width;

    private AdData adData;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView actionView;
    private ViewGroup container;
    private LinearLayout detailLayout;
    private Bitmap adBitmap;
    private TextView introduceView;
    private TextView permissionView;
    private TextView privacyView;
    private TextView closeView;
    private TextView ctaView;
    private TextView shareView;

    public AdDetailView(Context ctx, NativeAdView data) {
        super(ctx, data);
        // Set once per instance from a decoded string; the field is final, so it cannot change
        // after construction.
        tag = StringDecrypter.decode(new byte[]{}, 255);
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
    public native void OOo0o0O();

    @Override
    public native void OOO(AdViewHost host);

    private native void oooOoo(AdData adData, Bitmap iconBmp);

    private native void Oo0OO();
    private native void Oooo0o0();

    private native void Ooooo0();
    private native void o0OOoo0();

    @Override
    public native void Oo0O0O(Bitmap bitmap);

    @Override
    public native void o0OOOOOO(AdViewHost host, String errCode);

    private void showPermissionPage(View v) {
        // The three helpers differ only in the page constant they pass along with the clicked
        // view.
        param.onViewClick(NativeAdInfo.Action.Page.PERMISSION, v);
    }
    private void showPrivacyPage(View v) {
        param.onViewClick(NativeAdInfo.Action.Page.PRIVACY, v);
    }
    private void showIntroducePage(View v) {
        param.onViewClick(NativeAdInfo.Action.Page.INTRODUCE, v);
    }

    public void onDetailClick(View v) {
        showPermissionPage(v);
    }
    public void onCloseClick(View v) {
        showIntroducePage(v);
    }
    public void onShareClick(View v) {
        showPrivacyPage(v);
    }

    public native void o0OO(LinearLayout container);
}
