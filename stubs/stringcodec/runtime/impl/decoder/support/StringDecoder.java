/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package stringcodec.runtime.impl.decoder.support;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decrypt(byte[] data, int key) {
        return "StringDecoder#" + key;
    }
}
