package com.vivo.mobilead.unified.base.view;

import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * What a compliance text renderer does for the view that shows it: measure, draw, touch, text.
 */
public interface ComplianceViewInterface {
    void draw(Canvas canvas);

    CharSequence ellipsize(CharSequence source, float maxWidth);

    int getHeightMeasureSpec();

    String getText();

    int getTextColor();

    float getTextSize();

    int getWidthMeasureSpec();

    void onDraw(Canvas canvas, String text);

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void onTouchEvent(MotionEvent ev);

    boolean onTouchEventFixedText(MotionEvent ev);

    void setTextColorRaw(int color);

    void setTextSize(float sizeSp);

    void setTextSizeRaw(float sizePx);
}
