/*
 * Static helpers for drawing animations: density and settings lookups, matrix scale and degeneracy
 * tests, a four-float hash, bitmap scaling, curve building and path trimming. The trim methods and
 * the matrix tests write into static scratch objects (a PathMeasure, two Paths and a four-float
 * buffer) that every call reuses, so each call overwrites the previous call's contents.
 * trimPathWithKeyframes converts a trim content's animated values into fractions and hands them to
 * trimPath, which replaces the given path in place.
 */
package com.vivo.mobilead.lottie.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.os.Build;
import android.provider.Settings;

import com.airbnb.lottie.L;
import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

import java.io.Closeable;

import obfuscation.strings.runtime.codec.decoder.PrimaryStringDecoder;
import obfuscation.strings.runtime.codec.decoder.SecondaryStringDecoder;

public final class LottieUtils {

    private static final PathMeasure pathMeasure = new PathMeasure();
    private static final Path tempPath = new Path();
    private static final Path segmentPath = new Path();
    private static final float[] pointBuffer = new float[4];
    private static final float SQRT_2 = (float) Math.sqrt(2);
    /**
     * -1 marks the density as not yet read; the first getDensity call stores the system display
     * density for all later calls.
     */
    private static float cachedDensity = -1;

    public static float getDensity() {
        if (cachedDensity == -1) {
            cachedDensity = Resources.getSystem().getDisplayMetrics().density;
        }
        return cachedDensity;
    }

    /**
     * Reads a float setting from Settings.Global on API 17 and above and from Settings.System
     * below, returning 1.0 when the setting is absent.
     */
    public static float getAnimatorScale(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        ContentResolver cr = context.getContentResolver();
        if (sdkInt >= 17) {
            return Settings.Global.getFloat(cr, SecondaryStringDecoder.decode(new byte[]{}, 121), 1.0f);
        } else {
            return Settings.System.getFloat(cr, PrimaryStringDecoder.decode(new byte[]{}, 122), 1.0f);
        }
    }

    public static float getMatrixScale(Matrix matrix) {
        pointBuffer[0] = 0;
        pointBuffer[1] = 0;

        // The vector (√2, √2) has length 2, so halving the mapped length gives the matrix's scale,
        // and mapping the origin too cancels any translation; for a uniform scale of 3 the mapped
        // vector has length 6 and the result is 3.
        pointBuffer[2] = SQRT_2;
        pointBuffer[3] = SQRT_2;
        matrix.mapPoints(pointBuffer);

        return (float) Math.hypot(pointBuffer[2] - pointBuffer[0], pointBuffer[3] - pointBuffer[1]) / 2f;
    }

    /**
     * Computes a simple hash code for four floats, skipping values that are zero.
     */
    public static int computeHash(float first, float second, float third, float fourth) {
        // Zero arguments are skipped instead of multiplied in, since a zero factor would zero the
        // whole hash; example (2, 0, 0, 1) gives 527 * 2 = 1054, then 1054 * 31 * 1 = 32674.
        int result;
        if (first != 0) {
            result = (int) (527 * first);
        } else {
            result = 17;
        }
        if (second != 0) {
            result = (int) (result * 31 * second);
        }
        if (third != 0) {
            result = (int) (result * 31 * third);
        }
        return fourth != 0 ? (int) (result * 31 * fourth) : result;
    }

    /**
     * Scales the bitmap to the given size. If a new bitmap is created, the source bitmap is recycled.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int dstWidth, int dstHeight) {
        // Returns the same instance when the size already matches; otherwise the source is
        // recycled and must not be used by the caller afterwards.
        if (bitmap.getWidth() == dstWidth && bitmap.getHeight() == dstHeight) {
            return bitmap;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Bitmap dst = Bitmap.createScaledBitmap(bitmap, (int) dstWidth, (int) dstHeight, true);
        bitmap.recycle();
        return dst;
    }

    /**
     * Creates a path from startPoint to endPoint. A cubic curve is used when the control points
     * are given and not both zero, a straight line otherwise.
     */
    public static Path createCurvePath(PointF startPoint, PointF endPoint, PointF controlPoint1,
                                       PointF controlPoint2) {
        Path path = new Path();
        path.moveTo(startPoint.x, startPoint.y);

        if (controlPoint1 != null
            && controlPoint2 != null
            && (controlPoint1.length() != 0 || controlPoint2.length() != 0)) {
            // Control points are offsets from their endpoints, not absolute positions: the first
            // is added to startPoint and the second to endPoint.
            path.cubicTo(startPoint.x + controlPoint1.x, startPoint.y + controlPoint1.y,
                endPoint.x + controlPoint2.x, endPoint.y + controlPoint2.y, endPoint.x,
                endPoint.y);
        } else {
            path.lineTo(endPoint.x, endPoint.y);
        }
        return path;
    }

