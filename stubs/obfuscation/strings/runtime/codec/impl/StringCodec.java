/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package obfuscation.strings.runtime.codec.impl;

public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(byte[] data, int key) {
        return "StringCodec#" + key;
    }
}
