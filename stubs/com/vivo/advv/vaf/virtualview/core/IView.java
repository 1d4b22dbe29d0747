package com.vivo.advv.vaf.virtualview.core;

/**
 * Stand-in for the VirtualView renderer's measure/layout contract of native views (com.vivo.advv).
 */
public interface IView {
    void onComLayout(boolean changed, int l, int t, int r, int b);

    void onComMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void comLayout(int l, int t, int r, int b);

    void measureComponent(int widthMeasureSpec, int heightMeasureSpec);

    int getComMeasuredWidth();

    int getComMeasuredHeight();
}
