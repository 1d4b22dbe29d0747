/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package strings.codec.runtime.decode.impl;

public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(byte[] data, int key) {
        return "StringCodec#" + key;
    }
}
