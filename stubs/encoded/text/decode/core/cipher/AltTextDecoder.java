/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package encoded.text.decode.core.cipher;

public final class AltTextDecoder {
    private AltTextDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "AltTextDecoder#" + key;
    }
}
