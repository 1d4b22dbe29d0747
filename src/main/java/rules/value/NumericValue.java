package rules.value;

import rules.display.DisplayInfo;

public class NumericValue {

    public final float value;
    /**
     * 0 for plain numbers and unsuffixed strings, otherwise a suffix from 'a' to 'f'.
     */
    public final char mode;

    // cached integer results; 'b' and 'c' keep one per orientation
    public Integer cachedIntPrimary;
    public Integer cachedIntSecondary;

    public NumericValue(Object value) {
        if (value instanceof Number) {
            mode = 0;
            this.value = ((Number) value).floatValue();
        } else if (value instanceof String) {
            String str = (String) value;
            char extra = 0;
            float result = 0;
            int len = str.length();
            // "50b" gives value 50 with mode 'b'. "12" and "5" keep mode 0. An unparsable "3x"
            // yields 0. A suffix needs a digit before it, so a lone "b" is unparsable, not mode 'b'.
            if (len >= 2) {
                // check last character
                extra = str.charAt(len-1);
                // accept only lower case character range abcdef
                if (extra >= 'a' && extra <= 'f') {
                    // strip last character
                    str = str.substring(0, len - 1);
                } else {
                    extra = 0;
                }
            }
            // One-character strings are parsed too ("5" is 5, not 0).
            if (len >= 1) {
                try {
                    result = Float.parseFloat(str);
                } catch (Exception e) {
                    result = 0;
                }
            }
            this.value = result;
            mode = extra;
        } else {
            this.value = 0;
            mode = 0;
        }
    }

    /**
     * Resolves the value to an integer according to its suffix mode; 'b' and 'c'
     * are percentages of the display dimensions.
     *
     * @return the resolved integer, cached where it is computed
     */
    public int toInt() {
        // A zero value short-circuits every mode, including percentages.
        if (value == 0) {
            return 0;
        }
        int result;
        switch (mode) {
            // Mode 0, 'a' and any unlisted mode all convert through DisplayInfo.toPixels, cached
            // once.
            default: {
                if (cachedIntPrimary == null) {
                    result = cachedIntPrimary = DisplayInfo.toPixels(value);
                } else {
                    result = cachedIntPrimary;
                }
                break;
            }
            case 'b': {
                // This is a percentage of the display width. Primary caches the portrait result
                // and secondary the landscape one, each computed once.
                result = DisplayInfo.isPortrait() ? cachedIntPrimary == null ?
                        (cachedIntPrimary = percentOf(DisplayInfo.getWidth())) : cachedIntPrimary :
                        cachedIntSecondary == null ?
                                (cachedIntSecondary = percentOf(DisplayInfo.getWidth())) : cachedIntSecondary;
                break;
            }
            case 'c': {
                // This is the same scheme as 'b' but based on the display height.
                result = DisplayInfo.isPortrait() ? cachedIntPrimary == null ?
                        (cachedIntPrimary = percentOf(DisplayInfo.getHeight())) : cachedIntPrimary :
                        cachedIntSecondary == null ?
                                (cachedIntSecondary = percentOf(DisplayInfo.getHeight())) : cachedIntSecondary;
                break;
            }
            case 'd': {
                // The value is truncated, not rounded: "7.9d" gives 7.
                result = (int) value;
                break;
            }
            // These modes need caller-supplied bases, so they are handled only by resolveMode.
            case 'e':
            case 'f': {
                result = 0;
                break;
            }
        }
        return result;
    }

    public final int percentOf(int percent) {
        // Rounds half up for positive values. For example, 33.3 against 1080 gives 359.64 + 0.5,
        // which becomes 360.
        return percent == 0 ? 0 : (int) (value * percent / 100f + 0.5);
    }

    /**
     * 'e' is a percentage of the primary base and 'f' of the secondary base. Other modes fall back
     * to toInt.
     */
    public int resolveMode(int baseValuePrimary, int baseValueSecondary) {
        if (value == 0) {
            return 0;
        }
        switch (mode) {
            case 'e': return percentOf(baseValuePrimary);
            case 'f': return percentOf(baseValueSecondary);
            default: return toInt();
        }
    }
}
