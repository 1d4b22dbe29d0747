/*
 * A fixed value that ignores any JSON arguments: each conversion is done once through inherited
 * helpers and cached, and equals compares literals by null, by number or by string form.
 */
package rules.value;

import org.json.JSONObject;

public class LiteralValue extends BaseValue {

    public final Object literal;
    public String cachedString;
    public Float cachedFloat;
    public Integer cachedInt;
    public NumericValue cachedNumeric;

    public LiteralValue(Object value) {
        super();
        literal = value;
    }

    @Override
    public Object resolve(JSONObject... json) {
        return literal;
    }

    @Override
    public String toString() {
        if (cachedString == null) {
            cachedString = super.toText(literal);
        }
        return cachedString;
    }

    @Override
    public int resolveInt(JSONObject... json) {
        if (cachedInt == null) {
            Integer result = super.toInteger(literal);
            // A failed conversion is cached as 0, so it is not retried.
            cachedInt = result == null ? 0 : result;
        }
        return cachedInt;
    }

    @Override
    public int resolveLegacyInt(JSONObject... json) {
        // Passes no arguments, which the literal never reads anyway.
        NumericValue numericValue = resolveNumeric();
        return numericValue == null ? 0 : numericValue.toInt();
    }

    @Override
    public NumericValue resolveNumeric(JSONObject... json) {
        if (cachedNumeric == null) {
            // If toNumeric gives null the cache stays empty, the conversion reruns on each call
            // and resolveLegacyInt returns 0.
            cachedNumeric = super.toNumeric(literal);
        }
        return cachedNumeric;
    }

    @Override
    public float resolveFloat(JSONObject... json) {
        if (cachedFloat == null) {
            Float result = super.toFloat(literal);
            cachedFloat = result == null ? 0 : result;
        }
        return cachedFloat;
    }

    @Override
    public ValueSource asSource() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (literal == null) {
            // equal to null or to another literal holding null
            return other == null || (other instanceof LiteralValue &&
                    ((LiteralValue)other).resolve() == null);
        }
        if (other instanceof LiteralValue) {
            Object otherValue = ((LiteralValue) other).resolve();
            // A non-null literal never equals one holding null.
            if (otherValue == null) {
                return false;
            }
            if (otherValue == literal) {
                return true;
            }
            if (literal instanceof Number && otherValue instanceof Number) {
                // Integer 5 and Long 5L compare by longValue; Integer 5 and Double 5.0 fall to
                // doubleValue and are equal too.
                if ((literal instanceof Integer || literal instanceof Long) &&
                        (otherValue instanceof Integer || otherValue instanceof Long)) {
                    return ((Number) literal).longValue() == ((Number) otherValue).longValue();
                } else {
                    return ((Number) literal).doubleValue() == ((Number) otherValue).doubleValue();
                }
            }
            // Other pairs, such as a number and a string, compare by each side's cached toText
            // form.
            return toString().equals(other.toString());
        }
        return false;
    }
}
