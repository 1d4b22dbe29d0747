package app.valueset.builder;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the ValueSets that the Pangle adapters (com/bytedance/**) send through a Bridge: values
 * keyed by int, kept in a map. build() takes a snapshot, so later puts on the same builder do not
 * change a set already built.
 *
 * Reading a set: a missing key, or a value of another type, gives null from objectValue and
 * 0 from the number getters and false from booleanValue. The number getters accept
 * any Number (an int put can be read as a long, a float or a double).
 */
public class ValueSetBuilder {

    /** The set with no values; what the typed views hold in place of a null set. */
    public static final ValueSet EMPTY = new MapValueSet(Collections.<Integer, Object>emptyMap());

    /** The bridge that the adapters use in place of a null one: it drops every call. */
    public static final Bridge DEFAULT_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int code, ValueSet valueSet, Class<T> type) {
            return null;
        }

        @Override
        public ValueSet values() {
            return EMPTY;
        }
    };

    private final Map<Integer, Object> values;

    private ValueSetBuilder(int capacity) {
        values = new HashMap<>(Math.max(capacity, 1) * 2);
    }

    public static ValueSetBuilder withCapacity(int capacity) {
        return new ValueSetBuilder(capacity);
    }

    public static ValueSetBuilder create() {
        return new ValueSetBuilder(8);
    }

    /** A builder that starts with every value of a set this class built (none for null). */
    public static ValueSetBuilder fromSet(ValueSet set) {
        ValueSetBuilder builder = new ValueSetBuilder(8);
        if (set instanceof MapValueSet) {
            builder.values.putAll(((MapValueSet) set).values);
        }
        return builder;
    }

    public ValueSetBuilder putObject(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putInt(int key, int value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putLong(int key, long value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putFloat(int key, float value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putDouble(int key, double value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putBoolean(int key, boolean value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putString(int key, String value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new MapValueSet(new HashMap<>(values));
    }

    private static final class MapValueSet implements ValueSet {
        final Map<Integer, Object> values;

        MapValueSet(Map<Integer, Object> values) {
            this.values = values;
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            Object value = values.get(key);
            if (value == null || type == null || !type.isInstance(value)) {
                return null;
            }
            return type.cast(value);
        }

        private Number number(int key) {
            Object value = values.get(key);
            return value instanceof Number ? (Number) value : null;
        }

        @Override
        public int intValue(int key) {
            Number n = number(key);
            return n == null ? 0 : n.intValue();
        }

        @Override
        public float floatValue(int key) {
            Number n = number(key);
            return n == null ? 0f : n.floatValue();
        }

        @Override
        public double doubleValue(int key) {
            Number n = number(key);
            return n == null ? 0d : n.doubleValue();
        }

        @Override
        public boolean booleanValue(int key) {
            Object value = values.get(key);
            return value instanceof Boolean && (Boolean) value;
        }
    }
}
