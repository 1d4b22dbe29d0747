/*
 * Declares a host that builds a tagged view from an SdkContext, then shows, hides and destroys it.
 */
package com.zk.adengine.lk_sdk.interfaces;

import android.view.View;

import com.zk.adengine.lk_sdk.SdkContext;

public interface AdViewHost {
    View createView(String tag, SdkContext context);
    void show();
    void hide();
    void destroy();
}
