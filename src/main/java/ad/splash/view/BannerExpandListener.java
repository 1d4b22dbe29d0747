/*
 * Click handler that stores its InteractiveBannerView in a final field for the native onClick to
 * use.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.View;

public class BannerExpandListener implements View.OnClickListener {

	public final InteractiveBannerView banner;
	
	static
	{
		vlydsrW.classes2Init0(233);
	}
	
	public BannerExpandListener(InteractiveBannerView banner){
	
		this.banner=banner;
		
	}

	@Override
	public native void onClick(View p1)
	;
	

}
