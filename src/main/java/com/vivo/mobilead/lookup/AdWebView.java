package com.vivo.mobilead.lookup;

import android.content.Context;
import android.webkit.WebView;

/**
 * The web view an H5 ad is shown in; AdUtils3 builds one for an ad.
 */
public class AdWebView extends WebView {
    public AdWebView(Context context) {
        super(context);
    }
}