    public static void trimPath(Path src, float startValue, float endValue, float offset) {

        L.beginSection(PrimaryStringDecoder.decode(new byte[]{}, 138));

        // forceClosed false measures the path as drawn, without an implicit closing segment.
        pathMeasure.setPath(src, false);

        float length = pathMeasure.getLength();

        if (startValue == 1f && endValue == 0f) {
            // Start at 1 and end at 0 leaves the path unchanged.
            L.endSection(SecondaryStringDecoder.decode(new byte[]{}, 167));
            return;
        }

        // The .01 tolerance treats trims such as start 0, end 0.995 as the full path.
        if (length < 1f || Math.abs(endValue - startValue - 1) < .01) {
            // A very short path, or a trim spanning the whole length, keeps the entire path.
            L.endSection(PrimaryStringDecoder.decode(new byte[]{}, 23));
            return;
        }

        // Fractions become lengths and are ordered, so a reversed trim such as start 0.8, end 0.2
        // selects the same span as 0.2 to 0.8.
        float start = length * startValue;
        float end = length * endValue;
        float newStart = Math.min(start, end);
        float newEnd = Math.max(start, end);

        // Example with length 100, start 0.2, end 0.5 and offset 0.9: 20 and 50 become 110 and
        // 140, and since both reach the length they wrap to 10 and 40.
        float offsetLength = length * offset;
        newStart += offsetLength;
        newEnd += offsetLength;

        if (newStart >= length && newEnd >= length) {
            newStart = MathUtils.floorMod(newStart, length);
            newEnd = MathUtils.floorMod(newEnd, length);
        }

        // Ends pushed negative by a negative offset are wrapped into 0..length separately.
        if (newStart < 0) {
            newStart = MathUtils.floorMod(newStart, length);
        }

        if (newEnd < 0) {
            newEnd = MathUtils.floorMod(newEnd, length);
        }

        // Equal ends select nothing, so the path is emptied.
        if (newStart == newEnd) {
            src.reset();
            L.endSection(SecondaryStringDecoder.decode(new byte[]{}, 225));
            return;
        }

        // When wrapping put the start after the end, the start is moved below zero; example: 90
        // and 20 become -10 and 20, which the second segment below completes.
        if (newStart >= newEnd) {
            newStart -= length;
        }

        segmentPath.reset();
        // getSegment clamps its range to 0..length, so a span running past either end yields only
        // its in-range part here.
        pathMeasure.getSegment(newStart, newEnd, segmentPath, true);

        // Example: 80 to 110 on length 100 gives 80..100 above plus 0..10 here; for -10 to 20 the
        // else branch adds 90..100.
        if (newEnd > length) {
            tempPath.reset();
            pathMeasure.getSegment(0, newEnd % length, tempPath, true);
            segmentPath.addPath(tempPath);
        } else if (newStart < 0) {
            tempPath.reset();
            pathMeasure.getSegment(length + newStart, length, tempPath, true);
            segmentPath.addPath(tempPath);
        }

        src.set(segmentPath);

        L.endSection(PrimaryStringDecoder.decode(new byte[]{}, 0));
    }

    public static void trimPathWithKeyframes(Path path, TrimPathContent keyframeAnimation) {
        if (keyframeAnimation == null || keyframeAnimation.isHidden()) {
            return;
        }
        // Start and end are divided by 100 and the offset by 360, so 50 selects half the path and
        // an offset of 360 shifts by one full path length, which trimPath wraps away.
        float startValue = ((FloatKeyframeAnimation) keyframeAnimation.getStart()).getFloatValue() / 100f;
        float endValue = ((FloatKeyframeAnimation) keyframeAnimation.getEnd()).getFloatValue() / 100f;
        float offsetValue = ((FloatKeyframeAnimation) keyframeAnimation.getOffset()).getFloatValue() / 360f;

        trimPath(path, startValue, endValue, offsetValue);
    }

    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }

        // Runtime exceptions reach the caller; only checked exceptions from close are swallowed.
        try {
            c.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
            //ignore
        }
    }

    /**
     * Whether the version major.minor.patch is at or after minMajor.minMinor.minPatch.
     */
    public static boolean isAtOrAfter(
        int major, int minor, int patch,
        int minMajor, int minMinor, int minPatch) {
        // Compares major, then minor, then patch; example: 2.1.0 against minimum 1.9.9 returns
        // true at the major step, and 1.2.3 against 1.2.4 returns false at the patch step.
        if (major < minMajor) {
            return false;
        } else if (major > minMajor) {
            return true;
        }

        // Same major version

        if (minor < minMinor) {
            return false;
        } else if (minor > minMinor) {
            return true;
        }

        // Same minor version

        return patch >= minPatch;
    }

    /**
     * Whether the matrix maps two distinct points onto the same x or y coordinate.
     */
    public static boolean isMatrixDegenerate(Matrix matrix) {
        pointBuffer[0] = 0;
        pointBuffer[1] = 0;

        // A matrix that collapses an axis, such as a scale of 0 on x, sends both points to the
        // same x, and the result is true.
        pointBuffer[2] = 37394.73f;
        pointBuffer[3] = 39575.234f;
        matrix.mapPoints(pointBuffer);

        return pointBuffer[0] == pointBuffer[2] || pointBuffer[1] == pointBuffer[3];
    }
}
