package com.vivo.mobilead.antifraud.log;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.vivo.mobilead.antifraud.crashreport.AppContextHolder;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.MessageDigest;

/** Byte, file, digest and permission helpers of the anti-fraud SDK. */
public final class DeviceUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private DeviceUtils() {
    }

    public static void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignore) {
            }
        }
    }

    /** SHA-256 of the text, in hex; "" when it cannot be made. */
    public static String digest(String text) {
        try {
            return digest(text.getBytes("UTF-8"));
        } catch (Exception e) {
            return "";
        }
    }

    public static String digest(byte[] data) throws IOException {
        try {
            return toHexString(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Base64 without line breaks. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Whether the SDK's app holds the permission. */
    public static boolean hasPermission(String permission) {
        Context context = AppContextHolder.context;
        if (context == null || permission == null) {
            return false;
        }
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String readFile(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int offset = 0;
            while (offset < bytes.length) {
                int read = in.read(bytes, offset, bytes.length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
            return new String(bytes, 0, offset, "UTF-8");
        } finally {
            closeStream(in);
        }
    }

    /** The object's instance fields (declared in its class) as JSON, nulls left out. */
    public static JSONObject serialize(Object object) {
        JSONObject json = new JSONObject();
        if (object == null) {
            return json;
        }
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(object);
                if (value != null) {
                    json.put(field.getName(), value);
                }
            } catch (Exception ignore) {
            }
        }
        return json;
    }

    public static String toHexString(byte[] data) throws IOException {
        if (data == null) {
            throw new IOException("no data");
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[data[i] & 0x0f];
        }
        return new String(out);
    }
}
