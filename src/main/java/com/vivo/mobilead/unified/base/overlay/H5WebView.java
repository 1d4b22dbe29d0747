package com.vivo.mobilead.unified.base.overlay;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.BackUrlInfo;

/**
 * The web view an overlay shows an ad's H5 page in. loadAd keeps the page and where it came from;
 * the page is loaded when the view is attached and startLoad is called, or at once when preloading
 * is on (a preload flag other than 0).
 */
public class H5WebView extends WebView {
    private AdConfig adConfig;
    private String url;
    private BackUrlInfo backUrlInfo;
    private int clickAreaType;
    private int from;
    private int preloadFlag;
    private boolean smartH5;
    private boolean loaded;
    private WebCallback webCallback;

    public H5WebView(Context context) {
        super(context);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setPreloadFlag(int preloadFlag) {
        this.preloadFlag = preloadFlag;
    }

    public void setSmartH5(boolean smartH5) {
        this.smartH5 = smartH5;
    }

    public void setWebCallback(WebCallback webCallback) {
        this.webCallback = webCallback;
    }

    public void loadAd(AdConfig adConfig, String url, BackUrlInfo backUrlInfo, int clickAreaType, int from) {
        this.adConfig = adConfig;
        this.url = url;
        this.backUrlInfo = backUrlInfo;
        this.clickAreaType = clickAreaType;
        this.from = from;
        this.loaded = false;
        if (preloadFlag != 0) {
            startLoad();
        }
    }

    /** Loads the page given to loadAd, once. */
    public void startLoad() {
        if (!loaded && !TextUtils.isEmpty(url)) {
            loaded = true;
            loadUrl(url);
        }
    }

    public void resume() {
        onResume();
    }

    public void stop() {
        stopLoading();
        onPause();
    }
}
