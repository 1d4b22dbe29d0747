/*
 * Stand-in for the string-hiding runtime: decodes nothing and returns its own name and the key.
 */
package oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O;

public final class OOo0o0O {
    private OOo0o0O() {
    }

    public static String OOo0o0O(byte[] data, int key) {
        return "OOo0o0O#" + key;
    }
}
