/*
 * Base for codecs that turn ComponentInfo subclasses into strings and back, adding list support on
 * top of each subclass's single-item encode and decode. A list is stored as the item encodings,
 * each followed by a separator string, and is read back by splitting the stored string.
 */
package com.vivo.adloadsdk.manager.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import stringguard.runtime.text.codec.impl.StringDecoder;
import stringguard.runtime.text.codec.impl.StringDecrypter;

import com.vivo.adloadsdk.AdLogger;
import com.vivo.adloadsdk.loader.ComponentInfo;

public abstract class BaseCodec<T extends ComponentInfo> {

    public abstract String encode(T t);

    public abstract T decode(String str);

    public String encodeList(List<T> list) {
        // Null and empty lists both encode to an empty string.
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (T t : list) {
            sb.append(encode(t));
            sb.append(StringDecrypter.decode(new byte[]{}, 56));
        }
        return sb.toString();
    }

    public List<T> decodeList(String str) {
        // Null or empty input yields null, not an empty list.
        if (TextUtils.isEmpty(str)) return null;
        String[] strArray = str.split(StringDecrypter.decode(new byte[]{}, 188));
        if (strArray == null || strArray.length <= 0) return null;
        List<T> list = new ArrayList<>();
        T t;
        for (int i = 0; i < strArray.length; i++) {
            // Items whose decode returns null are skipped, so the result can be shorter than the
            // split array.
            t = decode(strArray[i]);
            if (t != null) {
                list.add(t);
                AdLogger.d(StringDecoder.decode(new byte[]{}, 168), StringDecrypter.decode(new byte[]{}, 209) + t.toString());
            }
        }
        return list;
    }
}
