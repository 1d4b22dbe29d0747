package com.vivo.mobilead.unified.base.view;

/**
 * A compliance renderer for a button: adds its background colour and size changes.
 */
public interface ComplianceButtonInterface extends ComplianceViewInterface {
    int getBgColor();

    void onSizeChanged(int w, int h, int oldw, int oldh);

    void setBackgroundColor(int color);
}
