package com.vivo.mobilead.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Reflection helpers the host glue uses to reach classes it only knows by name (a plugin's
 * classes, or the SDK's own ones when no plugin is loaded). Every failure is thrown to the caller.
 */
public class ReflectUtils {

    public static Object newInstance(String className) throws Exception {
        return newInstance(Class.forName(className), null, null);
    }

    public static Object newInstance(Class<?> cls, Class<?>[] paramTypes, Object[] args) throws Exception {
        Constructor<?> constructor = cls.getDeclaredConstructor(paramTypes == null ? new Class<?>[0] : paramTypes);
        constructor.setAccessible(true);
        return constructor.newInstance(args == null ? new Object[0] : args);
    }

    public static Object invokeMethod(Object target, String methodName, Class<?>[] paramTypes, Object[] args) throws Exception {
        Method method = findMethod(target.getClass(), methodName, paramTypes);
        return method.invoke(target, args == null ? new Object[0] : args);
    }

    public static Object invokeStaticMethod(Class<?> cls, String methodName, Class<?>[] paramTypes, Object[] args) throws Exception {
        Method method = findMethod(cls, methodName, paramTypes);
        return method.invoke(null, args == null ? new Object[0] : args);
    }

    // Looks through the class and its superclasses, so non-public methods are found too
    private static Method findMethod(Class<?> cls, String methodName, Class<?>[] paramTypes) throws NoSuchMethodException {
        Class<?>[] types = paramTypes == null ? new Class<?>[0] : paramTypes;
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName, types);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // try the superclass
            }
        }
        return cls.getMethod(methodName, types);
    }
}
