/*
 * Image-loader callback holding a banner and the AdViewHost it was created for. Its native
 * handlers receive either text or a Bitmap, each paired with a string.
 */
package app.ad.banner.view;

import android.graphics.Bitmap;
import android.support.util.vlydsrW;

import ads.agent.AdViewHost;
import app.imageloader.cache.ImageLoader2.LoadListener;

public class BannerLoadListener implements LoadListener {

	public final BannerView bannerView;
	public final AdViewHost host;
	
	static
	{
		vlydsrW.classes2Init0(256);
	}
	
	public BannerLoadListener(BannerView bannerView, AdViewHost host){
	
		this.bannerView=bannerView;
		this.host=host;
	
	}

	@Override
	public native void onTextLoaded(String p1, String p2)
	;

	@Override
	public native void onBitmapLoaded(String p1, Bitmap p2)
	;

}
