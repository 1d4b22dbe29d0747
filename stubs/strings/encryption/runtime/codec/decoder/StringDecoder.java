/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package strings.encryption.runtime.codec.decoder;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "StringDecoder#" + key;
    }
}
