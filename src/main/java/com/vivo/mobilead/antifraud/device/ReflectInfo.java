/*
 * Builds a map from lowercased static field names of a class, named by a decoded string, to their
 * values read by reflection. The flag picks which decoded list of wanted names is used and, when
 * true, first adds one extra field value under a decoded key. Any exception stops the work and
 * returns the entries gathered so far, possibly none.
 */
package com.vivo.mobilead.antifraud.device;

import java.lang.reflect.Field;
import java.util.HashMap;

import com.vivo.mobilead.antifraud.log.ReflectUtils2;
import com.vivo.mobilead.antifraud.log.StringUtils;
import encrypted.strings.core.decoder.impl.StringDecoder;
import encrypted.strings.core.decoder.impl.StringDecrypter;

public final class ReflectInfo
{
    public static HashMap<String, String> collectStaticFields(final boolean b) {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        try {
            final String decode = StringUtils.decode(StringDecrypter.decode(new byte[] { -85, -50, -9, -58, -1, -99, -91, -63, -8, -56, -15, -57, -2, -100, -8, -55, -16, -64, -8, -101, -1, -50, -84, -56, -16, -111, -88, -98, -89, -108, -83, -49 }, 146));
            final Field[] fields = ReflectUtils2.getFields(decode);
            String s;
            if (b) {
                try {
                    // A failure reading this single field is swallowed here, so the name-matching
                    // loop below still runs.
                    final Object value = ReflectUtils2.getField(decode, StringUtils.decode(StringDecoder.decode(new byte[0], 1)));
                    if (value != null) {
                        hashMap.put(StringUtils.decode(StringDecoder.decode(new byte[0], 16)), value.toString());
                    }
                }
                catch (Throwable t) {}
                s = StringDecrypter.decode(new byte[0], 188);
            }
            else {
                s = StringDecoder.decode(new byte[0], 216);
            }
            final String names = StringUtils.decode(s);
            for (final Field field : fields) {
                field.setAccessible(true);
                final String lowerCase = field.getName().toLowerCase();
                // Matching is substring containment, so a field name like "id" matches any list
                // containing those letters anywhere. A null value or a non-static field makes the
                // next line throw, which ends the loop through the outer catch.
                if (names.contains(lowerCase)) {
                    hashMap.put(lowerCase, field.get(null).toString());
                }
            }
        }
        catch (Exception ex) {}
        return hashMap;
    }
}
