/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package strings.runtime.codec.text.decoder;

public final class PrimaryStringDecoder {
    private PrimaryStringDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "PrimaryStringDecoder#" + key;
    }
}
