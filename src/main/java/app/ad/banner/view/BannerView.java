/*
 * Abstract banner layered on BaseBannerView. Its constructor chain ends by starting a display when
 * auto-refresh is on. Title binding, image creation and loading, measurement and ad display are
 * native.
 */
package app.ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vlydsrW;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.agent.AdClickHelper;
import ads.agent.AdViewHost;
import ad.view.AdLayout;
import ad.view.NativeAdView;
import app.imageloader.cache.ImageLoader2.LoadListener;

public abstract class BannerView extends BaseBannerView {


	static
	{
		vlydsrW.classes2Init0(314);
	}

	/**
	 * Delegates with a null AttributeSet and, through the next constructor, a defStyleAttr of 0.
	 */
	public BannerView(@NonNull Context p1, NativeAdView p2)
	{
		this(p1,null,p2);
		
	}

	public BannerView(@NonNull Context p1, @Nullable AttributeSet p2, NativeAdView p3)
	{
		this(p1,p2,0,p3);
		
	}

	public BannerView(@NonNull Context p1, @Nullable AttributeSet p2, int p3, NativeAdView p4)
	{
		super(p1, p2, p3,p4);

		// isAutoRefresh dispatches to the subclass override before the subclass constructor body
		// or field initializers have run.
		if(this.isAutoRefresh()){

			// Passes a null host, so showAd starts with no AdViewHost.
			this.showAd(null);
		}

	}

	@Override
	public native void onLoadError(AdViewHost p1, String p2);
	

	
	public native String getTitle()
	;
	

	public native ImageView createImageView(Context p1, Bitmap p2)
	;
	
	public native void addToLayout(LinearLayout p1)
	;

	@Override
	public native void showAd(AdViewHost p1)
	;
	
	public native int measureAd(AdClickHelper p1)
	;
	
	@Override
	public native void setAdInfo(AdLayout p1)
	;
	
	public native void bindTitle(TextView p1)
	;
	
	public native void loadImage(String p1, LoadListener p2)
	;
	
	@Override
	public native void onAdReady(AdViewHost p1)
	;
  
}
