/*
 * FrameLayout base for banners implementing BannerCallback. Construction stores the NativeAdView
 * and, when it has a helper, copies it to adInfo and calls initView. Subclasses supply type, view
 * setup, display and error handling. Loading, binding, visibility, close and detach handling are
 * native.
 */
package app.ad.banner.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vlydsrW;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import ads.agent.AdClickHelper;
import ads.agent.AdViewHost;
import ad.view.AdLayout;
import ad.view.NativeAdView;

public abstract class BaseBannerView  extends FrameLayout implements BannerCallback {
	
	
	/**
	 * Runs once when the class is initialized, so before any constructor or native method here can
	 * run.
	 */
	static
	{
		vlydsrW.classes2Init0(26);
	}

	public BaseBannerView(@NonNull Context p1, NativeAdView p2)
	{
		this(p1,null,p2);
		
	}

	public BaseBannerView(@NonNull Context p1, @Nullable AttributeSet p2, NativeAdView p3)
	{
		this(p1,p2,0,p3);
		
	}

	/**
	 * All shorter constructors end here with their defaults filled in.
	 */
	public BaseBannerView(@NonNull Context p1, @Nullable AttributeSet p2, int p3, NativeAdView p4)
	{
		super(p1, p2, p3);

		// param is stored even when p4 or its helper is null; in that case adInfo stays null and
		// initView is not called.
		this.param=p4;

		if(p4!=null && p4.getHelper()!=null){

			this.param=p4;
			this.adInfo=p4.getHelper();
			
			// This calls the subclass override before that subclass's constructor body and field
			// initializers run.
			this.initView();
		}

	}

	/**
	 * Non-null only when the NativeAdView passed at construction had a non-null helper.
	 */
	public AdClickHelper adInfo;
	public NativeAdView param;
	public AdLayout.LayoutHolder adData;
	public Bitmap bitmap;
	
	public List<AdClickHelper> adInfos;
	public List<NativeAdView> ads;
	public CloseListener closeListener;
	/**
	 * Defaults to false; nothing in the Java code sets it.
	 */
	public boolean closed;
	public Animator animator;
	/**
	 * Java assigns this right after the FrameLayout constructor returns, so the list already
	 * exists when initView runs at construction.
	 */
	public List<View> views = new ArrayList<>();


	public abstract String getAdType()
	;

	public abstract void onLoadError(AdViewHost p1, String p2)
	;

	public abstract void attachView(View p1)
	;

	public abstract boolean isAutoRefresh()
	;

	public abstract void showAd(AdViewHost p1)
	;

	public abstract void initView()
	;

	public abstract void setAdInfo(AdLayout p1)
	;
	

	/**
	 * Native; the subclass in this package replaces it with its own native override.
	 */
	public native boolean isReady()
	;
	

	public abstract void onAdReady(AdViewHost p1)
	;
	
	@Override
	public native void loadAd()
	;
	
	
	@Override
	public native void bindAd(AdViewHost p1)
	;

	public native void onVisibilityChanged(int p1)
	;
	
	@Override
	public native void setCloseListener(CloseListener p1)
	;
	
	@Override
	public native void onDetachedFromWindow()
	;

	public abstract void setBitmap(Bitmap p1)
	;


	


	
	@Override
	public native void onClick()
	;
	
	
	
	
	
	

}
