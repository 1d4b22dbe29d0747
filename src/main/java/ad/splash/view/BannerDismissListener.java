/*
 * Click handler whose constructor takes an InteractiveBannerView but keeps no field; onClick is
 * native.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.View;

public class BannerDismissListener implements View.OnClickListener {

	static
	{
		vlydsrW.classes2Init0(693);
	}

	public BannerDismissListener(InteractiveBannerView banner){
	
	}

	@Override
	public native void onClick(View p1)
	;
	

}
