/*
 * Same shape as the layout listener: a global-layout callback holding final base geometry, scale
 * factors and caps for an InteractiveBannerView. It has four mutable last* fields that the native
 * onGlobalLayout can reuse between passes.
 */
package ad.splash.view;

import android.support.util.vlydsrW;
import android.view.ViewTreeObserver;

public class BannerSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final InteractiveBannerView banner;
	public final int baseWidth;
	public final int baseHeight;
	public final int baseLeft;
	public final int baseTop;
	public final float scaleX;
	public final float scaleY;
	public final int maxWidth;
	public final int maxHeight;
	
	/**
	 * All four start at 0, whether by default or by the constructor below.
	 */
	public int lastWidth;
	public int lastHeight;
	public int lastLeft;
	public int lastTop;
	
	static
	{
		vlydsrW.classes2Init0(77);
	}
	
	public BannerSizeListener(InteractiveBannerView banner, int baseWidth, int baseHeight, int baseLeft, int baseTop, float scaleX, float scaleY, int maxWidth, int maxHeight){
	
		this.banner=banner;
		this.baseWidth=baseWidth;
		this.baseHeight=baseHeight;
		this.baseLeft=baseLeft;
		this.baseTop=baseTop;
		this.scaleX=scaleX;
		this.scaleY=scaleY;
		this.maxWidth=maxWidth;
		this.maxHeight=maxHeight;
		this.lastLeft=0;
		this.lastTop=0;
	}

	@Override
	public native void onGlobalLayout()
	;
	

}
