/*
 * Decides whether an ad view counts as exposed. The constructor copies a visibility flag and the
 * slide settings from a BaseAdInfo. Callers then report the measured visible width and height
 * through the setters, and isExposed combines the flag with those extents according to the mode in
 * type.
 */
package com.vivo.ad.model;

import encoded.strings.codec.text.decoder.ByteDecoder;
import encoded.strings.codec.text.decoder.StringDecoder;

public class AdExposureInfo {
    private boolean visible;
    private double visibleWidth;
    private double visibleHeight;
    private String label;
    private double ratio;
    // type 1 requires both visible extents to be positive, otherwise either one suffices
    private int type;

    /**
     * If baseAdInfo is null, visible stays false, so isExposed returns false. If only the slide
     * config is null, label, ratio and type keep their defaults of null, 0 and 0.
     */
    public AdExposureInfo(BaseAdInfo baseAdInfo) {
        if (baseAdInfo != null) {
            this.visible = baseAdInfo.isDownload();
            SlideConfig slideConfig = baseAdInfo.getSlideConfig();
            if (slideConfig != null) {
                // The label defaults to the max distance. When neither offset is -1, it becomes
                // top offset, separator, bottom offset instead. For example, top 10 and bottom 20
                // give "10", separator, "20".
                String desc = String.valueOf(slideConfig.getMaxDistance());
                if (slideConfig.getTopOffset() != -1 && slideConfig.getBottomOffset() != -1) {
                    desc = slideConfig.getTopOffset() + StringDecoder.decode(new byte[]{}, 245) + slideConfig.getBottomOffset();
                }
                this.label = desc;
                this.ratio = slideConfig.getMinDistance();
                this.type = slideConfig.getMode();
            }
        }
    }

    public String getLabel() {
        return label;
    }

    public void setVisibleWidth(double width) {
        this.visibleWidth = width;
    }

    public double getRatio() {
        return ratio;
    }

    public void setVisibleHeight(double height) {
        this.visibleHeight = height;
    }

    /**
     * Clamps a negative width to 0 and stores it. isExposed reads the field directly, but a
     * negative value fails "> 0" there anyway.
     */
    public double getVisibleWidth() {
        if (this.visibleWidth < 0) {
            this.visibleWidth = 0;
        }
        return this.visibleWidth;
    }

    public double getVisibleHeight() {
        if (this.visibleHeight < 0) {
            this.visibleHeight = 0;
        }
        return this.visibleHeight;
    }

    /**
     * Example with visible true, width 10 and height 0: type 1 returns false, and any other type
     * returns true.
     */
    public boolean isExposed() {
        if (this.type == 1) {
            return this.visible && this.visibleWidth > 0 && this.visibleHeight > 0;
        }
        return this.visible && (this.visibleWidth > 0 || this.visibleHeight > 0);
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 85) + visible +
                ByteDecoder.decode(new byte[]{}, 10) + visibleWidth +
                StringDecoder.decode(new byte[]{}, 142) + visibleHeight +
                ByteDecoder.decode(new byte[]{}, 209) + label +
                ByteDecoder.decode(new byte[]{}, 91) + ratio +
                StringDecoder.decode(new byte[]{}, 133) + type +
                "}";
    }

}
