package com.vivo.ic.webview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * The scroll view around a page's header and its NestedScrollWebView: it scrolls itself while the
 * header shows, or when the page stands at its top and the finger pulls down; else the web view
 * scrolls its page.
 */
public class WebViewScrollView extends ScrollView {
    private boolean isRecLayoutShow = true;
    private boolean isWebViewOnTop = true;
    private float lastY;

    public WebViewScrollView(Context context) {
        super(context);
    }

    public void setIsRecLayoutShow(boolean isRecLayoutShow) {
        this.isRecLayoutShow = isRecLayoutShow;
    }

    public void setIsWebViewOnTop(boolean isWebViewOnTop) {
        this.isWebViewOnTop = isWebViewOnTop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            boolean pullingDown = event.getY() > lastY;
            lastY = event.getY();
            if (!isRecLayoutShow && !(isWebViewOnTop && pullingDown)) {
                return false;
            }
        } else {
            lastY = event.getY();
        }
        return super.onInterceptTouchEvent(event);
    }

    public interface OnScrollChangeListener extends View.OnScrollChangeListener {
    }
}
