/*
 * Turns a map of request parameters into a signature string. Only the values are used: each is
 * URL-decoded, the list is sorted, each entry is prefixed with a fixed separator and concatenated,
 * four-byte sequences are removed, and the result is hashed by Wave.waveStringNet. The numeric
 * hash gets a fixed prefix and is URL-encoded. Calls run buildSignedUrl, collectValues,
 * joinParams, encodeAndSign, stripSupplementaryChars, and each stage returns an empty string
 * instead of throwing on its handled failures.
 */
package com.vivo.unionsdk.cookie;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.LOG;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import stringguard.runtime.core.codec.impl.StringDecoder;
import stringguard.runtime.core.codec.impl.ByteDecoder;

public class SignedUrlBuilder {
    /**
     * Keys are ignored and values are sorted, so two maps holding the same values give the same
     * result whatever their keys or iteration order; a null map is logged and yields "".
     */
    public static String buildSignedUrl(Context context, HashMap<String, String> params) {
        if (params == null) {
            LOG.e(StringDecoder.decode(new byte[]{}, 89), ByteDecoder.decode(new byte[]{}, 92), new Throwable());
            return "";
        }
        return joinParams(context, collectValues(params, true));
    }

    /**
     * A null or empty map gives an empty list, and null values become "". If the charset is
     * unsupported the value is kept undecoded.
     */
    private static ArrayList<String> collectValues(HashMap<String, String> params, boolean urlDecode) {
        ArrayList<String> valueList = new ArrayList<>();
        if (params == null) {
            return valueList;
        }
        if (params.isEmpty()) {
            return valueList;
        }
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        while (it.hasNext()) {
            String value = it.next().getValue();
            if (value == null) {
                value = "";
            }
            if (urlDecode) {
                try {
                    value = URLDecoder.decode(value, StringDecoder.decode(new byte[]{}, 191));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            valueList.add(value);
        }
        return valueList;
    }

    private static String joinParams(Context context, ArrayList<String> valueList) {
        if (valueList == null || valueList.size() <= 0) {
            return "";
        }
        // Sorting by String.compareTo removes any dependence on HashMap order; values "b" and "a"
        // are always joined as "a" then "b".
        Collections.sort(valueList);
        String[] paramStr = new String[valueList.size()];
        for (int i = 0; i < valueList.size(); i++) {
            paramStr[i] = valueList.get(i);
        }
        // The cast passes the array itself as the varargs array, so each value becomes its own
        // parameter rather than the whole array being one element.
        return encodeAndSign(context, (Object[]) paramStr);
    }

    /**
     * A null context or parameter array is logged and returns ""; any Throwable while building or
     * hashing is printed and also returns "".
     */
    private static String encodeAndSign(Context context, Object... params) {
        if (context == null || params == null) {
            LOG.e(ByteDecoder.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 47));
            return "";
        }
        try {
            StringBuffer buffer = new StringBuffer();
            if (params != null) {
                for (Object param : params) {
                    if (param == null) {
                        param = "";
                    }
                    buffer.append(StringDecoder.decode(new byte[]{}, 174)).append(param.toString());
                }
            }
            // Four-byte sequences are removed before hashing, so the hash covers only the
            // remaining characters.
            long signed = Wave.waveStringNet(stripSupplementaryChars(buffer.toString()));
            return URLEncoder.encode(StringDecoder.decode(new byte[]{}, 231) + signed, ByteDecoder.decode(new byte[]{}, 28));
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
    }

    // Drops 4-byte encoded sequences (lead byte 11110xxx) from the encoded input
    private static String stripSupplementaryChars(String input) {
        try {
            List<Byte> bArr = new ArrayList<>();
            byte[] bs = input.getBytes(StringDecoder.decode(new byte[]{}, 218));
            int byteLength = bs.length;
            int i = 0;
            while (i < byteLength) {
                byte tar = bs[i];
                // Masking with 248 drops the sign bits of the promoted byte: byte 0xF0 is -16, and
                // -16 & 248 is 240, so lead bytes 0xF0 to 0xF7 match. A lead byte with fewer than
                // four bytes left is kept rather than skipped.
                if ((tar & 248) == 240 && byteLength - i >= 4) {
                    // Together with the i++ below this skips four bytes; for 0x41, 0xF0, b, c, d,
                    // 0x42 only 0x41 and 0x42 survive.
                    i += 3;
                } else {
                    bArr.add(Byte.valueOf(tar));
                }
                i++;
            }
            byte[] ret = new byte[bArr.size()];
            int row = ret.length;
            for (int i2 = 0; i2 < row; i2++) {
                ret[i2] = bArr.get(i2).byteValue();
            }
            // Any encoding failure is logged and yields "", which then becomes the hash input.
            return new String(ret, StringDecoder.decode(new byte[]{}, 195));
        } catch (Exception e) {
            String message = e.getMessage();
            LOG.e(StringDecoder.decode(new byte[]{}, 68), message, e);
            return "";
        }
    }
}
