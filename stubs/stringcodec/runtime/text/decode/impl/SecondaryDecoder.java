/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package stringcodec.runtime.text.decode.impl;

public final class SecondaryDecoder {
    private SecondaryDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "SecondaryDecoder#" + key;
    }
}
