package ad.net.util;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public class ReflectUtil {
    /**
     * 反射调用方法，失败时返回 null
     *
     * @param target   调用对象
     * @param method   方法
     * @param isPublic 为 false 时先设为可访问
     * @param args     参数
     * @return
     */
    public static Object invokeMethod(final Object target, final Method method, final boolean isPublic, final Object... args) {
        if (target != null && method != null) {
            try {
                if (!isPublic && !method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method.invoke(target, args);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 查找方法，找不到时返回 null
     *
     * @param o           类
     * @param methodsName 方法名
     * @param isPublic    为 true 时查找公开方法，否则查找本类声明的方法
     * @param paramsClz   参数类型
     * @return
     */
    public static Method findMethod(Class o, String methodsName, boolean isPublic, Class... paramsClz) {
        if (o == null || TextUtils.isEmpty(methodsName)) {
            return null;
        }
        Method result = null;
        try {
            if (isPublic) {
                result = o.getMethod(methodsName, paramsClz);
            } else {
                result = o.getDeclaredMethod(methodsName, paramsClz);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return result;
    }
}
