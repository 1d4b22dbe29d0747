/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package app.core.util.common.text;

public final class TextDecoder {
    private TextDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "TextDecoder#" + key;
    }
}
