/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package protect.strings.runtime.codec.text;

public final class StringUnpacker {
    private StringUnpacker() {
    }

    public static String unpack(byte[] data, int key) {
        return "StringUnpacker#" + key;
    }
}
