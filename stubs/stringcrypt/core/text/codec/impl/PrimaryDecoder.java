/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package stringcrypt.core.text.codec.impl;

public final class PrimaryDecoder {
    private PrimaryDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "PrimaryDecoder#" + key;
    }
}
