/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package strings.runtime.codec.text.pool;

public final class StringPool {
    private StringPool() {
    }

    public static String decode(byte[] data, int key) {
        return "StringPool#" + key;
    }
}
