/*
 * Encrypts and decrypts byte arrays, strings, URL query parameters, JSON text and string maps with
 * AES, and adds URL-safe Base64 and SHA-256 helpers, all through one lazily created shared
 * instance. On the encryption path, aesEncryptImpl draws a fresh 16-byte IV, encrypts the content
 * and RSA-encrypts the key through SecBoxNative, and serializes the result as a CryptoPacket.
 * Decryption reverses this: it checks the packet type, parses the header and body with
 * PacketParser, and calls SecBoxNative.aesDecrypt with the caller's key and the packet IV. The
 * URL, JSON and map helpers each turn their input into one string, encrypt it and Base64-encode
 * the packet bytes. Failures are logged through SecBoxLog and raised as SecBoxCipherException with
 * a negative code, and unexpected throwables are wrapped as -1000.
 */
package com.vivo.secboxsdk;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.secboxsdk.util.QueryStrings;
import com.vivo.secboxsdk.util.Digests;
import com.vivo.secboxsdk.util.SecBoxLog;
import com.vivo.secboxsdk.jni.SecBoxNative;
import com.vivo.secboxsdk.protocol.ByteConverter;
import com.vivo.secboxsdk.protocol.CryptoHeader;
import com.vivo.secboxsdk.protocol.PacketParser;
import com.vivo.secboxsdk.protocol.CryptoPacket;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import protect.strings.codec.decode.table.StringDecoder;
import protect.strings.codec.decode.table.StringUnmasker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加解密、哈希计算访问类（单例模式）
 */
public class SecBoxCipher {

    public static final String TAG = StringUnmasker.decode(new byte[]{}, 206);

    /**
     * Android Base64 flag bits URL_SAFE (8), NO_WRAP (2) and NO_PADDING (1) add up to 8 + 2 + 1 =
     * 11, so output uses '-' and '_', has no line breaks and no '=' padding; encoding and decoding
     * must share this value or decoding will fail.
     */
    public static final int BASE64_FLAG = 11;
    //当前类的单例
    private static SecBoxCipher secBoxCipher;

