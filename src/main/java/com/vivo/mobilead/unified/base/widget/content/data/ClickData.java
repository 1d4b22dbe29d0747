package com.vivo.mobilead.unified.base.widget.content.data;

/**
 * Where a click on a dialog's content landed (raw and view-local coordinates), with the click
 * area and extra info of the click model when the dialog has them; handed to its ActionListener.
 */
public class ClickData {
    public final int rawX;
    public final int rawY;
    public final int x;
    public final int y;
    public final String clickArea;
    public final String ext;

    public ClickData(int rawX, int rawY, int x, int y) {
        this(rawX, rawY, x, y, null, null);
    }

    public ClickData(int rawX, int rawY, int x, int y, String clickArea, String ext) {
        this.rawX = rawX;
        this.rawY = rawY;
        this.x = x;
        this.y = y;
        this.clickArea = clickArea;
        this.ext = ext;
    }
}
