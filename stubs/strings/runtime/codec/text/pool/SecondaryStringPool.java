/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package strings.runtime.codec.text.pool;

public final class SecondaryStringPool {
    private SecondaryStringPool() {
    }

    public static String decode(byte[] data, int key) {
        return "SecondaryStringPool#" + key;
    }
}
