/*
 * Parses a Base64-encoded X.509 public key into a PublicKey, for the signature check in
 * SignatureUtils.
 */
package com.vivo.adloadsdk.security;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import stringcrypt.runtime.codec.core.impl.StringCodec;

public class KeyUtils {
    public static PublicKey parsePublicKey(String key) throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] decode = Base64.decode(key, Base64.DEFAULT);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(decode);
        String algorithm = StringCodec.decode(new byte[]{}, 168);
        // getInstance throws NoSuchAlgorithmException if the decoded algorithm name is
        // unsupported, and generatePublic throws InvalidKeySpecException for bytes that are not a
        // valid key of that algorithm.
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(x509EncodedKeySpec);
    }
}
