package sdk.ads.core.feature.ad.web;

import android.view.View;
import android.webkit.WebView;

import sdk.ads.core.feature.ad.model.AdEntry;

/**
 * A web view showing pages for one ad.
 */
public class AdWebView {

    private final WebView webView;
    public final AdEntry model;

    public AdWebView(WebView webView, AdEntry model) {
        this.webView = webView;
        this.model = model;
    }

    public View getView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
