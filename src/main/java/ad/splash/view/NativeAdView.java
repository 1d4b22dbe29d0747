/*
 * A native-style ad view on BaseAdView that holds a bitmap, root layout, container, info layout,
 * ad item and title view, with all overridden hooks declared native. The static accessors let
 * outside code read the inherited adData and clickHelper, and read or replace the private bitmap.
 * Four nested helpers tie back to a view: DownloadStatusListener receives download progress,
 * failure, completion and install events along with a title view. NativeImageCallback is an
 * ImageLoader2 listener holding a FrameLayout and ImageView. ClickListener and OwnerClickListener
 * handle clicks.
 */
package ad.splash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vlydsrW;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adsdk.AdItem;

import app.common.util.crypto.StringDecryptor;
import ads.agent.AdClickHelper;
import ads.agent.AdViewHost;
import app.sdk.ad.view.AdData;
import app.sdk.ad.view.base.BaseAdView;
import ad.view.NativeAdInfo.DownloadCallback;
import app.imageloader.cache.ImageLoader2;

public class NativeAdView extends BaseAdView {
	/**
	 * Assigned once in the static block from StringDecryptor.decrypt over a byte array and an int
	 * key, after classes2Init0(468) has run.
	 */
	private static final String TAG;
	/**
	 * Static and not final, so the value starting at 100 is shared by every NativeAdView and a
	 * change made through one affects all.
	 */
	private static int LIMIT = 100;
	private Bitmap bitmap;
	private RelativeLayout rootLayout;
	private ViewGroup container;
	private LinearLayout infoLayout;
	private AdItem adItem;
	private TextView titleView;

	static {
		vlydsrW.classes2Init0(468);
		TAG = StringDecryptor.decrypt(new byte[]{54, 111, 47, 52, 111, 99, 83, 108,
				49, 53, 88, 48, 109, 118, 83, 82, 52, 55, 88, 99, 117, 99, 52, 61, 10}, 164);
	}

	public NativeAdView(@NonNull Context context, AdData data) {
		super(context, data);
	}

	// Static accessors to private and inherited state
	public static AdData getAdData(NativeAdView adView) {
		return adView.adData;
	}

	public static AdClickHelper getClickHelper(NativeAdView adView) {
		return adView.clickHelper;
	}

	/**
	 * Returns the bitmap it just stored, so assignment and use can happen in one expression.
	 */
	public static Bitmap setBitmap(NativeAdView adView, Bitmap bitmap) {
		adView.bitmap = bitmap;
		return bitmap;
	}

	public static AdClickHelper accessClickHelper(NativeAdView adView) {
		return adView.clickHelper;
	}

	public static Bitmap getBitmap(NativeAdView adView) {
		return adView.bitmap;
	}

	/**
	 * accessAdData, adDataOf, readAdData and getAdData all return the same inherited adData field.
	 */
	public static AdData accessAdData(NativeAdView adView) {
		return adView.adData;
	}

	public static AdData adDataOf(NativeAdView adView) {
		return adView.adData;
	}

	public static AdData readAdData(NativeAdView adView) {
		return adView.adData;
	}

	@Override
	public native void Oo0O0O(Bitmap bitmap);

	@Override
	public native void OOo0o0O();

	@Override
	public native void OOo0ooOO();

	private native void O0O0o0OO(FrameLayout layout, Bitmap bitmap);

	@Override
	public native void o0OOOOOO(AdViewHost adViewHost, String message);

	@Override
	public native void OOOo0O(View contentView);

	@Override
	public native void ooo0O0O0(TextView titleView);

	@Override
	public native String OOOOo0o0();

	@Override
	public native boolean o0oOoo();

	/**
	 * Both fields are final, so each listener stays bound to the view and title TextView passed
	 * when it was created.
	 */
	public static class DownloadStatusListener implements DownloadCallback {
		public final NativeAdView adView;
		public final TextView titleView;

		static {
			vlydsrW.classes2Init0(95);
		}

		public DownloadStatusListener(NativeAdView adView, TextView titleView) {
			this.adView = adView;
			this.titleView = titleView;
		}

		@Override
		public native void downloadFailed(int code, String message);

		@Override
		public native void downloadFinished();

		@Override
		public native void downloadActive(int process);

		@Override
		public native void appInstalled();
	}

	public static class NativeImageCallback implements ImageLoader2.LoadListener {
		public final NativeAdView adView;
		public final FrameLayout layout;
		public final ImageView imageView;

		static {
			vlydsrW.classes2Init0(826);
		}

		public NativeImageCallback(NativeAdView adView, FrameLayout layout, ImageView imageView) {

			this.adView = adView;
			this.layout = layout;
			this.imageView = imageView;

		}

		@Override
		public native void OOooOO0(String url, Bitmap bitmap);

		@Override
		public native void OOo0o0O(String url, String text);
	}

	/**
	 * The constructor accepts a view but stores nothing, so this listener keeps no reference to
	 * any NativeAdView.
	 */
	public static class ClickListener implements View.OnClickListener {

		static {
			vlydsrW.classes2Init0(184);
		}

		public ClickListener(NativeAdView adView) {
		}

		@Override
		public native void onClick(View view);

	}

	/**
	 * Unlike ClickListener, this listener keeps the view it was given in a final field.
	 */
	public static class OwnerClickListener implements View.OnClickListener {
		public final NativeAdView adView;

		static {
			vlydsrW.classes2Init0(300);
		}

		public OwnerClickListener(NativeAdView adView) {
			this.adView = adView;

		}

		@Override
		public native void onClick(View view);

	}


}
