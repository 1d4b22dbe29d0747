/*
 * A banner ad view built on BaseAdView that keeps its own bitmap, content view, ad item, click
 * listener and layout views, while every overridden hook is declared native. The public static
 * accessors let code outside an instance read and replace the private bitmap and read the
 * inherited clickHelper. BannerImageCallback is an ImageLoader2 load listener that holds a banner
 * view, its ad item and the target ImageView.
 */
package ad.splash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vlydsrW;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.adsdk.AdItem;

import ads.agent.AdClickHelper;
import app.sdk.ad.view.AdData;
import app.sdk.ad.view.base.BaseAdView;
import app.imageloader.cache.ImageLoader2;

public class BannerView extends BaseAdView {

	/**
	 * Assigned in the static block after classes2Init0(525) returns, so it holds the simple class
	 * name "BannerView".
	 */
	private static final String TAG;
	private Bitmap bitmap;
	private View contentView;
	private AdItem adItem;
	private View.OnClickListener clickListener;
	private RelativeLayout containerLayout;
	private ImageView imageView;
	private ImageView logoView;

	static {
		vlydsrW.classes2Init0(525);
		TAG = BannerView.class.getSimpleName();
	}

	public BannerView(@NonNull Context context, AdData data) {
		super(context, data);
	}

	// Static accessors to private and inherited state
	public static Bitmap getBitmap(BannerView adView) {
		return adView.bitmap;
	}

	/**
	 * Returns the same inherited clickHelper field as accessClickHelper, so both give the
	 * identical object.
	 */
	public static AdClickHelper getClickHelper(BannerView adView) {
		return adView.clickHelper;
	}

	public static String getLogTag() {
		return TAG;
	}

	public static AdClickHelper accessClickHelper(BannerView adView) {
		return adView.clickHelper;
	}

	/**
	 * Returns the bitmap it just stored, so a caller can assign and use the value in one
	 * expression.
	 */
	public static Bitmap setBitmap(BannerView adView, Bitmap bitmap) {
		adView.bitmap = bitmap;
		return bitmap;
	}

	@Override
	public native void Oo0O0O(Bitmap bitmap);

	@Override
	public native void OOo0o0O();

	@Override
	public native void OOo0ooOO();

	@Override
	public native void OOOo0O(View contentView);

	private native void O0OOooO0(AdItem adItem, Bitmap logoBitmap);

	public native RelativeLayout o0o0OOO0();

	@Override
	public native String OOOOo0o0();

	@Override
	public native boolean o0oOoo();

	/**
	 * All three references are final and set once at construction, so each load callback works on
	 * the view, ad item and ImageView it was created with.
	 */
	public static class BannerImageCallback implements ImageLoader2.LoadListener {
		public final ImageView imageView;
		public final AdItem adItem;
		public final BannerView adView;

		static {
			vlydsrW.classes2Init0(658);
		}

		public BannerImageCallback(BannerView adView, AdItem adItem, ImageView imageView) {
			this.adView = adView;
			this.adItem = adItem;
			this.imageView = imageView;
		}

		@Override
		public native void OOooOO0(String url, Bitmap bitmap);

		@Override
		public native void OOo0o0O(String url, String text);
	}

}
