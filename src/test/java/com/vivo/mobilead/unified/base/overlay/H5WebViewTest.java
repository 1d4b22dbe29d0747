package com.vivo.mobilead.unified.base.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class H5WebViewTest {

    @Test
    public void thePageLoadsOnStartLoadUnlessPreloading() {
        H5WebView webView = new H5WebView(RuntimeEnvironment.getApplication());
        ShadowWebView shadow = Shadows.shadowOf(webView);

        webView.loadAd(null, "https://example.invalid/a.html", null, 1, 2);
        assertNull(shadow.getLastLoadedUrl());
        webView.startLoad();
        assertEquals("https://example.invalid/a.html", shadow.getLastLoadedUrl());

        webView.setPreloadFlag(1);
        webView.loadAd(null, "https://example.invalid/b.html", null, 1, 2);
        assertEquals("https://example.invalid/b.html", shadow.getLastLoadedUrl());
    }

    @Test
    public void aPageLoadsOnceAndNothingLoadsWithoutAPage() {
        H5WebView webView = new H5WebView(RuntimeEnvironment.getApplication());
        ShadowWebView shadow = Shadows.shadowOf(webView);
        webView.startLoad();
        assertNull(shadow.getLastLoadedUrl());

        webView.loadAd(null, "https://example.invalid/a.html", null, 0, 0);
        webView.startLoad();
        webView.loadUrl("about:blank");
        webView.startLoad();
        assertEquals("about:blank", shadow.getLastLoadedUrl());
    }
}
