/*
 * Banner operations: bind an ad host, load, set a close listener, click.
 */
package app.ad.banner.view;

import ads.agent.AdViewHost;

public interface BannerCallback{

	void bindAd(AdViewHost p1)
	;void loadAd()
	;void setCloseListener(CloseListener p1)
	;void onClick();
}
