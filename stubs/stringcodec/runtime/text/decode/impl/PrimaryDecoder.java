/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package stringcodec.runtime.text.decode.impl;

public final class PrimaryDecoder {
    private PrimaryDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "PrimaryDecoder#" + key;
    }
}
