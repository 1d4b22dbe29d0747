package com.vivo.secboxsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecBoxCipherTest {
    private final SecBoxCipher cipher = SecBoxCipher.getInstance();

    private static int errorCode(ThrowingCall call) {
        return assertThrows(SecBoxCipherException.class, call::run).getErrorCode();
    }

    private interface ThrowingCall {
        void run() throws Exception;
    }

    @Test
    public void aesEncrypt_packetDecryptsBackWithTheSameKey() throws Exception {
        byte[] key = cipher.generateAdvRandomKey();
        byte[] content = "device=42&scene=splash".getBytes(StandardCharsets.UTF_8);

        byte[] packet = cipher.aesEncrypt(content, key);

        assertEquals(16, key.length);
        assertFalse(Arrays.equals(content, packet));
        assertArrayEquals(content, cipher.aesDecrypt(packet, key));
    }

    @Test
    public void aesEncryptToString_isUrlSafeBase64ThatDecryptResponseReads() throws Exception {
        byte[] key = cipher.generateAdvRandomKey();

        String encrypted = cipher.aesEncryptToString("{\"code\":0,\"msg\":\"ok\"}", key);

        assertFalse(encrypted.matches(".*[+/=\\s].*"));
        assertEquals("{\"code\":0,\"msg\":\"ok\"}", cipher.decryptResponse(encrypted, key));
    }

    @Test
    public void aesDecrypt_rejectsShortOrForeignOrCutPackets() throws Exception {
        byte[] key = cipher.generateAdvRandomKey();
        byte[] packet = cipher.aesEncrypt("payload".getBytes(StandardCharsets.UTF_8), key);

        assertEquals(-20, errorCode(() -> cipher.aesDecrypt(new byte[11], key)));
        byte[] foreign = packet.clone();
        foreign[11] ^= 1;
        assertEquals(-21, errorCode(() -> cipher.aesDecrypt(foreign, key)));
        assertEquals(-20, errorCode(() -> cipher.aesDecrypt(Arrays.copyOf(packet, packet.length - 1), key)));
        assertEquals(-1, errorCode(() -> cipher.aesDecrypt(packet, new byte[0])));
    }

    @Test
    public void emptyInputs_failWithTheirErrorCodes() {
        byte[] key = new byte[16];

        assertEquals(-1, errorCode(() -> cipher.aesEncrypt(new byte[0], key)));
        assertEquals(-1, errorCode(() -> cipher.base64URLSafeEncode(new byte[0])));
        assertEquals(-1, errorCode(() -> cipher.base64URLSafeDecode("")));
        assertEquals(-1, errorCode(() -> cipher.sha256(null)));
        assertEquals(-1, errorCode(() -> cipher.toSecurityUrl("", key)));
        assertEquals(-2, errorCode(() -> cipher.generateRandom(0)));
        assertEquals(-19, errorCode(() -> cipher.toSecurityJson("", key)));
        assertEquals(-19, errorCode(() -> cipher.toSecurityMap(new HashMap<>(), key)));
        assertEquals(-19, errorCode(() -> cipher.toSecurityBytes(null, key)));
    }

    @Test
    public void aesEncrypt_keyTheCipherCannotUse_failsAsCipherError() {
        assertEquals(-1000, errorCode(() -> cipher.aesEncrypt(new byte[]{1, 2, 3}, new byte[5])));
    }
}
