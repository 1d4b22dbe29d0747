package app.ui.view.core.base;

import rules.value.NumericValue;

/**
 * A widget's padding as size rules (unit suffixes as NumericValue reads them; 'e' and 'f' are
 * percentages of the parent's width and height). Resolved pixels are kept until the parent size
 * or a rule changes.
 */
public class PaddingSpec {
    public final NumericValue[] rules = new NumericValue[4];
    public final int[] resolved = new int[4];
    public int parentWidth = -1;
    public int parentHeight = -1;
    /** A rule changed and the resolved values have not been pushed to the view yet. */
    public boolean pending;

    public void setPadding(int side, NumericValue rule) {
        rules[side] = rule;
        resolve(parentWidth, parentHeight);
        pending = true;
    }

    /**
     * Re-resolves against a new parent size; true when a resolved side changed.
     */
    public boolean isChanged(int parentWidth, int parentHeight) {
        if (parentWidth == this.parentWidth && parentHeight == this.parentHeight) {
            return false;
        }
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        if (resolve(parentWidth, parentHeight)) {
            pending = false;
            return true;
        }
        return false;
    }

    private boolean resolve(int parentWidth, int parentHeight) {
        boolean changed = false;
        for (int i = 0; i < 4; i++) {
            int value = rules[i] == null ? 0 : rules[i].resolveMode(Math.max(parentWidth, 0), Math.max(parentHeight, 0));
            if (value != resolved[i]) {
                resolved[i] = value;
                changed = true;
            }
        }
        return changed;
    }

    public boolean needsUpdate() {
        return pending;
    }

    public void markApplied() {
        pending = false;
    }

    public int getLeft() {
        return resolved[0];
    }

    public int getTop() {
        return resolved[1];
    }

    public int getRight() {
        return resolved[2];
    }

    public int getBottom() {
        return resolved[3];
    }
}
