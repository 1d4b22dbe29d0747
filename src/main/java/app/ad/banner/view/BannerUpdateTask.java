package app.ad.banner.view;

import android.support.util.vlydsrW;

/**
 * Runnable holding a BaseBannerView so its native run can be posted and executed later.
 */
public class BannerUpdateTask implements Runnable {

	public final BaseBannerView bannerView;
	
	static
	{
		vlydsrW.classes2Init0(837);
	}
	
	public BannerUpdateTask(BaseBannerView bannerView){
	
		this.bannerView=bannerView;
	}

	@Override
	public native void run()
	;
	

}
