/*
 * Derives a uid-based name string and hands it to a callback only after a second shell command
 * returns usable output. getUidId first parses a uid from the output of a decoded shell command
 * and otherwise falls back to the application's own uid. formatAppUid then turns that uid into a
 * name, by reflection or by formatting. execCommand runs each command, waits for it to finish and
 * returns its standard output. Every failure is swallowed, so the callback is simply not called.
 */
package com.vivo.mobilead.antifraud.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.antifraud.deviceid.DeviceIdCallback;
import com.vivo.mobilead.antifraud.crashreport.AppContextHolder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import stringcodec.runtime.text.decode.impl.PrimaryDecoder;
import stringcodec.runtime.text.decode.impl.SecondaryDecoder;

public final class UidInfoHelper {

    private static String getUidId() {
        int uid = 0;
        try {
            byte[] buf = new byte[21];
            buf[0] = 22;
            buf[1] = 119;
            buf[2] = 3;
            buf[3] = 35;
            buf[4] = 12;
            buf[5] = 124;
            buf[6] = 14;
            buf[7] = 97;
            buf[8] = 2;
            buf[9] = 45;
            buf[10] = 94;
            buf[11] = 59;
            buf[12] = 87;
            buf[13] = 49;
            buf[14] = 30;
            buf[15] = 125;
            buf[16] = 26;
            buf[17] = 104;
            buf[18] = 7;
            buf[19] = 114;
            buf[20] = 2;

            // The uid stays 0 when the command fails or its output cannot be parsed, which
            // triggers the fallback below.
            String output = execCommand(SecondaryDecoder.decode(buf, 117));
            if (!TextUtils.isEmpty(output)) {
                int index1 = output.lastIndexOf(PrimaryDecoder.decode(new byte[]{}, 112));
                int index2 = output.lastIndexOf(PrimaryDecoder.decode(new byte[]{}, 24));
                if (index1 >= 0) {
                    // The slice starts four characters after the last occurrence of the first
                    // marker. It ends at the last occurrence of the second marker, or at the end
                    // of the output when that marker is missing or sits at position 0. If the end
                    // falls before the start, substring throws and the uid stays 0.
                    String str2 = output.substring(index1 + 4, index2 <= 0 ? output.length() : index2);
                    String str3 = str2.replaceAll(PrimaryDecoder.decode(new byte[]{}, 239), "");
                    // Only a purely numeric remainder is accepted; for example "10057" becomes uid
                    // 10057.
                    if (isAllDigits(str3)) {
                        uid = Integer.valueOf(str3);
                    }
                }
            }
        } catch (Exception e) {
        }
        // Fall back to the uid of the application itself
        if (uid == 0) {
            try {
                Context context = AppContextHolder.context;
                if (context != null) {
                    uid = context.getApplicationInfo().uid;
                }
            } catch (Exception e) {
            }
        }
        // A uid of 0 from both sources means no name can be built, so null is returned.
        if (uid == 0) {
            return null;
        }
        return formatAppUid(uid);
    }

    private static String formatAppUid(int uid) {
        // Applies to API level 27 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // Older releases: look the name up reflectively; only a failure falls back to the formatted uid
            try {
                Field field = Class.forName(SecondaryDecoder.decode(new byte[]{}, 107)).getDeclaredField(SecondaryDecoder.decode(new byte[]{}, 149));
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object object = field.get(null);
                if (object == null) {
                    // If the static field holds null, the method returns null at once, without
                    // using the formatted fallback.
                    return null;
                }
                Method lookupMethod = object.getClass().getMethod(PrimaryDecoder.decode(new byte[]{}, 83), int.class);
                if (lookupMethod != null) {
                    if (!lookupMethod.isAccessible()) {
                        lookupMethod.setAccessible(true);
                    }
                    Object uidInfo = lookupMethod.invoke(object, uid);
                    if (uidInfo != null) {
                        Field valueField = uidInfo.getClass().getDeclaredField(SecondaryDecoder.decode(new byte[]{}, 191));
                        if (!valueField.isAccessible()) {
                            valueField.setAccessible(true);
                        }
                        return (String) valueField.get(uidInfo);
                    }
                }
                // Also reached when the lookup returns null. In that case the caller gets null
                // rather than the formatted string.
                return null;
            } catch (Exception e) {
            }
            // The number formatted is the uid minus 10000, so uid 10057 is formatted as 57.
            return String.format(Locale.CHINA, SecondaryDecoder.decode(new byte[]{}, 29), uid - 10000);

        } else {
            return String.format(Locale.CHINA, SecondaryDecoder.decode(new byte[]{}, 81), uid - 10000);
        }
    }

    private static String readStream(BufferedInputStream in) {
        int bufSize = 512;
        byte[] buffer = new byte[bufSize];
        StringBuilder out = new StringBuilder();
        try {
            // Reading stops at end of stream, on an error, or after the first read that fills less
            // than the 512-byte buffer.
            for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                out.append(new String(buffer, 0, read));
                if (read < bufSize) {
                    break;
                }
            }
        } catch (Exception ignore) {
        }

        return out.toString();
    }

    private static String execCommand(String command) {
        Process process = null;
        BufferedInputStream in = null;
        try {
            process = Runtime.getRuntime().exec(command);
            in = new BufferedInputStream(process.getInputStream());
            // The process is allowed to finish before its output is read, so the result reflects
            // its complete run.
            process.waitFor();
            return readStream(in);
        } catch (Exception ignore) {
        } finally {
            // The stream is closed and the process destroyed on every path, including failures,
            // and null is then returned.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }

    public static void reportUid(final DeviceIdCallback callback) {
        try {
            String uidStr = getUidId();
            // A null or empty name ends the report without calling the callback.
            if (TextUtils.isEmpty(uidStr)) {
                return;
            }
            String commandOutput = execCommand(PrimaryDecoder.decode(new byte[]{}, 46));
            if (TextUtils.isEmpty(commandOutput)) {
                return;
            }
            // split drops trailing empty strings, so output made only of separators yields length
            // 0 and is rejected.
            if (commandOutput.split(PrimaryDecoder.decode(new byte[]{}, 7)).length <= 0) {
                return;
            }
            // The callback receives the name built by getUidId, not the command output.
            callback.onResult(uidStr);
        } catch (Exception ignore) {
        }
    }

    private static void reportUidFallback(final DeviceIdCallback callback) {
        try {
            String uidStr = getUidId();
            if (TextUtils.isEmpty(uidStr)) {
                return;
            }
            String commandOutput = execCommand(SecondaryDecoder.decode(new byte[]{}, 178));
            if (TextUtils.isEmpty(commandOutput)) {
                return;
            }
            if (commandOutput.split(SecondaryDecoder.decode(new byte[]{}, 203)).length <= 0) {
                return;
            }

            callback.onResult(uidStr);
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns false for null or empty input, so an empty slice never reaches Integer.valueOf.
     */
    private static boolean isAllDigits(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
