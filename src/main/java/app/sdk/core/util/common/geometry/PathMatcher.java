package app.sdk.core.util.common.geometry;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Compares a drawn path with a template path by shape: both are resampled to the same number of
 * evenly spaced points, moved to their centroid and scaled to unit length, and the result is the
 * cosine of the angle between them (1 the same shape and direction, -1 the same shape drawn
 * backwards). Position and size do not matter; direction does.
 */
public final class PathMatcher {
    public static final int SAMPLES = 32;

    /**
     * With allowReverse a path drawn in the opposite direction also matches: the better of the two
     * directions is returned. A missing path, or one with fewer than two points or no length,
     * gives -1.
     */
    public static float similarity(List<PointF> template, List<PointF> sample, boolean allowReverse) {
        float[] a = normalize(template);
        float[] b = normalize(sample);
        if (a == null || b == null) {
            return -1f;
        }
        float result = dot(a, b, false);
        if (allowReverse) {
            result = Math.max(result, dot(a, b, true));
        }
        return Math.max(-1f, Math.min(1f, result));
    }

    private static float dot(float[] a, float[] b, boolean reverseB) {
        double sum = 0;
        int n = a.length / 2;
        for (int i = 0; i < n; i++) {
            int j = reverseB ? n - 1 - i : i;
            sum += a[2 * i] * b[2 * j] + a[2 * i + 1] * b[2 * j + 1];
        }
        return (float) sum;
    }

    private static float[] normalize(List<PointF> points) {
        if (points == null || points.size() < 2) {
            return null;
        }
        List<PointF> resampled = resample(points, SAMPLES);
        if (resampled == null) {
            return null;
        }
        float cx = 0, cy = 0;
        for (PointF p : resampled) {
            cx += p.x;
            cy += p.y;
        }
        cx /= resampled.size();
        cy /= resampled.size();
        float[] v = new float[resampled.size() * 2];
        double norm = 0;
        for (int i = 0; i < resampled.size(); i++) {
            v[2 * i] = resampled.get(i).x - cx;
            v[2 * i + 1] = resampled.get(i).y - cy;
            norm += v[2 * i] * v[2 * i] + v[2 * i + 1] * v[2 * i + 1];
        }
        norm = Math.sqrt(norm);
        if (norm == 0) {
            return null;
        }
        for (int i = 0; i < v.length; i++) {
            v[i] /= norm;
        }
        return v;
    }

    private static List<PointF> resample(List<PointF> points, int n) {
        double length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += distance(points.get(i - 1), points.get(i));
        }
        if (length == 0) {
            return null;
        }
        double step = length / (n - 1);
        List<PointF> out = new ArrayList<>(n);
        PointF prev = new PointF(points.get(0).x, points.get(0).y);
        out.add(new PointF(prev.x, prev.y));
        double carried = 0;
        for (int i = 1; i < points.size() && out.size() < n; i++) {
            PointF cur = points.get(i);
            double d = distance(prev, cur);
            while (carried + d >= step && d > 0 && out.size() < n) {
                double t = (step - carried) / d;
                PointF q = new PointF((float) (prev.x + t * (cur.x - prev.x)), (float) (prev.y + t * (cur.y - prev.y)));
                out.add(q);
                prev = q;
                d = distance(prev, cur);
                carried = 0;
            }
            carried += d;
            prev = new PointF(cur.x, cur.y);
        }
        PointF last = points.get(points.size() - 1);
        while (out.size() < n) {
            out.add(new PointF(last.x, last.y));
        }
        return out;
    }

    private static double distance(PointF a, PointF b) {
        return Math.hypot(b.x - a.x, b.y - a.y);
    }
}
