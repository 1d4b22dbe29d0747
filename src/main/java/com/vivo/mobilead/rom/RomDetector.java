/*
 * Identifies the device vendor or ROM from Build fields and system properties. Most checks compare
 * Build.MANUFACTURER or Build.BRAND with fixed names, ignoring case. Some checks also test
 * Build.DISPLAY, or whether a system property has a non-empty value. readSystemProperty is the
 * shared reflective lookup and never returns null, so callers test its result with
 * TextUtils.isEmpty.
 */
package com.vivo.mobilead.rom;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

import obfuscation.strings.runtime.codec.decoder.ByteDecoder;
import obfuscation.strings.runtime.codec.decoder.StringDecoder;

public final class RomDetector {
    /**
     * Loads a class by name and calls its two-String method by reflection, passing defaultStr as
     * the fallback. Any Throwable, such as a missing class or method, is logged through DebugLog
     * and leaves result null. A null result becomes an empty string.
     */
    public static String readSystemProperty(String propName, String defaultStr) {
        String result = null;
        try {
            Class<?> spClz = Class.forName(ByteDecoder.decode(new byte[]{}, 219));
            Method method = spClz.getMethod(StringDecoder.decode(new byte[]{}, 31), String.class, String.class);
            result = (String) method.invoke(spClz, propName, defaultStr);
        } catch (Throwable localThrowable) {
            DebugLog.log(ByteDecoder.decode(new byte[]{}, 230) + localThrowable);
        }

        if (result == null) {
            result = "";
        }
        return result;
    }

    /**
     * equalsIgnoreCase ignores case but still needs the whole value to match, not a substring.
     */
    public static boolean isVendorA() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 13)) || Build.BRAND.equalsIgnoreCase(ByteDecoder.decode(new byte[]{}, 76));
    }

    public static boolean isVendorB() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 130)) || Build.BRAND.equalsIgnoreCase(ByteDecoder.decode(new byte[]{}, 35));
    }

    /**
     * True when the keyed property has any non-empty value; a failed lookup counts as absent.
     */
    public static boolean hasPropertyA() {
        String lookupKey;
        String key = ByteDecoder.decode(new byte[]{}, 169);
        lookupKey = key;
        return !TextUtils.isEmpty(readSystemProperty(lookupKey, ""));
    }

    public static boolean isVendorD() {
        // Accepts one manufacturer name or either of two brand names.
        return Build.MANUFACTURER.equalsIgnoreCase(ByteDecoder.decode(new byte[]{}, 115)) || Build.BRAND.equalsIgnoreCase(ByteDecoder.decode(new byte[]{}, 7)) || Build.BRAND.equalsIgnoreCase(ByteDecoder.decode(new byte[]{}, 80));
    }

    public static boolean isVendorE() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 76)) || Build.BRAND.equalsIgnoreCase(ByteDecoder.decode(new byte[]{}, 238)) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 251));
    }

    public static boolean isVendorF() {
        // Also matches when the upper-cased display string contains a fixed marker, so only an
        // upper-case marker can match.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 255)) || Build.BRAND.equalsIgnoreCase(ByteDecoder.decode(new byte[]{}, 102)) || Build.DISPLAY.toUpperCase().contains(ByteDecoder.decode(new byte[]{}, 16));
    }

    public static boolean hasPropertyG() {
        String lookupKey;
        String key = ByteDecoder.decode(new byte[]{}, 141);
        lookupKey = key;
        String name = readSystemProperty(lookupKey, "");
        return !TextUtils.isEmpty(name);
    }

    public static boolean isVendorH() {
        return Build.MANUFACTURER.equalsIgnoreCase(ByteDecoder.decode(new byte[]{}, 205)) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 45));
    }

    public static boolean isVendorI() {
        return Build.MANUFACTURER.equalsIgnoreCase(ByteDecoder.decode(new byte[]{}, 251)) || Build.BRAND.equalsIgnoreCase(ByteDecoder.decode(new byte[]{}, 131));
    }

    public static boolean isVendorJ() {
        return Build.MANUFACTURER.equalsIgnoreCase(ByteDecoder.decode(new byte[]{}, 207)) || Build.BRAND.equalsIgnoreCase(ByteDecoder.decode(new byte[]{}, 142));
    }

    public static boolean isVendorK() {
        // Matches one manufacturer, two brands or a non-empty property. Because || short-circuits,
        // the property lookup runs only after every Build comparison fails.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 22)) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 19)) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 86)) || !TextUtils.isEmpty(readSystemProperty(StringDecoder.decode(new byte[]{}, 221), ""));
    }

    public static boolean isVendorL() {
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 207)) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 213));
    }

    /**
     * Lower-cases the manufacturer and accepts either a substring or a prefix match, unlike the
     * exact checks. A null or empty manufacturer returns false before lower-casing.
     */
    public static boolean isManufacturerMatch() {
        String rom = Build.MANUFACTURER;
        if (TextUtils.isEmpty(rom)) {
            return false;
        }
        rom = rom.toLowerCase();
        return (rom.contains(ByteDecoder.decode(new byte[]{}, 104)) || rom.startsWith(StringDecoder.decode(new byte[]{}, 224)));
    }

    public static boolean isVendorN() {
        // Accepts one manufacturer name or either of two brand names, compared ignoring case.
        return Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 94)) || Build.BRAND.equalsIgnoreCase(ByteDecoder.decode(new byte[]{}, 110)) || Build.BRAND.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 199));
    }
}
