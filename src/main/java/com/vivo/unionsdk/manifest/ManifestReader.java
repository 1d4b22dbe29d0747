/*
 * Builds a ManifestInfo for the running app by parsing its own installed package file through
 * reflection on a parser class named by a string resolved at runtime. loadManifestInfo picks a
 * constructor and a parse method by API level and parses the file at appInfo.sourceDir. It then
 * reads named fields of the parsed result and copies activities, receivers, services, a list of
 * name strings and the meta-data bundle into ManifestInfo. The create and find helpers resolve
 * classes, methods and fields by name and make them accessible; any failure along that chain is
 * logged and turns into a null result.
 */
package com.vivo.unionsdk.manifest;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.ManifestInfo;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import obfuscation.strings.runtime.codec.impl.StringCipher;

/**
 * <pre>
 *     desc   : 读取AndroidManifest.xml
 * </pre>
 */
public class ManifestReader {

    /**
     * 加载Manifest信息
     *
     * @param context context
     * @return Manifest信息，失败时为null
     */
    public static ManifestInfo loadManifestInfo(Context context) {
        ApplicationInfo appInfo = null;
        try {
            // Flags 0 request no extra data; only sourceDir is used below.
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 找不到时按null处理
        }
        // A missing package returns null before any reflection is attempted.
        if (appInfo == null) {
            return null;
        }
        try {
            ManifestInfo manifestInfo = new ManifestInfo();
            // The parse route depends on the API level. Below API 21 (LOLLIPOP), the parser takes
            // the source path as its only constructor argument, and its parse method takes file,
            // path, display metrics and flags; on API 19, for example, that four-argument form is
            // used. From API 21 on, the parser is built with no arguments, and the parse method
            // takes only file and flags.
            boolean legacyParser = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
            Object packageParser = createInstance(StringCipher.decode(new byte[]{}, 32),
                    legacyParser ? new Class[]{String.class} : null,
                    legacyParser ? new Object[]{appInfo.sourceDir} : null);

            Method parsePackageMethod = null;
            if (legacyParser) {
                parsePackageMethod = findMethod(packageParser, StringCipher.decode(new byte[]{}, 41),
                        File.class, String.class, android.util.DisplayMetrics.class, int.class);
            } else {
                parsePackageMethod = findMethod(packageParser, StringCipher.decode(new byte[]{}, 133), File.class, int.class);
            }
            // Default metrics are needed by the older four-argument parse call; the newer branch
            // creates them but does not pass them.
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            Object packageInfo;
            if (legacyParser) {
                packageInfo = parsePackageMethod.invoke(packageParser,
                        new File(appInfo.sourceDir), appInfo.sourceDir, metrics, 0);
            } else {
                packageInfo = parsePackageMethod.invoke(packageParser,
                        new File(appInfo.sourceDir), 0);
            }

            // Each field is looked up by name on the parsed object. A missing name throws
            // NoSuchFieldException, which reaches the catch below, so the whole result becomes
            // null even if earlier lists were already added.
            Object activities = findField(packageInfo, StringCipher.decode(new byte[]{}, 62)).get(packageInfo);
            addActivities(manifestInfo, activities, false);

            Object receivers = findField(packageInfo, StringCipher.decode(new byte[]{}, 152)).get(packageInfo);
            // Same walk as for activities; true routes each component to addReceiver instead of
            // addActivity.
            addActivities(manifestInfo, receivers, true);

            Object services = findField(packageInfo, StringCipher.decode(new byte[]{}, 138)).get(packageInfo);
            addServices(manifestInfo, services);

            Object componentNames = findField(packageInfo, StringCipher.decode(new byte[]{}, 68)).get(packageInfo);
            addComponentNames(manifestInfo, (ArrayList<String>) componentNames);

            Object metaData = findField(packageInfo, StringCipher.decode(new byte[]{}, 21)).get(packageInfo);
            addMetaData(manifestInfo, (Bundle) metaData);
            return manifestInfo;
        } catch (Exception e) {
            // Besides lookup failures, this also catches exceptions thrown inside the parse call
            // itself, which reflection wraps in InvocationTargetException.
            LOG.e(StringCipher.decode(new byte[]{}, 232), StringCipher.decode(new byte[]{}, 35), e);
        }
        return null;
    }

    /**
     * 查找类中的一个public Field对象
     *
     * @param object objects
     * @param name   filed name
     * @return filed
     * @throws NoSuchFieldException
     */
    private static Field findPublicField(Object object, String name) throws NoSuchFieldException {
        // getField finds only public fields, including inherited ones, whereas findField searches
        // fields declared on the object's own class.
        Field localField = object.getClass().getField(name);
        localField.setAccessible(true);
        return localField;
    }

