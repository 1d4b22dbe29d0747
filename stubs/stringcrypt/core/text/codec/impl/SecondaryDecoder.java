/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package stringcrypt.core.text.codec.impl;

public final class SecondaryDecoder {
    private SecondaryDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "SecondaryDecoder#" + key;
    }
}
