/*
 * Describes one layout block parsed from JSON: size, margins and weight in dp, plus title,
 * subtitle, image, link and button text. The sizes follow one rule throughout. A positive value is
 * a dp size converted to pixels by DensityUtils.dip2px, a negative value passes through unchanged,
 * and 0 means "unset". applyDefaults fills the unset values, and isIncomplete reports which remain
 * unset. getBounds returns raw values rather than pixels.
 */
package com.vivo.ad.model;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.util.DensityUtils;

import java.io.Serializable;

import encoded.strings.codec.text.decoder.ByteDecoder;
import encoded.strings.codec.text.decoder.StringDecoder;

import org.json.JSONObject;

public class AdLayoutParams implements Serializable {
    private float height;
    private float width;
    private float marginBottom;
    private float marginTop;
    private float weight;
    private String title;
    private String subTitle;
    private String imageUrl;
    private String linkUrl;
    private String buttonText;

    public AdLayoutParams(JSONObject content) {
        title = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 61), content);
        subTitle = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 2), content);
        // Weight is read as an int with default 0 and widened to float, so any fraction in the
        // JSON is not kept.
        weight = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 239), content, 0);
        width = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 148), content, 0.0f);
        height = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 92), content, 0.0f);
        marginTop = JsonParserUtil.getFloat(ByteDecoder.decode(new byte[]{}, 166), content, 0.0f);
        marginBottom = JsonParserUtil.getFloat(ByteDecoder.decode(new byte[]{}, 97), content, 0.0f);
        imageUrl = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 127), content);
        buttonText = JsonParserUtil.getString(StringDecoder.decode(new byte[]{}, 128), content);
        linkUrl = JsonParserUtil.getString(ByteDecoder.decode(new byte[]{}, 210), content);
    }

    /**
     * Only a positive width is converted to pixels. Zero or negative widths are returned truncated
     * as they are, for example -2.0 gives -2.
     */
    public int getWidthPx(Context context) {
        int widthPx = (int) width;
        if (width > 0) {
            widthPx = DensityUtils.dip2px(context, width);
        }
        return widthPx;
    }

    /**
     * A width of 0 falls back to defaultWidth under the same sign rule. Width 0 with default 50
     * gives dip2px(50), width 0 with default -1 gives -1, and width -2 gives -2.
     */
    public int resolveWidth(Context context, float defaultWidth) {
        if (width == 0) {
            return defaultWidth > 0 ? DensityUtils.dip2px(context, defaultWidth) : (int) defaultWidth;
        } else if (width < 0) {
            return (int) width;
        }
        return DensityUtils.dip2px(context, width);
    }

    public String getTitle() {
        return title;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * Replaces only zero sizes and weight and an empty subtitle. Negative sizes and the title are
     * never changed. The int defaults are stored as floats, so a later getWidthPx or getHeightPx
     * converts them from dp.
     */
    public void applyDefaults(int defaultHeight,
                              int defaultWidth,
                              float defaultWeight,
                              String defaultSubTitle) {

        setHeight(height == 0 ? defaultHeight : height);
        setWidth(width == 0 ? defaultWidth : width);
        setWeight(weight == 0 ? defaultWeight : weight);
        setSubTitle(TextUtils.isEmpty(subTitle) ? defaultSubTitle : subTitle);
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Returns {height, width, marginBottom, marginTop} in raw units, not pixels, with height and
     * width raised to the given minimums. For example, minHeight 40 and height 30.5 give 40, and
     * height 55.7 gives 55.
     */
    public int[] getBounds(int minHeight, int minWidth) {
        int realHeight = (int) Math.max(minHeight, height);
        int realWidth = (int) Math.max(width, minWidth);
        return new int[]{realHeight, realWidth, (int) marginBottom, (int) marginTop};
    }

    /**
     * Uses the same sign rule as the width and height getters: a positive margin is converted from
     * dp, and any other value is truncated.
     */
    public float getMarginBottomPx(Context context) {
        return marginBottom > 0 ? DensityUtils.dip2px(context, marginBottom) : (int) marginBottom;
    }

    public int resolveHeight(Context context, float defaultHeight) {
        if (height == 0) {
            return defaultHeight > 0 ? DensityUtils.dip2px(context, defaultHeight) : (int) defaultHeight;
        } else if (height < 0) {
            return (int) height;
        }
        return DensityUtils.dip2px(context, height);
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getWeight() {
        return weight;
    }

    public int getHeightPx(Context context) {
        int heightPx = (int) height;
        if (height > 0) {
            heightPx = DensityUtils.dip2px(context, height);
        }

        return heightPx;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getMarginTop() {
        return marginTop;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * True only when both the top and bottom margins are nonzero. One margin alone returns false.
     */
    public boolean hasMargin() {
        return marginTop != 0 && marginBottom != 0;
    }

    /**
     * After applyDefaults with nonzero defaults and a non-empty subtitle, only an empty title can
     * still make this true.
     */
    public boolean isIncomplete() {
        return height == 0 ||
                width == 0 ||
                weight == 0 ||
                TextUtils.isEmpty(subTitle) ||
                TextUtils.isEmpty(title);
    }

    @NonNull
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 175) + height + StringDecoder.decode(new byte[]{}, 23)
                + height + StringDecoder.decode(new byte[]{}, 44) + marginBottom + ByteDecoder.decode(new byte[]{}, 212) + marginTop
                + ByteDecoder.decode(new byte[]{}, 130) + subTitle + ByteDecoder.decode(new byte[]{}, 102)
                + weight + StringDecoder.decode(new byte[]{}, 121) + title + StringDecoder.decode(new byte[]{}, 89)
                + imageUrl + StringDecoder.decode(new byte[]{}, 103) + buttonText + ByteDecoder.decode(new byte[]{}, 214)
                + linkUrl;
    }
}
