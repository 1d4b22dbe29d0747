/*
 * Checks a Base64 signature over a byte array against a built-in public key, and reads whole files
 * into memory so their bytes can be checked.
 */
package com.vivo.adloadsdk.security;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

import stringcrypt.runtime.codec.core.impl.StringDecoder;

public class SignatureUtils {
    public static boolean verifySignature(byte[] data, String signature) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
        // The key text and the signature algorithm name both come from StringDecoder, and the key
        // is rebuilt on every call; parse failures surface as checked exceptions, not as a false
        // result.
        PublicKey publicKey = KeyUtils.parsePublicKey(StringDecoder.decode(new byte[]{}, 122));
        Signature sig = Signature.getInstance(StringDecoder.decode(new byte[]{}, 37));
        sig.initVerify(publicKey);
        sig.update(data);
        // The signature text is Base64-decoded before verify; a null signature throws
        // NullPointerException from getBytes.
        return sig.verify(Base64.decode(signature.getBytes(), Base64.DEFAULT));
    }

    public static byte[] readFileBytes(File file) throws IOException {
        // Try-with-resources closes both streams even when a read fails; chunks of up to 1024
        // bytes are appended until read returns -1 at end of file.
        try (InputStream inputStream = new FileInputStream(file); ByteArrayOutputStream outputStream = new ByteArrayOutputStream();)  {
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            return outputStream.toByteArray();
        }
    }
}
