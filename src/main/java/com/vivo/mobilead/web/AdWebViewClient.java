package com.vivo.mobilead.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ad.model.AdConfig;

/**
 * The web view client of the SDK's ad pages: web pages load in the web view itself, and a link of
 * another scheme (an app's deep link) goes to the app that opens it.
 */
public class AdWebViewClient extends WebViewClient {
    private final Context context;

    public AdWebViewClient(Context context, WebView webView, WebView hostView, boolean express, boolean external) {
        this(context, webView, hostView, express, external, null);
    }

    public AdWebViewClient(Context context, WebView webView, WebView hostView, boolean express, boolean external,
                           AdConfig adConfig) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || scheme.startsWith("http") || "file".equals(scheme) || "about".equals(scheme)) {
            return false;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }
}
