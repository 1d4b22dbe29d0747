/*
 * Describes a rectangle by width, height, left and top, read from JSON or set by setters, where -1
 * marks a value as unset. Three scale factors start at 0, meaning unscaled: scale applies to all
 * four values, widthScale to width and left, heightScale to height and top. Each scaled getter
 * returns the raw value when its factor is near zero and the product otherwise.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;

import strings.runtime.codec.core.decode.StringDecoder;
import strings.runtime.codec.core.decode.ByteDecoder;

import org.json.JSONObject;

public class AdSize implements Serializable {
    private float width = -1.0f;
    private float height = -1.0f;
    private float left = -1.0f;
    private float top = -1.0f;
    /**
     * 0 means no scaling; set it through setScale before reading scaled values.
     */
    private float scale = 0.0f;
    private float widthScale = 0f;
    private float heightScale = 0f;

    public AdSize() {
    }

    /**
     * The scale factors are not read from JSON, so they stay 0 until set.
     */
    public AdSize(JSONObject jects) {
        width = JsonParserUtil.getFloat(ByteDecoder.decode(new byte[]{}, 132), jects, -1.0f);
        height = JsonParserUtil.getFloat(ByteDecoder.decode(new byte[]{}, 153), jects, -1.0f);
        left = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 195), jects, -1.0f);
        top = JsonParserUtil.getFloat(StringDecoder.decode(new byte[]{}, 182), jects, -1.0f);
    }

    public float getScaledTop() {
        // Example: top 40 with scale 1.5 gives 60; with scale 0 it gives 40.
        if (scale < 0.01) {
            return top;
        }
        return top * scale;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getScaledWidth() {
        if (scale <= 0.01) {
            return width;
        }
        return width * scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScaledHeight() {
        if (scale <= 0.01) {
            return height;
        }
        return height * scale;
    }

    public void setWidthScale(float widthScale) {
        this.widthScale = widthScale;
    }

    public float getScaledLeft() {
        if (scale <= 0.01) {
            return left;
        }
        return left * scale;
    }

    public void setHeightScale(float heightScale) {
        this.heightScale = heightScale;
    }
    /**
     * Reads heightScale, not scale; the factors are set independently, and each getter reads only
     * its own.
     */
    public float getHeightScaledTop() {
        return heightScale < 0.01 ? top : top * heightScale;
    }
    public void setWidth(float width) {
        this.width = width;
    }
    public float getWidthScaledWidth() {
        // Example: width 200 with widthScale 0.5 gives 100, whatever scale holds.
        return widthScale <= 0.01 ? width : width * widthScale;
    }
    public void setHeight(float height) {
        this.height = height;
    }

    public float getHeightScaledHeight() {
        return heightScale <= 0.01 ? height : height * heightScale;
    }
    public void setLeft(float left) {
        this.left = left;
    }

    public float getWidthScaledLeft() {
        return widthScale < 0.01 ? left : left * widthScale;
    }

    public float getTop() {
        return top;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getLeft() {
        return left;
    }
    public boolean hasTopAndLeft() {
        // Only top and left are checked; width and height may still be -1.
        return !(top < 0 || left < 0);
    }

    public boolean isFullyDefined() {
        return !(width < 0 || height < 0 || top < 0 || left < 0);
    }

    /**
     * A round area is a circle of half its width: the area is placed (left, top, width and
     * height all given) and square.
     */
    public boolean isRoundArea() {
        // Exact float equality, so width 100 with height 100.5 fails.
        return isFullyDefined() && width == height;
    }
}
