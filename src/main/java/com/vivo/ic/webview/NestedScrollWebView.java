package com.vivo.ic.webview;

import android.content.Context;
import android.webkit.WebView;

/**
 * A web view inside a scroll view: it tells its listener whether its page stands at the top, so the
 * scroll view around it knows when to take over the scrolling.
 */
public class NestedScrollWebView extends WebView {
    private OnOverScrollListener onOverScrollListener;

    public NestedScrollWebView(Context context) {
        super(context);
    }

    public void setOnOverScrollListener(OnOverScrollListener onOverScrollListener) {
        this.onOverScrollListener = onOverScrollListener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (onOverScrollListener != null) {
            onOverScrollListener.onOverScrolled(this, clampedY && scrollY == 0);
        }
    }

    public interface OnOverScrollListener {
        void onOverScrolled(NestedScrollWebView webView, boolean isTop);
    }
}
