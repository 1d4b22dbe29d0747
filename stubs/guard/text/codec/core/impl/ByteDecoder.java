/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package guard.text.codec.core.impl;

public final class ByteDecoder {
    private ByteDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "ByteDecoder#" + key;
    }
}
