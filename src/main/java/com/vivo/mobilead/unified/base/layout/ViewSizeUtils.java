/*
 * Static helpers that turn template and screen measurements into the numbers the ad layouts need:
 * scale ratios, pixel sizes, parsed bounds and default template dimensions. getScaleRatio takes
 * its minimum width from getSizeByType. When no view manager can be reached, rpToPx falls back to
 * the raw value cast to int, so callers still get a number before the virtual-view context is set
 * up.
 */
package com.vivo.mobilead.unified.base.layout;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.PositionInfo;
import com.vivo.advv.TextUtils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo2;

import strcodec.internal.core.runtime.decode.ByteDecoder;
import strcodec.internal.core.runtime.decode.StringDecoder;

public final class ViewSizeUtils {

    /**
     * Returns 1 when inputs are missing or the screen width is 0 dip; otherwise it divides a
     * chosen width in dip by the side returned by getScreenSideByOrientation in dip, or by 360 if
     * that side is not positive. With a 360 dip screen, an express width of 300, style 1 and a 360
     * dip side, the width becomes max(300, 240) = 300 and the ratio about 0.83.
     */
    public static float getScaleRatio(AdParams adParams, Context context, int adStyleType) {
        if (adParams == null || context == null) {
            return 1F;
        }
        int actualWidthDip = DensityUtils.px2dip(context, DeviceInfo2.getWidthPixels(context));
        if (actualWidthDip == 0) {
            return 1F;
        }

        int standardWidth = 360;
        int oriWidth = standardWidth;
        int templateWidth = getSizeByType(adStyleType)[0];
        if (adParams != null && adParams.getNativeExpressWidth() != -1) {
            oriWidth = adParams.getNativeExpressWidth();
        }

        // An express width that fits on screen replaces the screen width, raised to at least the
        // template width; a wider one is ignored and the screen width is kept.
        if (oriWidth <= actualWidthDip) {
            oriWidth = oriWidth < templateWidth ? templateWidth : oriWidth;
            actualWidthDip = oriWidth;
        }

        int oppositeSideDip = DensityUtils.px2dip(context, DeviceInfo2.getScreenSideByOrientation(context));
        oppositeSideDip = oppositeSideDip > 0 ? oppositeSideDip : standardWidth;
        float ratio = actualWidthDip / (float) oppositeSideDip;
        return ratio;
    }

    /**
     * Without a context or view manager, rp is truncated toward zero, so 12.7 gives 12.
     */
    public static int rpToPx(VafContext context, double rp) {
        if (context == null) {
            return (int) rp;
        }
        ViewManager viewManager = context.getViewManager();
        return viewManager != null ? viewManager.rp2px(rp) : (int) rp;
    }

    /**
     * Returns null for a null root, an empty name or a name with no match.
     */
    public static View findViewByName(ViewBase viewBase, String name) {
        if (viewBase == null || TextUtils.isEmpty(name)) {
            return null;
        }
        ViewBase result = viewBase.findViewBaseByName(name);
        if (result == null) {
            return null;
        }
        return result.getNativeView();
    }

    /**
     * The trimmed text must begin and end with fixed markers and hold exactly four separated
     * numbers, read as left, top, right and bottom. Each number may end in one of two recognised
     * unit suffixes or in none, and the first non-empty unit recorded is kept for the whole
     * result.
     */
    public static PositionInfo parseBounds(VafContext context, String bounds) {
        if (bounds == null) {
            return null;
        }
        String trimmed = bounds.trim();
        if (!trimmed.startsWith(ByteDecoder.decode(new byte[]{}, 135))
                || !trimmed.endsWith(StringDecoder.decode(new byte[]{}, 85))) {
            VVLog.e(StringDecoder.decode(new byte[]{}, 73), ByteDecoder.decode(new byte[]{}, 17));
            return null;
        }
        // Removes exactly one character from each end before splitting.
        String substring = trimmed.substring(1, trimmed.length() - 1);
        String[] parts = substring.split(StringDecoder.decode(new byte[]{}, 134));
        if (parts.length != 4) {
            VVLog.e(ByteDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 170) + parts.length);
            return null;
        }
        float[] values = new float[parts.length];
        String suffix = "";
        int index = 0;
        for (; index < parts.length; ++index) {
            try {
                if (parts[index].endsWith(ByteDecoder.decode(new byte[]{}, 183))) {
                    values[index] = Float.parseFloat(parts[index].substring(0, parts[index].length() - ByteDecoder.decode(new byte[]{}, 183).length()));
                    if (TextUtils.isEmpty(suffix)) {
                        suffix = StringDecoder.decode(new byte[]{}, 206);
                    }
                } else if (parts[index].endsWith(StringDecoder.decode(new byte[]{}, 242))) {
                    values[index] = Float.parseFloat(parts[index].substring(0, parts[index].length() - StringDecoder.decode(new byte[]{}, 242).length()));
                    if (TextUtils.isEmpty(suffix)) {
                        suffix = StringDecoder.decode(new byte[]{}, 84);
                    }
                } else {
                    values[index] = Float.parseFloat(parts[index]);
                    if (TextUtils.isEmpty(suffix)) {
                        suffix = StringDecoder.decode(new byte[]{}, 23);
                    }
                }
            } catch (Exception e) {
                break;
            }
        }
        // A part that fails to parse stops the loop early, so the index falls short of four and
        // the whole parse returns null.
        if (index != parts.length) {
            return null;
        }
        PositionInfo info = new PositionInfo();
        info.setLeft(values[0]);
        info.setTop(values[1]);
        info.setRight(values[2]);
        info.setBottom(values[3]);
        info.setUnit(suffix);
        return info;
    }

    /**
     * Returns {width, height}; every type keeps width 240 except type 7, which gives {131, 292},
     * and types 5, 6 and any unlisted type keep the default height. Type 3, for example, gives
     * {240, 100}.
     */
    public static int[] getSizeByType(int type) {
        // 默认 240*210
        int w = 240;
        int h = 210;
        switch (type) {
            case 1:
                h = 173;
                break;
            case 2:
                h = 125;
                break;
            case 3:
            case 4:
                h = 100;
                break;
            case 5:
            case 6:
                h = 210;
                break;
            case 7:
                w = 131;
                h = 292;
                break;
        }
        return new int[]{w, h};
    }
}
