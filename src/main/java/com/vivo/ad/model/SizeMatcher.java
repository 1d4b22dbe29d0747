/*
 * Decides whether a rectangle matches a size read from JSON. matchesSize turns the given edges
 * into left, top, width and height, then accepts either an exact match with the four stored values
 * or one where each value differs by at most tolerance.
 */
package com.vivo.ad.model;

import com.vivo.ic.jsonparser.JsonParserUtil;

import java.io.Serializable;
import java.util.Objects;

import guard.strings.runtime.codec.impl.ByteDecoder;
import guard.strings.runtime.codec.impl.StringDecoder;

import org.json.JSONObject;

public class SizeMatcher implements Serializable {
    private int left;
    private int top;
    private int right;
    private int bottom;

    private int tolerance;

    public SizeMatcher(final JSONObject jsonObject) {
        left = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 157), jsonObject);
        top = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 180), jsonObject);
        right = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 178), jsonObject);
        bottom = JsonParserUtil.getInt(StringDecoder.decode(new byte[]{}, 236), jsonObject);
        tolerance = JsonParserUtil.getInt(ByteDecoder.decode(new byte[]{}, 158), jsonObject);
    }

    private boolean matchesExactly(int left, int top, int right, int bottom) {
        return Objects.equals(this.left, left)
                && Objects.equals(this.top, top)
                && Objects.equals(this.right, right)
                && Objects.equals(this.bottom, bottom);
    }

    private boolean matchesWithinTolerance(int left, int top, int right, int bottom) {
        int left1 = Math.abs(this.left - left);
        int top1 = Math.abs(this.top - top);
        int right1 = Math.abs(this.right - right);
        int bottom1 = Math.abs(this.bottom - bottom);

        // Each value is checked on its own, so tolerance 5 accepts offsets of 5 on all four but
        // rejects a single offset of 6.
        return left1 <= tolerance
                && top1 <= tolerance
                && right1 <= tolerance
                && bottom1 <= tolerance;
    }

    public boolean matchesSize(int left, int top, int right, int bottom) {
        // A rectangle whose right is less than its left, or whose bottom is less than its top, is
        // rejected before any comparison.
        if (right < left || bottom < top) {
            return false;
        }

        // For edges 10, 20, 110, 70 this gives width 100 and height 50, which are then compared
        // with the stored right and bottom values.
        int width = Math.abs(right - left);
        int height = Math.abs(bottom - top);

        return matchesExactly(left, top, width, height)
                || matchesWithinTolerance(left, top, width, height);
    }
}
