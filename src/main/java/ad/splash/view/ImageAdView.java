/*
 * An image ad view on BaseAdView with an image view, logo view, content view, ad item and an int
 * index, whose overridden hooks are all declared native. ImageAdClickListener keeps a final
 * reference back to one view and handles clicks natively.
 */
package ad.splash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vlydsrW;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.adsdk.AdItem;

import app.sdk.ad.view.AdData;
import app.sdk.ad.view.base.BaseAdView;

public class ImageAdView extends BaseAdView {
	/**
	 * Initialized to null and never assigned in the static block, and because it is final it stays
	 * null for the life of the class.
	 */
	private static final String TAG = null;
	private ImageView imageView;
	private int index;
	private AdItem adItem;
	private ImageView logoView;
	private View contentView;

	static {
		vlydsrW.classes2Init0(606);
	}

	public ImageAdView(@NonNull Context context, AdData data) {
		super(context, data);
	}

	@Override
	public native void Oo0O0O(Bitmap bitmap);

	@Override
	public native void OOo0o0O();

	@Override
	public native void OOo0ooOO();

	@Override
	public native void OOOo0O(View contentView);

	@Override
	public native String OOOOo0o0();

	@Override
	public native boolean o0oOoo();

    /**
     * The view reference is final, so one listener serves exactly one ImageAdView.
     */
    public static class ImageAdClickListener implements View.OnClickListener {
        public final ImageAdView adView;

        static {
            vlydsrW.classes2Init0(473);
        }

        public ImageAdClickListener(ImageAdView adView) {
            this.adView = adView;
        }

        @Override
        public native void onClick(View view);
    }


}
