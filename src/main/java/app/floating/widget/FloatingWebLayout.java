/*
 * Hosts one ad web view inside a frame and builds it lazily. initView builds it from an ad model
 * only when a model is given and no web view exists yet, while showUrl builds one without a model
 * on demand and then loads the URL.
 */
package app.floating.widget;

import android.content.Context;
import android.text.TextUtils;
import widget.frame.base.FrameView;
import sdk.ads.core.feature.ad.model.AdEntry;
import sdk.ads.core.feature.ad.web.AdWebView;
import sdk.ads.core.feature.ad.web.AdWebViewBuilder;

public class FloatingWebLayout extends FrameView {
    private AdWebView webView;

    public FloatingWebLayout(Context context) {
        super(context);
    }


    private void attachView(AdEntry model) {
        AdWebViewBuilder adWebViewBuilder = new AdWebViewBuilder(getContext(), model, true);
        webView = adWebViewBuilder.build();
        this.addView(webView.getView());
    }


    public void showUrl(String url) {
        // Null or empty URLs are ignored, so no web view is created for them.
        if (TextUtils.isEmpty(url)) return;

        if (webView == null) {
            this.attachView(null);
        }

        webView.loadUrl(url);
    }

    public void initView(AdEntry model) {
        if (model != null && webView == null) {
            this.attachView(model);
        }
    }

}
