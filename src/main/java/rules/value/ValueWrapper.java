/*
 * Turns raw values into literals, sharing one per String or Number through a static concurrent
 * map; JSON null gets a NullLiteral and other types an uncached literal.
 */
package rules.value;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ValueWrapper {
    public static final Map<Object, ValueSource> cache = new ConcurrentHashMap<>(20);
    public static LiteralValue wrap(Object value) {
        if (JSONObject.NULL.equals(value)) {
            return new NullLiteral();
        }
        if (!(value instanceof String) && !(value instanceof Number)) {
            // skip caching complex objects
            return new LiteralValue(value);
        } else {
            // Keys use the boxed value's equals, so Integer 5 and Long 5 get separate literals.
            ValueSource cached = cache.get(value);
            if (cached instanceof LiteralValue) {
                return ((LiteralValue) cached);
            } else {
                LiteralValue newValue = new LiteralValue(value);
                cache.put(value, newValue);
                return newValue;
            }
        }
    }
}
