package rules.value;

import android.graphics.Color;
import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads widget style values: colours ("#RRGGBB", "#AARRGGBB" or a number), lists of sizes with
 * unit suffixes resolved against the parent size, and x/y pairs for translation and scale. The
 * watch methods resolve a value against the ad's data and hand the result to an observer.
 */
public final class ColorParser {

    public interface IntObserver {
        void render(int value);
    }

    public interface ArrayObserver {
        void render(Object[] values);
    }

    /** A colour string or number; anything else, or an unparsable string, gives null. */
    public static Integer parseColor(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.isEmpty()) {
                return null;
            }
            try {
                return Color.parseColor(text);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    /** The colour of a value; an unreadable one is 0, transparent. */
    public static int toColor(ValueSource value) {
        Integer color = value == null ? null : parseColor(value.resolve());
        return color == null ? 0 : color;
    }

    /** The background colour of key "16". */
    public static int resolveFlags(ValueSource value) {
        return toColor(value);
    }

    /**
     * Corner radii of key "67": one size for all four corners, or a list of one to four; a
     * shorter list repeats its last entry.
     */
    public static int[] resolvePadding(ValueSource value, int parentWidth, int parentHeight) {
        int[] sizes = resolveSizes(value, parentWidth, parentHeight);
        if (sizes == null) {
            return null;
        }
        int[] radii = new int[4];
        for (int i = 0; i < 4; i++) {
            radii[i] = sizes[Math.min(i, sizes.length - 1)];
        }
        return radii;
    }

    /** The border dash of key "20": dash and gap lengths, as many as given. */
    public static int[] resolveScroll(ValueSource value, int parentWidth, int parentHeight) {
        return resolveSizes(value, parentWidth, parentHeight);
    }

    private static int[] resolveSizes(ValueSource value, int parentWidth, int parentHeight) {
        Object raw = value == null ? null : value.resolve();
        if (raw instanceof JSONArray) {
            JSONArray array = (JSONArray) raw;
            if (array.length() == 0) {
                return null;
            }
            int[] sizes = new int[array.length()];
            for (int i = 0; i < sizes.length; i++) {
                sizes[i] = new NumericValue(array.opt(i)).resolveMode(parentWidth, parentHeight);
            }
            return sizes;
        }
        if (raw instanceof Number || raw instanceof String) {
            return new int[]{new NumericValue(raw).resolveMode(parentWidth, parentHeight)};
        }
        return null;
    }

    /**
     * Translation of key "48": a list [x, y] of sizes in pixels; a missing or null entry leaves
     * that axis alone. Anything but a list gives null.
     */
    public static Pair<Float, Float> resolveTranslation(ValueSource value) {
        Object raw = value == null ? null : value.resolve();
        if (!(raw instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) raw;
        return new Pair<>(sizeAt(array, 0), sizeAt(array, 1));
    }

    private static Float sizeAt(JSONArray array, int index) {
        Object item = array.opt(index);
        if (item == null || JSONObject.NULL.equals(item)) {
            return null;
        }
        return (float) new NumericValue(item).toInt();
    }

    /**
     * Scale of key "49": one factor for both axes, or a list [x, y]; a missing entry leaves that
     * axis alone.
     */
    public static Pair<Float, Float> resolveScale(ValueSource value) {
        Object raw = value == null ? null : value.resolve();
        if (raw instanceof Number) {
            float scale = ((Number) raw).floatValue();
            return new Pair<>(scale, scale);
        }
        if (raw instanceof JSONArray) {
            JSONArray array = (JSONArray) raw;
            Object x = array.opt(0);
            Object y = array.opt(1);
            return new Pair<>(x instanceof Number ? ((Number) x).floatValue() : null,
                    y instanceof Number ? ((Number) y).floatValue() : null);
        }
        return null;
    }

    /**
     * Resolves the value against the scope (the ad's data; a literal ignores it) and gives the
     * observer its colour. An unreadable colour is not passed on.
     */
    public static void watchValue(ValueSource value, JSONObject scope, IntObserver observer) {
        if (value == null || observer == null) {
            return;
        }
        Integer color = parseColor(scope == null ? value.resolve() : value.resolve(scope));
        if (color != null) {
            observer.render(color);
        }
    }

    /**
     * Resolves a list of colours against the scope and gives the observer each one as an Integer
     * (an unreadable entry stays as it was). Anything but a list is not passed on.
     */
    public static void watchArray(ValueSource value, JSONObject scope, ArrayObserver observer) {
        if (value == null || observer == null) {
            return;
        }
        Object raw = scope == null ? value.resolve() : value.resolve(scope);
        if (!(raw instanceof JSONArray)) {
            return;
        }
        JSONArray array = (JSONArray) raw;
        Object[] values = new Object[array.length()];
        for (int i = 0; i < values.length; i++) {
            Object item = array.opt(i);
            Integer color = parseColor(item);
            values[i] = color != null ? color : item;
        }
        observer.render(values);
    }
}
