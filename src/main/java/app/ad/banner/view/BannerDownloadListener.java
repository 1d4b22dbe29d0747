/*
 * Download callback holding a banner and a title TextView. Its native handlers receive a failure
 * code with a message, an int for active progress, and finish and install events.
 */
package app.ad.banner.view;

import android.support.util.vlydsrW;
import android.widget.TextView;

import ad.view.NativeAdInfo.DownloadCallback;

/**
 * Both fields are final, so one instance stays tied to the banner and TextView it was built with.
 */
public class BannerDownloadListener implements DownloadCallback {

	public final BannerView bannerView;
	public final TextView titleView;
	
	static
	{
		vlydsrW.classes2Init0(36);
	}
	
	public BannerDownloadListener(BannerView bannerView, TextView titleView){
	
		this.bannerView=bannerView;
		this.titleView=titleView;
		
	}

	@Override
	public native void downloadFailed(int p1, String p2)
	;

	@Override
	public native void appInstalled()
	;

	@Override
	public native void downloadActive(int p1)
	;

	@Override
	public native void downloadFinished()
	;
	

}
