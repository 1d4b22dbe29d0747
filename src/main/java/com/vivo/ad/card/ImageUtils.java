package com.vivo.ad.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.vivo.ad.ui.drawable.DrawableUtils;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.util.DensityUtils;

/**
 * Drawables for ad cards: the app icon from the material cache, a default icon when there is
 * none, gradient backgrounds, and corner clipping by where an image sits in its card.
 */
public class ImageUtils {

    /** A background of the given colour with corners rounded by radiusDp. */
    public static Drawable createRoundedBackground(Context context, float radiusDp, String color) {
        return DrawableUtils.createRoundRectDrawable(context, radiusDp, color);
    }

    /** A background of fillColor with corners rounded by radiusDp, edged strokeDp wide in strokeColor. */
    public static Drawable createTwoColorRoundRectDrawable(Context context, float radiusDp, String fillColor,
                                                           String strokeColor, float strokeDp) {
        GradientDrawable drawable = DrawableUtils.createRoundRectDrawable(context, radiusDp, fillColor);
        drawable.setStroke(DensityUtils.dip2px(context, strokeDp), Color.parseColor(strokeColor));
        return drawable;
    }


    /** Which corners of an image are rounded: all, none, the left ones (landscape card) or the top ones (portrait card). */
    public enum AdPosition {
        ALL, NONE, LANDSCAPE, PORTRAIT
    }

    /** The icon at imageUrl as cached by CacheManager, scaled to size x size; null when not cached. */
    public static Drawable loadIcon(Context context, int size, String imageUrl) {
        if (context == null || TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        Bitmap bitmap = CacheManager.getInstance().getBitmap(imageUrl);
        if (bitmap == null) {
            return null;
        }
        if (size > 0 && (bitmap.getWidth() != size || bitmap.getHeight() != size)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** A size x size rounded square filled with a gradient from startColor to endColor. */
    public static Drawable createDefaultIcon(Context context, int size, String startColor, String endColor) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{com.vivo.advv.Color.parseColor(startColor), com.vivo.advv.Color.parseColor(endColor)});
        drawable.setCornerRadius(size / 4f);
        drawable.setSize(size, size);
        return drawable;
    }

    /** A width x height background with the given corner radius, filled with the colours (a gradient when more than one). */
    public static Drawable createBackgroundDrawable(Context context, float radius, int[] colors, int width, int height) {
        GradientDrawable drawable = new GradientDrawable();
        if (colors != null && colors.length > 1) {
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            drawable.setColors(colors);
        } else if (colors != null && colors.length == 1) {
            drawable.setColor(colors[0]);
        }
        drawable.setCornerRadius(radius);
        drawable.setSize(width, height);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /** A copy of the bitmap whose corners are rounded with radius as position says. */
    public static Bitmap clipCorners(Bitmap bitmap, int radius, AdPosition position) {
        if (bitmap == null) {
            return null;
        }
        float r = radius;
        float[] radii;
        switch (position) {
            case LANDSCAPE:
                radii = new float[]{r, r, 0, 0, 0, 0, r, r};
                break;
            case PORTRAIT:
                radii = new float[]{r, r, r, r, 0, 0, 0, 0};
                break;
            case ALL:
                radii = new float[]{r, r, r, r, r, r, r, r};
                break;
            default:
                radii = new float[8];
                break;
        }
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
