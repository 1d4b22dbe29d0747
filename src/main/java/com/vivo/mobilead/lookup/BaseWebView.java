package com.vivo.mobilead.lookup;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * The base of the SDK's ad web views: scripts run (the pages talk to the SDK through a script bridge),
 * and a page's third-party cookies are accepted as isCookieAccess says when it is loaded.
 */
public class BaseWebView extends WebView {
    protected boolean isCookieAccess;

    public BaseWebView(Context context, boolean appMode) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void loadUrl(String url) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, isCookieAccess);
        super.loadUrl(url);
    }
}
