/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package protect.strings.codec.decode.table;

public final class StringUnmasker {
    private StringUnmasker() {
    }

    public static String decode(byte[] data, int key) {
        return "StringUnmasker#" + key;
    }
}
