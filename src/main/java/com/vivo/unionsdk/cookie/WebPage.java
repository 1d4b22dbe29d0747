/*
 * Shows a full-screen WebView for account and payment pages and gives the loaded page a JavaScript
 * bridge for login, logout, payment results, anti-addiction checks, cookies and history. onCreate
 * builds the views, configures the WebView, reads a login mode and the start URL from params, and
 * calls loadPage, which attaches the bridge only after the URL passes isAllowedUrl. The
 * WebViewClient keeps loadingUrl current on every navigation, and every bridge method except close
 * re-checks that field through canLoadUrl before acting. On destroy, notifyResult reports a
 * missing login or an unfinished payment according to loginMode, and then the WebView is torn
 * down.
 */
package com.vivo.unionsdk.cookie;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.AntiAddiction;
import com.vivo.sdkplugin.params.Params;
import com.vivo.sdkplugin.params.PluginManager;
import com.vivo.unionsdk.account.AccountCookieManager;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.account.UnionManager;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.n.PayManager;
import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.utils.DensityUtil;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.Map;

import stringcrypt.runtime.codec.impl.decoder.StringDecoder;
import stringcrypt.runtime.codec.impl.decoder.ByteDecoder;

public class WebPage extends BasePage {
    /**
     * Volatile because WebViewClient callbacks write it on the UI thread, while
     * JavascriptInterface methods read it on a WebView background thread.
     */
    private volatile String loadingUrl;
    private ProgressBar progressBar;
    private TextView errorView;
    private WebView webView;
    /**
     * -1 means no mode. notifyResult acts only for 0 (login) and 1 (pay), and a param that is not
     * a number leaves it at -1.
     */
    private int loginMode = -1;
    // Whether to kill the process when back is pressed and there is no page history left.
    private boolean killOnBack = false;
    /**
     * Set by the bridge's deferred clearHistory and consumed once by the next
     * doUpdateVisitedHistory callback.
     */
    private boolean clearHistoryPending;
    /**
     * The start URL with the extra query parameter appended, kept so logout can rewrite device
     * cookies for it.
     */
    private String url;

    public WebPage(Activity activity, Map<String, String> params) {
        super(activity, params);
    }

    /**
     * Builds the layout in code. The WebView fills the parent, a hidden centred error TextView
     * sits over it, and a 2dp horizontal progress bar is added last so it draws on top of both.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        RelativeLayout layout = new RelativeLayout(activity);
        webView = new WebView(activity);
        
        layout.addView(webView, new RelativeLayout.LayoutParams(-1, -1));
        errorView = new TextView(activity);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        layout.addView(errorView, layoutParams);
        errorView.setText(StringDecoder.decode(new byte[]{}, 56));
        errorView.setBackgroundColor(Color.WHITE);
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(View.GONE);
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While the error view is hidden, false lets the WebView handle touches normally.
                if (errorView.getVisibility() != View.VISIBLE) {
                    return false;
                }

                // While it is shown, every touch is consumed, and lifting the finger hides it and
                // reloads the failed page.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    errorView.setVisibility(View.GONE);
                    if (null != webView) {
                        webView.reload();
                    }
                }

                return true;
            }
        });

        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(-1,
                DensityUtil.dip2px(activity, 2.0F));

        layout.addView(progressBar, progressLayoutParams);

        activity.setContentView(layout);
    }

    /**
     * Configures the WebView settings, then installs the navigation client, progress client and
     * download handler that drive the progress bar, the error view and loadingUrl.
     */
    @SuppressWarnings("deprecation")
	@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName(ByteDecoder.decode(new byte[]{}, 94));
        webSettings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setAppCacheEnabled(true);

