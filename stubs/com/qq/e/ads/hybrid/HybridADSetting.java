/*
 * Stand-in for the Tencent GDT ad SDK's hybrid (web) ad setting (com.qq.e, vendor SDK, not on any
 * registry this project reaches): the title bar's colours, sizes, title and button images, held
 * as the caller sets them. The SDK is not here, so nothing fills it but its caller.
 */
package com.qq.e.ads.hybrid;

public class HybridADSetting {
    private int titleBarColor;
    private int separatorColor;
    private int backSeparatorLength;
    private int titleSize;
    private int titleColor;
    private String title;
    private String backButtonImage;
    private String closeButtonImage;

    public HybridADSetting titleBarColor(int color) {
        titleBarColor = color;
        return this;
    }

    public HybridADSetting separatorColor(int color) {
        separatorColor = color;
        return this;
    }

    public HybridADSetting backSeparatorLength(int length) {
        backSeparatorLength = length;
        return this;
    }

    public HybridADSetting titleSize(int size) {
        titleSize = size;
        return this;
    }

    public HybridADSetting titleColor(int color) {
        titleColor = color;
        return this;
    }

    public HybridADSetting title(String text) {
        title = text;
        return this;
    }

    public HybridADSetting backButtonImage(String name) {
        backButtonImage = name;
        return this;
    }

    public HybridADSetting closeButtonImage(String name) {
        closeButtonImage = name;
        return this;
    }

    public int getTitleBarColor() {
        return titleBarColor;
    }

    public int getSeparatorColor() {
        return separatorColor;
    }

    public int getBackSeparatorLength() {
        return backSeparatorLength;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public String getTitle() {
        return title;
    }

    public String getBackButtonImage() {
        return backButtonImage;
    }

    public String getCloseButtonImage() {
        return closeButtonImage;
    }
}
