/*
 * Declares how a value resolves from optional JSON arguments to an object, int, float or
 * NumericValue.
 */
package rules.value;

import org.json.JSONObject;

public interface ValueSource {

    Object resolve(JSONObject... json);

    int resolveInt(JSONObject... json);

    NumericValue resolveNumeric(JSONObject... json);

    float resolveFloat(JSONObject... json);

    ValueSource asSource();
    @Deprecated int resolveLegacyInt(JSONObject... json);
}