    /**
     * 获取当前类单例
     */
    public static SecBoxCipher getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating an instance.
        if (secBoxCipher == null) {
            synchronized (SecBoxCipher.class) {
                if (secBoxCipher == null) {
                    secBoxCipher = new SecBoxCipher();
                }
            }
        }
        return secBoxCipher;
    }

    public static int getSdkVersion() {
        return 1;
    }

    public static String getSdkName() {
        return StringDecoder.decode(new byte[]{}, 33);
    }

    /**
     * AES解密，返回二进制数据
     */
    public byte[] aesDecrypt(byte[] content, byte[] key) throws SecBoxCipherException {
        // There is no empty-input check here because aesDecryptImpl rejects empty content or key
        // with code -1; typed exceptions are logged and rethrown unchanged, while any other
        // throwable is wrapped with code -1000 and kept as the cause.
        try {
            return aesDecryptImpl(content, key);
        } catch (SecBoxCipherException e) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 161), StringDecoder.decode(new byte[]{}, 28) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 200), StringUnmasker.decode(new byte[]{}, 153) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * AES加密使用
     */
    public byte[] aesEncrypt(byte[] content, byte[] key) throws SecBoxCipherException {
        // This check sits before the try block, so an empty content or key throws code -1 without
        // going through the logging catch below.
        if (Digests.isEmptyBytes(content)
                || Digests.isEmptyBytes(key)) {
            throw new SecBoxCipherException(StringUnmasker.decode(new byte[]{}, 135), -1);
        }

        try {
            return aesEncryptImpl(content, key);
        } catch (SecBoxCipherException e) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 146) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 29), StringUnmasker.decode(new byte[]{}, 35) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * aes加密，base64字符串
     */
    public String aesEncryptToString(String content, byte[] key) throws SecBoxCipherException {
        // String.getBytes() uses the platform default charset, so aesDecryptFromString must run
        // under the same default to get the text back; the packet bytes are then turned into
        // URL-safe Base64 text, and an empty packet would fail there with -1.
        try {
            return base64URLSafeEncode(aesEncrypt(content.getBytes(), key));
        } catch (SecBoxCipherException e) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 124) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 92), StringUnmasker.decode(new byte[]{}, 134) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * aes解密，base64字符串
     */
    public String aesDecryptFromString(String encrypted, byte[] key) throws SecBoxCipherException {
        try {
            // Reverses aesEncryptToString: Base64 is decoded first (empty text fails with -1,
            // malformed text with -17), then the packet is decrypted, then the bytes become text
            // in the default charset.
            byte[] retContent = aesDecrypt(base64URLSafeDecode(encrypted), key);
            return new String(retContent);
        } catch (SecBoxCipherException e) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 205), StringUnmasker.decode(new byte[]{}, 45) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 66) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * base64编码
     * 使用URL_SAFE
     */
    public String base64URLSafeEncode(byte[] content) throws SecBoxCipherException {
        try {
            // Throwing inside the try means the empty case is logged by the catch below before
            // reaching the caller, unlike the pre-check in aesEncrypt.
            if (Digests.isEmptyBytes(content)) {
                throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 6), -1);
            }
            return Base64.encodeToString(content, BASE64_FLAG);
        } catch (SecBoxCipherException e) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 123), StringUnmasker.decode(new byte[]{}, 93) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            SecBoxLog.logError(StringDecoder.decode(new byte[]{}, 51), StringUnmasker.decode(new byte[]{}, 126) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * base64解密使用
     * 解密使用URL_SAFE
     */
    public byte[] base64URLSafeDecode(String content) throws SecBoxCipherException {
        try {
            if (Digests.isEmptyString(content)) {
                throw new SecBoxCipherException(StringUnmasker.decode(new byte[]{}, 255), -1);
            }
            // Base64.decode throws IllegalArgumentException on malformed input; that lands in the
            // Throwable branch and becomes code -17, without the original cause attached.
            return Base64.decode(content, BASE64_FLAG);
        } catch (SecBoxCipherException e) {
            SecBoxLog.logError(StringDecoder.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 240) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 112) + e.getMessage());
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 102), -17);
        }
    }

    /**
     * sha256摘要计算
     */
    public String sha256(byte[] content) throws SecBoxCipherException {
        try {
            // Empty input surfaces as code -1 from sha256Impl; any other throwable is wrapped as
            // -1000.
            return sha256Impl(content);
        } catch (SecBoxCipherException e) {
            SecBoxLog.logError(StringDecoder.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 235) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            SecBoxLog.logError(StringDecoder.decode(new byte[]{}, 114), StringUnmasker.decode(new byte[]{}, 113) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * 安全加密URL
     */
    public String toSecurityUrl(String httpUrl, byte[] key) throws SecBoxCipherException {
        // Validation, logging and error codes all happen in toSecurityUrlImpl; this wrapper adds
        // none of its own.
        return toSecurityUrlImpl(httpUrl, key);
    }

    /**
     * 安全加密JSON字符串
     */
    public String toSecurityJson(String content, byte[] key) throws SecBoxCipherException {
        // json2SecurityMap returns a single entry holding the Base64 packet, so the result is a
        // one-field JSON object and unsorted output makes no difference; a null map, meaning an
        // empty ciphertext, is logged and gives null instead of an exception.
        Map<String, String> jsonEncryptMap = json2SecurityMap(content, key);
        if (jsonEncryptMap != null) {
            return map2Json(jsonEncryptMap, false);
        } else {
            SecBoxLog.logError(StringDecoder.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 172));
            return null;
        }
    }

    /**
     * 安全编码Map<String, String>类型的所有字段
     */
    public Map<String, String> toSecurityMap(Map<String, String> map, byte[] key) throws SecBoxCipherException {
        return toSecurityMapImpl(map, key);
    }

    /**
     * 安全编码Map<String, String>类型的所有字段
     */
    public byte[] toSecurityBytes(Map<String, String> map, byte[] key) throws SecBoxCipherException {
        // Checked before toSecurityMap, so an empty or null map fails here with -19 and is not
        // logged.
        if (map == null
                || map.size() == 0) {
            throw new SecBoxCipherException(StringUnmasker.decode(new byte[]{}, 26), -19);
        }
        try {
            Map<String, String> secEncryptMap = toSecurityMap(map, key);
            // toSecurityMapImpl returns a one-entry map, so this list holds one key and the loop
            // takes only the last-element branch; the other branch, which adds a trailing
            // separator after each pair, applies only when there are more entries.
            List<String> encryptKeyList = new ArrayList<>(secEncryptMap.keySet());

            StringBuilder strBuilder = new StringBuilder();
            for (int i = 0; i < encryptKeyList.size(); i++) {
                String retKey = encryptKeyList.get(i);
                String retValue = secEncryptMap.get(retKey);
                if (i == encryptKeyList.size() - 1) {
                    strBuilder.append(retKey)
                            .append(StringUnmasker.decode(new byte[]{}, 248))
                            .append(retValue);
                } else {
                    strBuilder.append(retKey)
                            .append(StringUnmasker.decode(new byte[]{}, 40))
                            .append(retValue)
                            .append(StringUnmasker.decode(new byte[]{}, 114));
                }
            }
            // The joined text is converted with the platform default charset.
            return strBuilder.toString().getBytes();
        } catch (SecBoxCipherException e) {
            SecBoxLog.logError(StringDecoder.decode(new byte[]{}, 99), StringUnmasker.decode(new byte[]{}, 140) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 33) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * 生成随机key
     */
    public byte[] generateAdvRandomKey() throws SecBoxCipherException {
        // Sixteen random bytes, the 128-bit AES key length.
        return generateRandom(16);
    }

    /**
     * A new SecureRandom is made on each call; a zero or negative length throws code -2 with the
     * length appended to the message, and nothing is logged.
     */
    public byte[] generateRandom(int byteLen) throws SecBoxCipherException {
        if (byteLen <= 0) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 25) + String.valueOf(byteLen), -2);
        }
        SecureRandom secureRandomInstance = new SecureRandom();
        byte[] randomBytes = new byte[byteLen];
        secureRandomInstance.nextBytes(randomBytes);
        return randomBytes;
    }

    /**
     * When jsonSort is true, keys are ordered alphabetically; the only caller passes false, so
     * order follows HashMap iteration. A JSONException is logged and returns an empty string
     * rather than null, so toSecurityJson can return "" for a built map.
     */
    private String map2Json(Map<String, String> map, boolean jsonSort) {
        try {
            List<String> mapKeyList = new ArrayList<>(map.keySet());
            if (jsonSort) {
                Collections.sort(mapKeyList);
            }
            JSONObject retJson = new JSONObject();
            for (int i = 0; i < mapKeyList.size(); i++) {
                String key = mapKeyList.get(i);

                retJson.put(key, map.get(key));
            }
            return retJson.toString();
        } catch (JSONException e) {
            SecBoxLog.logErrorWithCause(StringDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 38) + e.getMessage(), e);
            return "";
        }
    }

    /**
     * 接口返回内容解密
     */
    public String decryptResponse(String content, byte[] key) throws SecBoxCipherException {
        // Expects the aesEncryptToString format, URL-safe Base64 of a packet, and shares its error
        // codes.
        return aesDecryptFromString(content, key);
    }

    /**
     * JSON字符串加密为map
     *
     * @param content 需要加密的数据
     */
    private Map<String, String> json2SecurityMap(String content, byte[] key) throws SecBoxCipherException {
        // TextUtils.isEmpty is true for both null and "", so either throws -19 before any
        // encryption.
        if (TextUtils.isEmpty(content)) {
            throw new SecBoxCipherException(StringUnmasker.decode(new byte[]{}, 67), -19);
        }
        try {
            // The text is encoded with a named charset, so an unknown name raises
            // UnsupportedEncodingException, which is mapped to -26 below; aesEncrypt already logs
            // its own failures, so those are logged again here.
            byte[] bodyContent = aesEncrypt(content.getBytes(StringUnmasker.decode(new byte[]{}, 223)), key);
            // An empty packet makes callers receive null instead of an exception.
            if (bodyContent == null
                    || bodyContent.length == 0) {
                return null;
            }

            Map<String, String> bodyMap = new HashMap<>();

            // Encodes with Base64.encodeToString directly instead of base64URLSafeEncode, skipping
            // that method's empty check and logging but using the same URL-safe flags.
            bodyMap.put(StringDecoder.decode(new byte[]{}, 223), Base64.encodeToString(bodyContent, BASE64_FLAG));

            return bodyMap;
        } catch (UnsupportedEncodingException e) {
            //需要处理加解密过程中出现编码不支持带来的异常
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 190) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException e) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 178), StringUnmasker.decode(new byte[]{}, 28) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 48) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * 实现map加密
     *
     * @param content 需要加密的数据
     */
    private Map<String, String> toSecurityMapImpl(Map<String, String> content, byte[] key) throws SecBoxCipherException {
        // A null or empty map fails with -19 before encryption.
        if (content == null
                || content.size() == 0) {
            throw new SecBoxCipherException(StringUnmasker.decode(new byte[]{}, 247), -19);
        }
        try {
            // The whole map is flattened by QueryStrings.buildQuery into one string and encrypted
            // as a single body, so the output map carries one entry however many keys went in.
            byte[] bodyContent = aesEncrypt(QueryStrings.buildQuery(content).getBytes(StringUnmasker.decode(new byte[]{}, 101)), key);
            if (bodyContent == null
                    || bodyContent.length == 0) {
                return null;
            }

            Map<String, String> bodyMap = new HashMap<>();

            bodyMap.put(StringUnmasker.decode(new byte[]{}, 208), Base64.encodeToString(bodyContent, BASE64_FLAG));

            return bodyMap;
        } catch (UnsupportedEncodingException e) {
            //需要处理加解密过程中出现编码不支持带来的异常
            SecBoxLog.logError(StringDecoder.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 86) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException e) {
            SecBoxLog.logError(StringDecoder.decode(new byte[]{}, 158), StringUnmasker.decode(new byte[]{}, 210) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 107) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * url整体加密实现
     *
     * @param httpUrl 需要加密的url
     */
    private String toSecurityUrlImpl(String httpUrl, byte[] key) throws SecBoxCipherException {
        // A null or empty URL fails with -1 before any logging.
        if (TextUtils.isEmpty(httpUrl)) {
            throw new SecBoxCipherException(StringUnmasker.decode(new byte[]{}, 22), -1);
        }

        String baseUrl = null;
        if (!TextUtils.isEmpty(httpUrl)
                && httpUrl.contains(StringDecoder.decode(new byte[]{}, 144))) {
            // With limit 2, only the first match splits the URL, so the base URL is everything
            // before it and the rest goes to the second element; if the contains check fails,
            // baseUrl stays null and the next check throws -19.
            String[] urlTmpArr = httpUrl.split(StringUnmasker.decode(new byte[]{}, 38), 2);
            baseUrl = urlTmpArr[0];
        }

        if (TextUtils.isEmpty(baseUrl)) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 249), -19);
        }

        // Parameters are parsed from the full URL and rebuilt with buildQuery before encryption;
        // an empty or null result leaves nothing to encrypt and fails with -19.
        Map<String, String> paramsMap = QueryStrings.parseQuery(httpUrl);
        if (paramsMap == null
                || paramsMap.size() == 0) {
            throw new SecBoxCipherException(StringUnmasker.decode(new byte[]{}, 87), -19);
        }

        try {
            String params = QueryStrings.buildQuery(paramsMap);
            byte[] bodyContent = aesEncrypt(params.getBytes(StringUnmasker.decode(new byte[]{}, 60)), key);
            // An empty packet returns an empty string, not a URL or an exception.
            if (bodyContent == null
                    || bodyContent.length == 0) {
                return "";
            }
            // The format string combines the base URL and the Base64 packet into the returned URL.
            return String.format(StringUnmasker.decode(new byte[]{}, 75), baseUrl, Base64.encodeToString(bodyContent, BASE64_FLAG));
        } catch (UnsupportedEncodingException e) {
            SecBoxLog.logError(StringDecoder.decode(new byte[]{}, 6), StringUnmasker.decode(new byte[]{}, 231) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -26);
        } catch (SecBoxCipherException e) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 21) + e.getMessage());
            throw e;
        } catch (Throwable e) {
            SecBoxLog.logError(StringDecoder.decode(new byte[]{}, 208), StringDecoder.decode(new byte[]{}, 94) + e.getMessage());
            throw new SecBoxCipherException(e.getMessage(), e, -1000);
        }
    }

    /**
     * aes解密实现
     */
    private byte[] aesDecryptImpl(byte[] content, byte[] key) throws SecBoxCipherException {
        // Mirrors the aesEncrypt pre-check, but throws inside the public wrapper's try, so here
        // the -1 is logged.
        if (Digests.isEmptyBytes(content)
                || Digests.isEmptyBytes(key)) {
            throw new SecBoxCipherException(StringUnmasker.decode(new byte[]{}, 38), -1);
        }

        byte[] cryptoPackTypes = new byte[2];
        // The packet type is read from bytes 10 and 11, so content shorter than 12 bytes cannot
        // hold it and fails with -20 before the copy could go out of bounds.
        if (content.length < 12) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 252), -20);
        }
        //包类型位于偏移10处，占2字节
        System.arraycopy(content, 10, cryptoPackTypes, 0, 2);
        // ByteConverter.toInt turns the two bytes into the type; only 500 is accepted, and
        // anything else fails with -21 and the type in the message, before the full parse runs.
        int packetType = ByteConverter.toInt(cryptoPackTypes);
        if (packetType != 500) {
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 85) + packetType + StringDecoder.decode(new byte[]{}, 179), -21);
        }

        //包里面包含文件头和内容
        PacketParser packetParser = new PacketParser(content);
        //文件头实现类
        CryptoHeader cryptoHeaderNew = packetParser.getHeader();
        // Header, key token and body are checked in that order and fail with -20, -20 and -23;
        // each is logged before the throw, and the public wrapper logs it again.
        if (cryptoHeaderNew == null) {
            SecBoxLog.logError(StringDecoder.decode(new byte[]{}, 81), StringUnmasker.decode(new byte[]{}, 14));
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 157), -20);
        }

        String keyToken = cryptoHeaderNew.getKeyToken();
        if (TextUtils.isEmpty(keyToken)) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 173), StringDecoder.decode(new byte[]{}, 224));
            throw new SecBoxCipherException(StringDecoder.decode(new byte[]{}, 172), -20);
        }

        byte[] dataSource = packetParser.getBody();
        if (dataSource == null) {
            SecBoxLog.logError(StringUnmasker.decode(new byte[]{}, 250), StringUnmasker.decode(new byte[]{}, 241));
            throw new SecBoxCipherException(StringUnmasker.decode(new byte[]{}, 87), -23);
        }

        CryptoPacket cryptoPacket = new CryptoPacket(keyToken, cryptoHeaderNew.getKeyVersion(), cryptoHeaderNew.getEncryptType(), dataSource, packetParser.getIv(), packetParser.getEncryptedKey());
        cryptoPacket.setMagicNumber(packetParser.getMagicNumber());
        cryptoPacket.setVersion(packetParser.getVersion());
        cryptoPacket.setPacketType(packetParser.getPacketType());
        // Decryption takes the body and IV from the parsed packet and the key from the caller.
        return SecBoxNative.aesDecrypt(cryptoPacket.getBody(), key, cryptoPacket.getIv());
    }

    /**
     * aes加密实现
     */
    private byte[] aesEncryptImpl(byte[] content, byte[] key) throws SecBoxCipherException {
        //随机生成的iv的二进制数据
        byte[] encryptIVBytes = generateRandom(1 << 4);

        //明文内容加密
        byte[] bodyContent = SecBoxNative.aesEncrypt(content, key, encryptIVBytes);

        //密钥加密
        byte[] rsaKey = SecBoxNative.rsaEncrypt(key);

        // The 16-byte IV from generateRandom(1 << 4) travels in the packet so aesDecryptImpl can
        // read it back, and the RSA-encrypted key is stored as the packet's encrypted key; by the
        // constructor order used in aesDecryptImpl, 1 is the key version and 19 the encrypt type.
        CryptoPacket cryptoPacket = new CryptoPacket(StringDecoder.decode(new byte[]{}, 104), 1, 19, bodyContent, encryptIVBytes, rsaKey);
        return cryptoPacket.toBytes();
    }

    /**
     * sha256实现
     */
    private String sha256Impl(byte[] content) throws SecBoxCipherException {
        // Empty input fails with -1; the string form of the digest comes entirely from
        // Digests.digestBytes.
        if (Digests.isEmptyBytes(content)) {
            throw new SecBoxCipherException(StringUnmasker.decode(new byte[]{}, 147), -1);
        }

        return Digests.digestBytes(content);
    }
}
