/*
 * Single-method callback that banners accept through setCloseListener; onClose takes no arguments.
 */
package app.ad.banner.view;

public interface CloseListener{

	void onClose()
	;
}
