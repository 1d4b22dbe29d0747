/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package stringguard.runtime.text.codec.impl;

public final class StringDecrypter {
    private StringDecrypter() {
    }

    public static String decode(byte[] data, int key) {
        return "StringDecrypter#" + key;
    }
}
