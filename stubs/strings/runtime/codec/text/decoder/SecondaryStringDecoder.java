/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package strings.runtime.codec.text.decoder;

public final class SecondaryStringDecoder {
    private SecondaryStringDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "SecondaryStringDecoder#" + key;
    }
}
