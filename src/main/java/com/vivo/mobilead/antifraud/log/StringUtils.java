/*
 * Provides string helpers for an anti-fraud log: null-tolerant empty and blank checks, equality
 * through TextUtils, a time-plus-random identifier and a reversible text encoding. encode inverts
 * every byte of the string's default-charset bytes and writes each as hex. decode parses hex pairs
 * back with hexToBytes and inverts them again; inverting twice restores the original bytes.
 */
package com.vivo.mobilead.antifraud.log;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

import stringcodec.runtime.impl.decoder.support.StringDecoder;

public final class StringUtils {

    /**
     * Formats the current epoch milliseconds and a random int from 0 to 99999 under Locale.CHINA,
     * using a pattern produced at run time by StringDecoder.decrypt.
     */
    public static String generateId() {
        Locale locale = Locale.CHINA;
        Object[] args = new Object[]{System.currentTimeMillis(), (new Random()).nextInt(100000)};
        return String.format(locale, StringDecoder.decrypt(new byte[]{}, 103), args);
    }

    private static String randomLetters(int size) {
        char[] result = new char[size];
        Random random = new Random();

        for (int i = 0; i < size; ++i) {
            // 97 is 'a', so each char is a lowercase letter a to z; size 0 yields an empty string.
            result[i] = (char) (97 + random.nextInt(26));
        }

        return new String(result);
    }

    private static String toHex(byte[] bytes) {
        // Capacity is twice the byte count because each byte becomes up to two hex digits.
        StringBuilder builder = new StringBuilder(bytes.length << 1);
        int length = bytes.length;

        for (int i = 0; i < length; ++i) {
            int value;
            // Bring the signed byte into the 0..255 range
            for (value = bytes[i]; value < 0; value += 256) {
            }

            // Integer.toString gives one digit below 16, so the fragment from
            // StringDecoder.decrypt is written before it.
            if (value < 16) {
                builder.append(StringDecoder.decrypt(new byte[]{}, 184));
            }

            builder.append(Integer.toString(value, 16));
        }

        return builder.toString();
    }


    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }


    public static boolean areEqual(String str1, String str2) {
        return TextUtils.equals(str1, str2);
    }


    // Hex string -> bytes, then every bit inverted
    public static String decode(String encoded) {
        return new String(invertBytes(hexToBytes(encoded)));
    }


    private static String trimSafe(String str) {
        return str == null ? null : str.trim();
    }


    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    private static byte[] invertBytes(byte[] array) {
        byte[] result = new byte[array.length];

        for (int i = 0; i < array.length; ++i) {
            // Bitwise NOT on each byte, for example 0x41 becomes 0xBE; the input array is left
            // unchanged.
            result[i] = (byte) (~array[i]);
        }

        return result;
    }


    private static boolean isBlank(String str) {
        // Whitespace-only and null strings both count as blank because trimming happens before the
        // emptiness check.
        return isEmpty(str == null ? null : str.trim());
    }


    private static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }


    private static byte[] hexToBytes(String hex) {
        byte[] hexBytes = hex.getBytes();
        int len = hexBytes.length;
        // An odd-length input makes the last pair read past the end and throw, and a non-hex pair
        // throws NumberFormatException.
        byte[] result = new byte[len / 2];

        for (int i = 0; i < len; i += 2) {
            String pair = new String(hexBytes, i, 2);

            // For example "be" parses to 190, which the byte cast turns into -66.
            result[i / 2] = (byte) Integer.parseInt(pair, 16);
        }

        return result;
    }


    private static boolean isNotBlank(String str) {
        return !isEmpty(str == null ? null : str.trim());
    }

    private static String encode(String str) {
        // Inverts first, so the hex written below is of the inverted bytes, matching what decode
        // undoes.
        byte[] input = invertBytes(str.getBytes());
        StringBuilder result = new StringBuilder(input.length << 1);
        int length = input.length;

        for (int i = 0; i < length; ++i) {
            int value;
            // Bring the signed byte into the 0..255 range
            for (value = input[i]; value < 0; value += 256) {
            }

            if (value < 16) {
                result.append(StringDecoder.decrypt(new byte[]{}, 36));
            }

            result.append(Integer.toString(value, 16));
        }

        return result.toString();
    }
}
