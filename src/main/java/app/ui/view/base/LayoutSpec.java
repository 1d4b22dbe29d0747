package app.ui.view.base;

import android.view.ViewGroup;

import rules.value.NumericValue;
import rules.value.ValueSource;

/**
 * A widget's size rules: width, height and margins as NumericValues (unit suffixes 'a'–'f'; 'e'
 * and 'f' are percentages of the parent's width and height, and "-1d"/"-2d" give MATCH_PARENT and
 * WRAP_CONTENT), plus gravity, aspect ratio and min/max limits. The rules resolve to pixels
 * against the parent size the layout hands down.
 * <p>
 * BaseWidget.applyProperty asks this handler after the widget's own keys. The keys it once
 * claimed were lost with this class, so it claims none; the rules are set through the setters.
 */
public class LayoutSpec {
    public static final int WIDTH = 0, HEIGHT = 1, LEFT = 2, TOP = 3, RIGHT = 4, BOTTOM = 5;

    public final NumericValue[] rules = new NumericValue[6];
    public final int[] resolved = new int[6];
    public int parentWidth = -1;
    public int parentHeight = -1;
    public int gravity;
    public float ratio;
    public int minWidth, maxWidth, minHeight, maxHeight;
    /** Set when a resolved value changed; cleared once the view's params are rebuilt. */
    public boolean changed;

    public boolean apply(String key, ValueSource value) {
        return false;
    }

    public void setRule(int which, NumericValue rule) {
        rules[which] = rule;
        if (resolveAll()) {
            changed = true;
        }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        changed = true;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setLimits(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
    }

    /**
     * Resolves the rules against a new parent size. True when a resolved value changed, so the
     * view's params need rewriting; the same size twice gives false.
     */
    public boolean isDirty(int parentWidth, int parentHeight) {
        if (parentWidth == this.parentWidth && parentHeight == this.parentHeight) {
            return false;
        }
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        boolean dirty = resolveAll();
        if (dirty) {
            changed = true;
        }
        return dirty;
    }

    private boolean resolveAll() {
        boolean any = false;
        int pw = Math.max(parentWidth, 0);
        int ph = Math.max(parentHeight, 0);
        for (int i = 0; i < rules.length; i++) {
            int value;
            if (rules[i] == null) {
                // An unset width or height wraps its content; unset margins are 0.
                value = i <= HEIGHT ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            } else {
                value = rules[i].resolveMode(pw, ph);
            }
            if (value != resolved[i]) {
                resolved[i] = value;
                any = true;
            }
        }
        return any;
    }

    public boolean isChanged() {
        return changed;
    }

    public void markApplied() {
        changed = false;
    }

    public int getParentWidth() {
        return Math.max(parentWidth, 0);
    }

    public int getParentHeight() {
        return Math.max(parentHeight, 0);
    }

    public int getWidth() {
        return rules[WIDTH] == null && resolved[WIDTH] == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : resolved[WIDTH];
    }

    public int getHeight() {
        return rules[HEIGHT] == null && resolved[HEIGHT] == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : resolved[HEIGHT];
    }

    public int getLeftMargin() {
        return resolved[LEFT];
    }

    public int getTopMargin() {
        return resolved[TOP];
    }

    public int getRightMargin() {
        return resolved[RIGHT];
    }

    public int getBottomMargin() {
        return resolved[BOTTOM];
    }

    public int getGravity() {
        return gravity;
    }

    public float getRatio() {
        return ratio;
    }

    /** True when any min/max limit is set. */
    public boolean isConstrained() {
        return minWidth > 0 || maxWidth > 0 || minHeight > 0 || maxHeight > 0;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getMaxHeight() {
        return maxHeight;
    }
}
