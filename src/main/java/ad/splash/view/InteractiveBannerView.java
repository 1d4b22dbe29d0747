/*
 * Concrete BannerView whose behaviour, from loading and sizing to clicks and scaling, is native.
 * The Java code builds it through the BannerView and BaseBannerView constructors and exposes the
 * inherited adInfo through eight identical static accessors.
 */
package ad.splash.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vlydsrW;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.widget.ProgressView;

import ads.agent.AdClickHelper;
import ads.agent.AdViewHost;
import ad.view.NativeAdView;
import app.ad.banner.view.BannerView;

public class InteractiveBannerView extends BannerView {

	private String title;
	private RelativeLayout bannerLayout;
	private ImageView iconView;
	
	private ImageView expandButton;
	private ImageView closeButton;
	private ImageView logoImage;
	private ImageView adImage;
	
	private ProgressView progressView;
	
	/**
	 * This initializer runs only after super(...) returns, so it overwrites any value that
	 * initView or showAd set during the superclass constructors.
	 */
	private boolean expanded=false;
	
	private AdViewHost adItem;
	private ViewGroup container;
	
	private static final String TAG=null;
	
	static
	{
		vlydsrW.classes2Init0(274);
	}

	/**
	 * super may call the native initView and, when isAutoRefresh is true, showAd(null) before this
	 * class's own fields are assigned.
	 */
	public InteractiveBannerView(@NonNull Context p1, NativeAdView p2)
	{
		super(p1,p2);

		
	}

	@Override
	public native String getAdType()
	;
	
	@Override
	public native void loadAd()
	;

	private native int getAdWidth()
	;

	private native int getAdHeight()
	;

	/**
	 * This and the seven accessors below all return the same inherited adInfo field; a null p0
	 * throws NullPointerException.
	 */
	public static AdClickHelper getCurrentAdInfo(InteractiveBannerView p0)
	{
		return p0.adInfo;
	}

	public static AdClickHelper getPendingAdInfo(InteractiveBannerView p0)
	{
		return p0.adInfo;
	}

	public static AdClickHelper getCachedAdInfo(InteractiveBannerView p0)
	{
		return p0.adInfo;
	}

	public static AdClickHelper getLoadedAdInfo(InteractiveBannerView p0)
	{
		return p0.adInfo;
	}

	public static AdClickHelper getShownAdInfo(InteractiveBannerView p0)
	{
		return p0.adInfo;
	}

	public static AdClickHelper getRequestAdInfo(InteractiveBannerView p0)
	{
		return p0.adInfo;
	}

	public static AdClickHelper getDisplayAdInfo(InteractiveBannerView p0)
	{
		return p0.adInfo;
	}

	public static AdClickHelper getTrackedAdInfo(InteractiveBannerView p0)
	{
		return p0.adInfo;
	}

	/**
	 * Returns a pair of Integers for a string key; the text variant below has the same signature.
	 */
	public native Pair<Integer, Integer> getImageSize(String p1)
	;

	private native void updateLayout()
	;

	public native Pair<Integer, Integer> getTextSize(String p1)
	;

	@Override
	public native void initView()
	;

	
	@Override
	public native void attachView(View p1)
	;

	@Override
	public native void setBitmap(Bitmap p1)
	;

	@Override
	public native boolean isReady()
	;
	
	

	@Override
	public native boolean isAutoRefresh()
	;
	
	@Override
	public native void onClick()
	;

	/**
	 * Takes a single float factor for both axes.
	 */
	private native void applyScale(float p1)
	;
	
	

}
