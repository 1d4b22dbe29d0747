/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package codec.runtime.strings.decoding.support;

public final class TextDecoder {
    private TextDecoder() {
    }

    public static String decodeText(byte[] data, int key) {
        return "TextDecoder#" + key;
    }
}
