/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package app.common.util.text.codec;

public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decode(byte[] data, int key) {
        return "StringDecryptor#" + key;
    }
}
