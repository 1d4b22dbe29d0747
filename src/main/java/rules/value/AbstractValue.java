/*
 * Base for values pulled from JSON: a subclass supplies extract, and every resolve method applies
 * it to the first argument only, converting through the inherited helpers and falling back to
 * null, 0 or a zero NumericValue.
 */
package rules.value;

import org.json.JSONObject;

public abstract class AbstractValue extends BaseValue {

    public abstract Object extract(JSONObject json);

    @Override
    public Object resolve(JSONObject... json) {
        if (json != null && json.length > 0) {
            return extract(json[0]);
        }
        return null;
    }

    @Override
    public String toString() {
        return null;
    }

    @Override
    public int resolveInt(JSONObject... json) {
        if (json != null && json.length > 0) {
            Object value = extract(json[0]);
            if (value != null) {
                // A failed conversion gives 0, the same result as a real zero.
                Integer result = super.toInteger(value);
                if (result != null) {
                    return result;
                }
            }
        }
        return 0;
    }

    @Override
    public int resolveLegacyInt(JSONObject... json) {
        // Routed through resolveNumeric, which here never returns null, so the result follows
        // NumericValue.toInt and its suffix modes.
        NumericValue numericValue = resolveNumeric(json);
        return numericValue == null ? 0 : numericValue.toInt();
    }

    @Override
    public NumericValue resolveNumeric(JSONObject... json) {
        if (json != null && json.length > 0) {
            Object value = extract(json[0]);
            if (value != null) {
                NumericValue result = super.toNumeric(value);
                if (result != null) {
                    return result;
                }
            }
        }
        // NumericValue(0) has value 0, so its toInt is 0.
        return new NumericValue(0);
    }

    @Override
    public float resolveFloat(JSONObject... json) {
        if (json != null && json.length > 0) {
            Object value = extract(json[0]);
            if (value != null) {
                Float result = super.toFloat(value);
                if (result != null) {
                    return result;
                }
            }
        }
        return 0;
    }
}
