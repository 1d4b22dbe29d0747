/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package obfuscation.strings.runtime.codec.text;

public final class ByteStringDecoder {
    private ByteStringDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return "ByteStringDecoder#" + key;
    }
}
