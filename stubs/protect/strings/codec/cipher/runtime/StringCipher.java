/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package protect.strings.codec.cipher.runtime;

public final class StringCipher {
    private StringCipher() {
    }

    public static String decrypt(byte[] data, int key) {
        return "StringCipher#" + key;
    }
}
