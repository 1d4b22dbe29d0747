package rules.value;

/**
 * Base of the value rules: the conversions that LiteralValue and AbstractValue apply to a raw
 * value (a literal, or what was extracted from JSON). Each gives null for a value it cannot
 * convert; the callers turn that into 0 or a zero NumericValue.
 */
public abstract class BaseValue implements ValueSource {

    /**
     * A Number by its intValue (truncated); a String as a whole number, or else as a decimal
     * truncated toward zero ("12.7" gives 12). Suffixed strings such as "50b" are not numbers
     * here: they go through toNumeric. Anything else gives null.
     */
    public Integer toInteger(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            try {
                return Integer.valueOf(text);
            } catch (NumberFormatException e) {
                Float f = parseFloat(text);
                return f == null ? null : (int) f.floatValue();
            }
        }
        return null;
    }

    /** A Number by its floatValue; a String parsed as a decimal. Anything else gives null. */
    public Float toFloat(Object value) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof String) {
            return parseFloat(((String) value).trim());
        }
        return null;
    }

    /**
     * A Number or a String as a NumericValue, which reads a unit suffix 'a'–'f' on a string.
     * Anything else gives null.
     */
    public NumericValue toNumeric(Object value) {
        if (value instanceof Number || value instanceof String) {
            return new NumericValue(value);
        }
        return null;
    }

    /** The value's text form; null stays null. */
    public String toText(Object value) {
        return value == null ? null : value.toString();
    }

    @Override
    public ValueSource asSource() {
        return this;
    }

    private static Float parseFloat(String text) {
        if (text.isEmpty()) {
            return null;
        }
        try {
            float f = Float.parseFloat(text);
            return Float.isNaN(f) || Float.isInfinite(f) ? null : f;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
