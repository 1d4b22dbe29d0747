/*
 * Touch handler that ignores the banner passed in; the native onTouch returns whether Android
 * should treat the event as consumed.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.MotionEvent;
import android.view.View;

public class BannerTouchListener implements View.OnTouchListener {

	static
	{
		vlydsrW.classes2Init0(329);
	}

	public BannerTouchListener(InteractiveBannerView banner){
	
	}

	@Override
	public native boolean onTouch(View p1, MotionEvent p2)
	;
	

}
