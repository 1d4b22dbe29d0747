/*
 * Holds a named set of gesture parameters as a JSONObject that handlers read from. fillFrom
 * resolves values from a source object through the field mappings and writes them with putField.
 * Objects built by the shown constructor have no mappings, so only putField changes them.
 */
package app.gesture.touch;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rules.value.AbstractValue;
import rules.value.ValueSource;
import ad.net.util.LogUtil;

public class ParamSet {
  public final String name;
  public final int type;
  public final JSONObject json;
  public final Map<String, AbstractValue> fields;

  public final String tag;
  public final String hint;
  public final String group;
  public final String description;

  public final JSONObject defaults;

  public final JSONObject overrides;
  public boolean applied = false;

  public final boolean required;
  public int level = 0;

  public ParamSet(final int type, final String tag) {
    this.type = type;
    // The argument is stored as name, while tag stays null.
    this.name = tag;
    this.tag = null;
    this.json = new JSONObject();
    this.fields = null;
    this.group = null;
    this.defaults = null;
    this.overrides = null;
    this.required = false;
    this.hint = null;
    this.description = null;
  }

  public void putField(final String key, final Object value) {
    try {
      // putOpt skips the write when the key or value is null; a JSONException, such as one for a
      // non-finite number, is logged and the field is left as it was.
      json.putOpt(key, value);
    } catch (JSONException e) {
      LogUtil.logException(e.getMessage(), e);
    }
  }

  public void fillFrom(final JSONObject src) {
    if (src != null) {
      // Nothing happens, and applied stays false, when there are no mappings or the source is
      // empty.
      if (fields != null && src.length() > 0 && fields.size() > 0) {
        for (Map.Entry<String, AbstractValue> mapping : fields.entrySet()) {
          // On the first pass each value is converted with asSource; once applied is true the
          // mapping itself is cast to ValueSource, so from then on every mapping must already be
          // one.
          final ValueSource source = applied ? (ValueSource) mapping.getValue() : mapping.getValue().asSource();

          final Object value = source.resolve(src);

          // A key that resolves to null leaves any existing value untouched.
          if (value != null) {
            putField(mapping.getKey(), value);
          }
        }

        applied = true;
      }
    }
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(final int level) {
    this.level = level;
  }
}
