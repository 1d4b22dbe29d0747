package com.vivo.mobilead.antifraud.log;

import java.lang.reflect.Field;

/** Reads the declared fields, and one static field's value, of a class named at run time. */
public final class ReflectUtils2 {
    private ReflectUtils2() {
    }

    public static Field[] getFields(String className) throws ClassNotFoundException {
        return Class.forName(className).getDeclaredFields();
    }

    public static Object getField(String className, String fieldName) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(null);
    }
}
