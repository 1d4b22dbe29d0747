/*
 * Exposes an ad view's context and root view, plus JSON property delivery.
 */
package app.ad.view.bridge;

import android.view.View;

import adsdk.nativead.dynamic.core.AdContext;

public interface AdViewHost extends JsonEventSink {
    public AdContext getAdContext();

    public View getRootView();
}
