/*
 * Click handler that stores its InteractiveBannerView in a final field; onClick is native and
 * receives the clicked view.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.View;

public class BannerClickListener implements View.OnClickListener {

	public final InteractiveBannerView banner;
	
	static
	{
		vlydsrW.classes2Init0(493);
	}
	
	public BannerClickListener(InteractiveBannerView banner){
	
		this.banner=banner;
	
	}

	@Override
	public native void onClick(View p1)
	;
	

}