        // This later call replaces the LOAD_DEFAULT mode set above, so pages load without the HTTP
        // cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Unbinds three interface names before anything is added; the page's own bridge is
        // attached later in loadPage.
        webView.removeJavascriptInterface(ByteDecoder.decode(new byte[]{}, 175));
        webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 61));
        webView.removeJavascriptInterface(ByteDecoder.decode(new byte[]{}, 114));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);

                // This callback fires after a navigation commits, so clearing here leaves the
                // newly loaded page as the only history entry. The flag is reset first so one
                // request clears history only once.
                if (isClearHistoryPending() && null != webView) {
                    setClearHistoryPending(false);
                    webView.clearHistory();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LOG.d(ByteDecoder.decode(new byte[]{}, 230),
                        ByteDecoder.decode(new byte[]{}, 64) + url);
                getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records every started load, including redirects, so bridge checks look at the
                // page now loading rather than the one that asked for it.
                setLoadingUrl(url);
                getProgressBar().setVisibility(View.VISIBLE);
            }

            // This overload of onReceivedError is only delivered on API 23 and above.
            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError
                    error) {
                super.onReceivedError(view, request, error);
                // Errors from sub-resources such as images are ignored; only a main-frame failure
                // replaces the page and shows the tap-to-reload error view.
                if (!request.isForMainFrame()) {
                    return;
                }
                view.loadUrl(ByteDecoder.decode(new byte[]{}, 46));
                getErrorView().setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for a null URL leaves the load to the WebView.
                if (url == null) {
                    return false;
                }

                LOG.d(ByteDecoder.decode(new byte[]{}, 90),
                        StringDecoder.decode(new byte[]{}, 194) + url);

                // Non-network schemes go to an external app. openByBrowser always returns true, so
                // the WebView never loads them itself.
                if (!URLUtil.isNetworkUrl(url)) {
                    return openByBrowser(url);
                }

                // Network URLs that fail the UrlWhitelist check are swallowed: true is returned
                // without any load.
                if (!UrlWhitelist.isWhitelistedUrl(url)) {
                    LOG.e(ByteDecoder.decode(new byte[]{}, 233),
                            StringDecoder.decode(new byte[]{}, 10));
                    return true;
                }

                setLoadingUrl(url);
                // The current page's URL, stripped by getPureUrl, is sent as a header on the new
                // request. An empty parent, or an exception while building the header, falls back
                // to a plain load.
                final String parentUrl = view.getUrl();
                LOG.d(StringDecoder.decode(new byte[]{}, 42),
                        ByteDecoder.decode(new byte[]{}, 37) + parentUrl);
                if (TextUtils.isEmpty(parentUrl)) {
                    view.loadUrl(url);
                } else {
                    HashMap<String, String> parentHeader = new HashMap<String, String>();

                    try {
                        parentHeader.put(StringDecoder.decode(new byte[]{}, 59),
                                UrlHelpers.getPureUrl(view.getUrl()));
                        view.loadUrl(url, parentHeader);
                    } catch (Exception e) {
                        LOG.d(StringDecoder.decode(new byte[]{}, 89),
                                StringDecoder.decode(new byte[]{}, 43), e);
                        view.loadUrl(url);
                    }
                }

                // True because the load was already started by hand above.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // WebView reports progress from 0 to 100, which matches the ProgressBar's default
                // maximum.
                getProgressBar().setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
        
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String useragent, String contentDisposition,
                    String mimeType, long contentLength) {
                Helpers.openByBrowser(getPageActivity(), url);
                // When the download URL is the page now shown, goBack returns to the previous page
                // so the WebView is not left on the download target.
                boolean result = TextUtils.equals(url, webView.getUrl());
                if (result) {
                    webView.goBack();
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before setContentView inside initView, because Android rejects window features
        // requested after content is set.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Order matters: initView creates webView, initWebView configures it, and loadPage needs
        // both.
        initView();
        initWebView();
        setLoginMode(params.get(StringDecoder.decode(new byte[]{}, 112)));
        loadPage(params.get(ByteDecoder.decode(new byte[]{}, 36)));
        // killOnBack changes only when the param is present. parseBoolean yields true only for
        // "true" in any case, so any other text sets false.
        if (!TextUtils.isEmpty(params.get(StringDecoder.decode(new byte[]{}, 126)))) {
            killOnBack = Boolean.parseBoolean(params.get(StringDecoder.decode(new byte[]{}, 86)));
        }
    }

    /**
     * Loads a start URL only if isAllowedUrl accepts it, and attaches the JsBridge only on that
     * path. For a rejected URL it unbinds a bridge name and returns without loading anything.
     */
    @SuppressLint("AddJavascriptInterface")
    public void loadPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (!isAllowedUrl(url)) {
            if (null != webView) {
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 255));
            }

            return;
        }

        if (null != webView) {
            final String javascriptInterfaceObject = ByteDecoder.decode(new byte[]{}, 176);
            webView.addJavascriptInterface(new JsBridge(), javascriptInterfaceObject);

            HashMap<String, String> params = new HashMap<String, String>();
            // Appends one fixed query parameter to the URL before it is stored and loaded.
            params.put(ByteDecoder.decode(new byte[]{}, 154),
                    StringDecoder.decode(new byte[]{}, 8));

            String requestUrl = UrlHelpers.appendParams(url, params);
            this.url = requestUrl;
            // Device cookies are written for the final URL before loadUrl, so the first request
            // already carries them.
            CookieHelper.writeDeviceCookies(activity, requestUrl);
            // Set here as well as in onPageStarted so bridge checks see the right URL even before
            // the first page callback.
            loadingUrl = requestUrl;
            webView.loadUrl(requestUrl);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Page history is consumed before the page itself closes.
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        if (killOnBack) {
            // Kills the process only when no history is left and the opening params asked for it.
            Helpers.killCurrentProcess();
        }

        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Runs first, while loginMode, loggedIn and PayManager state still describe this page.
        notifyResult();

        if (null != webView) {
            webView.clearHistory();
            webView.removeAllViews();
            ((ViewGroup)webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    /**
     * WebView calls these methods on a background thread. Each body after close catches every
     * Throwable and reports it to StabilityMonitor, so no exception reaches the JavaScript caller.
     */
    public class JsBridge {
        @JavascriptInterface
        public void close() {
            WebPage.this.dismiss();
        }

        @JavascriptInterface
        @SuppressWarnings("unused")
        public void onVivoAccountLogin(String rawCookie) {
            try {
                // Like the other guarded methods, this acts only while the page now loading passes
                // isAllowedUrl.
                if (!canLoadUrl(loadingUrl)) {
                    return;
                }
                // Set before any parsing, so notifyResult will not report a login failure even if
                // a later step throws.
                loggedIn= true;
                                
                String cookie = CookieHelper.getCookie2(rawCookie);
                final Params accountParams = CookieHelper.parseOrderCookie(rawCookie);
                AccountManager.getInstance().setAccountInfo(accountParams);
                PluginManager.getInstance().register(getPkgName(), accountParams, null);

                // The success callback (code 0), the order info and the dismiss run on the UI
                // thread. Saving the cookie runs separately on a worker thread, so dismissing
                // never waits for storage.
                ThreadUtils.runOnUiThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        AccountManager.getInstance().notifyLoginResult(0, accountParams, -1);
                        PayManager.getInstance().setOrderInfo(rawCookie);
                        dismiss();
                    }
                });

                ThreadUtils.runOnWorkerThread(new SafetyTask() {
                    @Override
                    public void doTask() {
                        AccountCookieManager.getInstance(getActivity())
                                .saveCookie(accountParams, cookie);
                    }
                });
            } catch (Throwable e) {
                StabilityMonitor.getInstance().report(e, true);
            }
        }

        @JavascriptInterface
        @SuppressWarnings("unused")
        public void onVivoAccountLogout(int logouted) {
            try {
                if (!canLoadUrl(loadingUrl)) {
                    return;
                }
                // Only the value 1 counts as a logout. After all cookies are cleared, device
                // cookies are written again for the stored start URL, so the page keeps them.
                if (logouted == 1) {
                    // This goes through the bridge's own clearAllCookie, which repeats the URL
                    // check.
                    clearAllCookie();
                    
                    if (null != webView) {
                        CookieHelper.writeDeviceCookies(getHostActivity(), getUrl2());
                    }
                }
            } catch (Throwable e) {
                StabilityMonitor.getInstance().report(e, true);
            }
        }

        @JavascriptInterface
        @SuppressWarnings("unused")
        public void doAntiAddiction(String token, boolean tipAntiAddiction) {
            final String tag = StringDecoder.decode(new byte[]{}, 251);
            final String msg = ByteDecoder.decode(new byte[]{}, 64);
            LOG.i(tag, msg);
            try {
                if (!canLoadUrl(loadingUrl)) {
                    return;
                }
                // The application context is passed rather than the activity, so the handler does
                // not depend on this page's lifetime.
                AntiAddiction.getInstance().handleAntiAddiction(getDialogActivity()
                        .getApplicationContext(), token, tipAntiAddiction);
            } catch (Throwable e) {
                StabilityMonitor.getInstance().report(e, true);
            }
        }

        @JavascriptInterface
        public void forceKillGame() {
            try {
                if (!canLoadUrl(loadingUrl)) {
                    return;
                }
                Helpers.killCurrentProcess();
            } catch (Throwable e) {
                StabilityMonitor.getInstance().report(e, true);
            }
        }
        
        @JavascriptInterface
        public void addAccountSecretParam(String token) {
            try {
                if (!canLoadUrl(loadingUrl)) {
                    return;
                }
                CookieHelper.refreshCookies(getOwnerActivity(), token);
            } catch (Throwable e) {
                StabilityMonitor.getInstance().report(e, true);
            }
        }
        
        @JavascriptInterface
        public String getFingerCode() {
            // Returns an empty string rather than null when the URL check fails or the lookup
            // throws.
            String fingerCode = "";
            try {
                if (!canLoadUrl(loadingUrl)) {
                    return fingerCode;
                }
                fingerCode = UnionManager.getInstance().getPushId();
            } catch (Throwable e) {
                StabilityMonitor.getInstance().report(e, true);
            }
            return fingerCode;
        }

        @JavascriptInterface
        public void onPayResult(int statusCode, String orderNo, String message) {
            try {
                if (!canLoadUrl(loadingUrl)) {
                    return;
                }
                PayManager.getInstance().setPayResult(statusCode, orderNo, message);
            } catch (Throwable e) {
                StabilityMonitor.getInstance().report(e, true);
            }
        }
        
        @JavascriptInterface
        public void clearAllCookie() {
            try {
                // The log line is written before the URL check, so it appears even when the clear
                // is refused.
                LOG.e(ByteDecoder.decode(new byte[]{}, 95),
                        ByteDecoder.decode(new byte[]{}, 58));
                if (!canLoadUrl(loadingUrl)) {
                    return;
                }
                CookieHelper.clearAllCookies();
            } catch (Throwable e) {
                StabilityMonitor.getInstance().report(e, true);
            }
        }

        @JavascriptInterface
        public void clearHistory(int immediate) {
            try {
                if (!canLoadUrl(loadingUrl)) {
                    return;
                }
                // 0 clears now, posted to the WebView's thread because WebView methods must run
                // there. Any other value defers the clear to the next committed navigation, so the
                // page about to load becomes the first history entry.
                if (immediate == 0) {
                    if (null != webView) {
                        webView.post(new Runnable() {
                            @Override
                            public void run() {
                                webView.clearHistory();
                            }
                        });
                    }
                } else {
                    setClearHistoryPending(true);
                }
            } catch (Throwable e) {
                StabilityMonitor.getInstance().report(e, true);
            }
        }

        @JavascriptInterface
        public void restartPay(String orderNo, String ticket) {
            try {
                if (!canLoadUrl(loadingUrl)) {
                    return;
                }
                // orderNo and ticket are only logged; resumePayment receives the activity alone.
                final String msg = ByteDecoder.decode(new byte[]{}, 169);
                LOG.d(msg, ByteDecoder.decode(new byte[]{}, 55) + orderNo
                        + ByteDecoder.decode(new byte[]{}, 69) + ticket);

                PayManager.getInstance().resumePayment(getParentActivity());
            } catch (Throwable e) {
                StabilityMonitor.getInstance().report(e, true);
            }
        }
    }

    /**
     * In login mode (0), a page closed without a login callback reports result 1 with null params.
     * In pay mode (1), PayManager is asked to report only if a payment is still in progress.
     */
    private void notifyResult() {
        if (loginMode == 0) {
            if (!loggedIn) {
                AccountManager.getInstance().notifyLoginResult(1, null, -1);
            }
        } else if (loginMode == 1) {
            if (PayManager.getInstance().isPaying()) {
                PayManager.getInstance().notifyPayResult(activity);
            }
        }
    }

    
    /**
     * For example "1" gives mode 1, while "abc" throws NumberFormatException, which is logged and
     * leaves the mode at -1. An empty value is ignored.
     */
    private void setLoginMode(String loginModeStr) {
        try {
            if (!TextUtils.isEmpty(loginModeStr)) {
                loginMode = Integer.valueOf(loginModeStr);
            }
        } catch (NumberFormatException e) {
            LOG.i(StringDecoder.decode(new byte[]{}, 24), e.toString());
        }
    }

    /**
     * Accepts only https URLs with no user-info part, a non-null host, no occurrence of one
     * decoded substring in the host, and a host that matches an allowedHosts entry via
     * isHostMatch. Every other case returns false.
     */
    private boolean isAllowedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!URLUtil.isHttpsUrl(url)) {
            return false;
        }

        String[] allowedHosts = {
        };

        Uri uri = Uri.parse(url);
        if (uri.getUserInfo() != null) {
            return false;
        }

        String host = uri.getHost();
        LOG.d(StringDecoder.decode(new byte[]{}, 65),
                StringDecoder.decode(new byte[]{}, 109) + host);

        if (host == null) {
            return false;
        }

        if (host.contains(ByteDecoder.decode(new byte[]{}, 131))) {
            return false;
        }

        for (String allowedHost : allowedHosts) {
            if (isHostMatch(host, allowedHost)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onResume() {
        try {
            // Forces portrait on every resume. A failure to change orientation is only logged.
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            LOG.e(StringDecoder.decode(new byte[]{}, 161), ByteDecoder.decode(new byte[]{}, 39) +
                    e.getMessage());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0x2537 && grantResults.length > 0) {
            int result = grantResults[0];
        }
    }

    /**
     * Hands a URL to an external activity through an intent with a decoded action. A failure such
     * as having no app to handle it is logged.
     */
    private boolean openByBrowser(String url) {
        final String intentAction = StringDecoder.decode(new byte[]{}, 46);

        try {
            Uri uri = Uri.parse(url);
            //打开
            Intent it = new Intent(intentAction, uri);
            getWindowActivity().startActivity(it);
        } catch (Exception e) {
            String errMsg = e.getMessage();

            LOG.d(StringDecoder.decode(new byte[]{}, 6), errMsg);
        }

        // Always true, so shouldOverrideUrlLoading treats the URL as handled whether or not the
        // launch worked.
        return true;
    }

    private ProgressBar getProgressBar() {
        return progressBar;
    }

    private TextView getErrorView() {
        return errorView;
    }

    private boolean isClearHistoryPending() {
        return clearHistoryPending;
    }

    /**
     * Returns the value just stored.
     */
    private boolean setClearHistoryPending(boolean clearHistoryPending) {
        this.clearHistoryPending = clearHistoryPending;
        return this.clearHistoryPending;
    }

    /**
     * Each of these accessors returns the same activity field.
     */
    private Activity getActivity() {
        return activity;
    }
    private Activity getOwnerActivity() {
        return activity;
    }
    private Activity getParentActivity() {
        return activity;
    }
    private Activity getDialogActivity() {
        return activity;
    }
    private Activity getWindowActivity() {
        return activity;
    }
    private Activity getHostActivity() {
        return activity;
    }
    private Activity getPageActivity() {
        return activity;
    }

    private String getUrl2() { return url; }
    private boolean loggedIn;
    private String setLoadingUrl(String loadingUrl) {
        this.loadingUrl = loadingUrl;
        return this.loadingUrl;
    }
    private String getPkgName() { return pkgName; }
    /**
     * The same check loadPage applies to its start URL, here applied to whichever URL is currently
     * loading.
     */
    private boolean canLoadUrl(String loadingUrl) {
        return isAllowedUrl(loadingUrl);
    }

    /**
     * A leading dot means suffix only: ".example.com" matches "a.example.com" but not
     * "example.com". Without the dot, "example.com" matches itself and "a.example.com" but not
     * "badexample.com", because the suffix must start with a dot.
     */
    private static boolean isHostMatch(String host, String allowedHost) {
        if (TextUtils.isEmpty(allowedHost)) {
            return false;
        }
        if (allowedHost.startsWith(".")) {
            return host.endsWith(allowedHost);
        }
        return host.equals(allowedHost) || host.endsWith("." + allowedHost);
    }
}
