/*
 * Holds a rule record and copies values out of an input JSON object: extract resolves each named
 * extractor against the input and writes each non-null result into output under the extractor's
 * key, with JSON errors logged instead of thrown.
 */
package rules.binding;

import java.util.Map;

import ad.net.util.LogUtil;
import org.json.JSONException;
import org.json.JSONObject;
import rules.value.AbstractValue;
import rules.value.ValueSource;

public class JsonRecord {

    public String name;
    public int stateType;
    public Map<String,AbstractValue> extractors;
    public JSONObject extras;
    public JSONObject source;
    public JSONObject output;

    public boolean extracted;

    public void putField(String jsonKey, Object value) {
        try {
            output.putOpt(jsonKey, value);
        } catch (JSONException e) {
            LogUtil.logException(e.getMessage(), e);
        }
    }

    public void extract(JSONObject input) {
        // Null or empty input or extractors leave output and the extracted flag untouched.
        if (input != null && extractors != null && input.length() > 0 && extractors.size() > 0)
        {
            ValueSource vs;
            for (Map.Entry<String, AbstractValue> e : extractors.entrySet())
            {
                // The first pass uses each extractor's asSource result; once extracted is set, the
                // extractor itself resolves.
                vs = extracted ? e.getValue() : e.getValue().asSource();
                Object value = vs.resolve(input);
                if (value == null)
                {
                    continue;
                }

                putField(e.getKey(), value);
            }
            extracted = true;
        }
    }
}
