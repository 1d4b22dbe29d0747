/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package obfuscation.strings.runtime.codec.decoder;

public final class PrimaryStringDecoder {
    private PrimaryStringDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "PrimaryStringDecoder#" + key;
    }
}
