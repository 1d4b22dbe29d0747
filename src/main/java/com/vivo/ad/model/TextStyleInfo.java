package com.vivo.ad.model;

import java.io.Serializable;

/**
 * Text and look of one ad text line (the global config keeps them per ad type and text name):
 * the text, its fallback, the link it opens, colour, size and horizontal/vertical padding.
 */
public class TextStyleInfo implements Serializable {
    private String text;
    private String defaultText;
    private String linkUrl;
    private String textColor;
    private int textSize;
    private int paddingH;
    private int paddingV;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getPaddingH() {
        return paddingH;
    }

    public void setPaddingH(int paddingH) {
        this.paddingH = paddingH;
    }

    public int getPaddingV() {
        return paddingV;
    }

    public void setPaddingV(int paddingV) {
        this.paddingV = paddingV;
    }
}
