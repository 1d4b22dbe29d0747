/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package guard.strings.runtime.text.codec;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "StringDecoder#" + key;
    }
}
