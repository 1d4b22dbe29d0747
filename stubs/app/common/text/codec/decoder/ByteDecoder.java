/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package app.common.text.codec.decoder;

public final class ByteDecoder {
    private ByteDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "ByteDecoder#" + key;
    }
}
