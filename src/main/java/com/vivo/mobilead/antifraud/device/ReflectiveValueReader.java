/*
 * Collects up to four key/value strings by calling one String-argument method, looked up by
 * reflection on a class whose name is decoded at runtime. The results are gathered into a map.
 * Only keys with a non-empty result are kept, and any exception stops collection and returns
 * whatever was gathered so far.
 */
package com.vivo.mobilead.antifraud.device;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stringcodec.runtime.text.decode.impl.PrimaryDecoder;
import stringcodec.runtime.text.decode.impl.SecondaryDecoder;
import com.vivo.mobilead.antifraud.log.StringUtils;

public final class ReflectiveValueReader {

    public static HashMap<String, String> collectValues() {
        HashMap<String, String> values = new HashMap<String, String>();
        try {
            ClassLoader classLoader = Context.class.getClassLoader();
            // The class is loaded through the class loader that loaded Context, so a failed load
            // leaves the map empty.
            Class<?> targetClass = classLoader.loadClass(StringUtils.decode(SecondaryDecoder.decode(new byte[]{}, 131)));
            Class[] paramTypes = new Class[]{
                String.class};
            Method readMethod = targetClass.getMethod(StringUtils.decode(PrimaryDecoder.decode(new byte[]{}, 101)), paramTypes);
            readMethod.setAccessible(true);
            List<String> needReadKeyList = new ArrayList<>();
            needReadKeyList.add(StringUtils.decode(PrimaryDecoder.decode(new byte[]{}, 17)));
            needReadKeyList.add(StringUtils.decode(PrimaryDecoder.decode(new byte[]{}, 129)));
            needReadKeyList.add(StringUtils.decode(SecondaryDecoder.decode(new byte[]{}, 208)));
            needReadKeyList.add(StringUtils.decode(PrimaryDecoder.decode(new byte[]{}, 181)));

            // Keep only keys that resolve to a non-empty value
            for (String key : needReadKeyList) {
                // The Class object is passed as the receiver; reflection ignores the receiver only
                // when the method is static.
                Object object = readMethod.invoke(targetClass, key);
                // A non-String result throws here, and the outer catch then ends the loop while
                // keeping the keys already stored.
                String value = (String) object;
                if (value != null && !value.isEmpty()) {
                    values.put(key, value);
                }
            }
        } catch (Exception ignore) {
        }
        return values;
    }

}
