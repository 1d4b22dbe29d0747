package sdk.ads.core.feature.ad.web;

import android.content.Context;
import android.webkit.WebView;

import sdk.ads.core.feature.ad.model.AdEntry;

/**
 * Builds the AdWebView of one ad; with javaScript set, the page may run scripts.
 */
public class AdWebViewBuilder {

    private final Context context;
    private final AdEntry model;
    private final boolean javaScript;

    public AdWebViewBuilder(Context context, AdEntry model, boolean javaScript) {
        this.context = context;
        this.model = model;
        this.javaScript = javaScript;
    }

    public AdWebView build() {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(javaScript);
        return new AdWebView(webView, model);
    }
}
