/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package guard.text.codec.core.decode;

public final class ByteDecoder {
    private ByteDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "ByteDecoder#" + key;
    }
}