    /**
     * 解析出来的类里面拿到Activity或Receiver
     *
     * @param manifestInfo manifest信息
     * @param activities   组件列表
     * @param isReceiver   是否为Receiver
     */
    private static void addActivities(ManifestInfo manifestInfo, Object activities, Boolean isReceiver) throws IllegalAccessException, NoSuchFieldException {
        // A null list means there is nothing to add. Every non-null entry must carry both fields
        // read below, or the lookup throws and aborts the whole load.
        ArrayList activityList = (ArrayList) activities;
        if (activityList == null) {
            return;
        }
        for (Object activity : activityList) {
            // The nested info object supplies name and theme; if it is not an ActivityInfo, the
            // cast throws ClassCastException.
            Object activityInfo = findField(activity, StringCipher.decode(new byte[]{}, 253)).get(activity);
            ActivityComponent component = new ActivityComponent(((ActivityInfo)activityInfo).name);
            component.setTheme(((ActivityInfo)activityInfo).theme);
            // Filters are read through the public-field lookup, so this field may come from a
            // superclass, unlike the declared-field lookup above.
            Object intents = findPublicField(activity, StringCipher.decode(new byte[]{}, 228)).get(activity);
            if (intents != null) {
                for (IntentFilter intentFilter : (ArrayList<IntentFilter>) intents) {
                    component.addIntentFilter(intentFilter);
                }
            }
            // isReceiver is a boxed Boolean; both callers pass literals, so unboxing never meets
            // null here.
            if (isReceiver) {
                manifestInfo.addReceiver(component);
            } else {
                manifestInfo.addActivity(component);
            }
        }
    }

    private static void addServices(ManifestInfo manifestInfo, Object services) throws IllegalAccessException, NoSuchFieldException {
        ArrayList serviceList = (ArrayList) services;
        if (serviceList == null) {
            return;
        }
        for (Object service : serviceList) {
            Object serviceInfo = findField(service, StringCipher.decode(new byte[]{}, 233)).get(service);
            // Services keep only their name, with no theme or intent filters.
            manifestInfo.addService(new ComponentInfo(((ServiceInfo) serviceInfo).name));
        }
    }

    private static void addComponentNames(ManifestInfo manifestInfo, ArrayList<String> m) {
        if (m == null) {
            return;
        }
        for (String name : m) {
            // Each name string becomes a bare ComponentInfo, added in list order.
            manifestInfo.addComponentName(new ComponentInfo(name));
        }
    }

    private static void addMetaData(ManifestInfo manifestInfo, Bundle metaData) {
        if (metaData == null) {
            return;
        }
        // The bundle is stored as is; a null bundle leaves ManifestInfo's meta-data untouched.
        manifestInfo.setMetaData(metaData);
    }

    /**
     * 反射创建对象
     *
     * @param name      类名
     * @param argsTypes 构造参数类型，null表示无参
     * @param args      构造参数，null表示无参
     * @return 创建的对象
     * @throws ClassNotFoundException
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    private static Object createInstance(String name, Class<?>[] argsTypes, Object[] args)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class mClass = Class.forName(name);
        // Null argsTypes selects the no-argument constructor. getDeclaredConstructor also finds
        // non-public constructors.
        Constructor constructor = argsTypes == null ? mClass.getDeclaredConstructor() :
                mClass.getDeclaredConstructor(argsTypes);
        return args == null ? constructor.newInstance() :
                constructor.newInstance(args);
    }

    /**
     * 查找类中方法
     *
     * @param object    对象
     * @param mName     方法名
     * @param argsTypes 参数类型
     * @return 方法
     * @throws NoSuchMethodException
     */
    private static Method findMethod(Object object, String mName, Class<?>... argsTypes) throws NoSuchMethodException {
        // getDeclaredMethod searches only the runtime class itself, not its superclasses; a method
        // declared in a parent class throws NoSuchMethodException.
        Method localMethod = object.getClass().getDeclaredMethod(mName, argsTypes);
        localMethod.setAccessible(true);
        return localMethod;
    }

    /**
     * 查找类的一个Field对象
     *
     * @param object 对象
     * @param name   字段名
     * @return 字段
     * @throws NoSuchFieldException
     */
    private static Field findField(Object object, String name) throws NoSuchFieldException {
        Field field = object.getClass().getDeclaredField(name);
        if (field == null) {
            field = object.getClass().getField(name);
        }
        field.setAccessible(true);
        return field;
    }

}
