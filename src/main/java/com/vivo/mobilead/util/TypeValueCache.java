package com.vivo.mobilead.util;

/**
 * The type name (AdConfigHelper.getAdTypeNames) of the native ad source last shown
 * (AdUtils2.applyTypeValue).
 */
public class TypeValueCache {
    private static volatile String value;

    public static void setValue(String typeValue) {
        value = typeValue;
    }
}
