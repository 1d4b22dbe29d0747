package com.vivo.mobilead.net;

import com.vivo.mobilead.util.EncryptionHelper;
import com.vivo.secboxsdk.SecBoxCipher;
import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Reading a response: its body bytes, the charset its Content-Type names, and opening its sealed text.
 */
public class ResponseUtils {

    public static byte[] readBytes(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    // a response body sealed by the server with the SDK's session key (SecBoxCipher.decryptResponse)
    public static String decode(String content) throws SecBoxCipherException {
        return SecBoxCipher.getInstance().decryptResponse(content, EncryptionHelper.getInstance().getKey());
    }

    // charset=... of the Content-Type header, else the default
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && "Content-Type".equalsIgnoreCase(entry.getKey()) && entry.getValue() != null) {
                    String[] parts = entry.getValue().split(";");
                    for (int i = 1; i < parts.length; i++) {
                        String[] pair = parts[i].trim().split("=");
                        if (pair.length == 2 && "charset".equalsIgnoreCase(pair[0].trim())) {
                            return pair[1].trim();
                        }
                    }
                }
            }
        }
        return defaultCharset;
    }
}
