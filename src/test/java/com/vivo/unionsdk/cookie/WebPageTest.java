package com.vivo.unionsdk.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.vivo.unionsdk.account.UnionManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The whitelist's schemes and host suffixes and the page's allowed hosts are hidden or empty
 * here, so every network address counts as foreign.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private static WebPage openPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        WebPage page = new WebPage(activity, new HashMap<String, String>());
        page.onCreate();
        return page;
    }

    @Test
    public void aLinkOffTheWhitelistIsNotLoaded() {
        WebPage page = openPage();
        WebView webView = ReflectionHelpers.getField(page, "webView");

        assertTrue(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, "https://www.example.com/help"));
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aPageOffTheAllowedHostsIsNotToldThePushId() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("union_push_router", Context.MODE_PRIVATE).edit()
                .putString("pushId", "push-7").commit();
        UnionManager manager = UnionManager.getInstance();
        Context before = ReflectionHelpers.getField(manager, "context");
        ReflectionHelpers.setField(manager, "context", app);
        try {
            WebPage page = openPage();
            ReflectionHelpers.setField(page, "loadingUrl", "https://www.example.com/");

            assertEquals("", page.new JsBridge().getFingerCode());
        } finally {
            ReflectionHelpers.setField(manager, "context", before);
        }
    }

    @Test
    public void aFailedImageLeavesThePageShown() {
        WebPage page = openPage();
        WebView webView = ReflectionHelpers.getField(page, "webView");
        WebResourceRequest image = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://cdn.example.com/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };

        shadowOf(webView).getWebViewClient().onReceivedError(webView, image, null);

        assertEquals(View.GONE, ((View) ReflectionHelpers.getField(page, "errorView")).getVisibility());
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }
}
