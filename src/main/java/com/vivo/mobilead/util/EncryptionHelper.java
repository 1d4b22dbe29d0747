package com.vivo.mobilead.util;

import com.vivo.secboxsdk.SecBoxCipher;
import com.vivo.secboxsdk.SecBoxCipherException;

/**
 * The SDK's session key and its SecBox encryption: report urls are sealed with the key before they
 * are sent; the error reports tell which cipher and key version were used.
 */
public class EncryptionHelper {

    private static final EncryptionHelper INSTANCE = new EncryptionHelper();

    private final byte[] key;

    private EncryptionHelper() {
        byte[] generated;
        try {
            generated = SecBoxCipher.getInstance().generateAdvRandomKey();
        } catch (SecBoxCipherException e) {
            generated = new byte[0];
        }
        key = generated;
    }

    public static EncryptionHelper getInstance() {
        return INSTANCE;
    }

    public byte[] getKey() {
        return key;
    }

    public String encrypt(String url, byte[] key) throws SecBoxCipherException {
        return SecBoxCipher.getInstance().toSecurityUrl(url, key);
    }

    // choice: the level is the SecBox SDK version in use
    public int getSecurityLevel() {
        return SecBoxCipher.getSdkVersion();
    }

    // the key version SecBoxCipher writes into every packet it seals
    public int getKeyVersion() {
        return 1;
    }
}
