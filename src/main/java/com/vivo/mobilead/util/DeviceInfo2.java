/*
 * Gathers screen, package, battery and system details into static fields and getters that other
 * code reads without passing state around. init fills the screen-side fields, the diagonal size in
 * inches and the diagonal dpi, loads package version data through PackageInfoHolder and stores the
 * package name; getDensity and getPackageName fill their values lazily if init has not. Screen
 * values come from the Context held by GalbeTecHelper, with fixed fallbacks of 1080 by 1920
 * pixels, density 3 and 5 inches whenever that Context or a lookup fails. Notch detection and
 * system property reads go through reflection chosen by API level, and two helpers read the first
 * line printed by a shell command.
 */
package com.vivo.mobilead.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.unified.base.annotation.Nullable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import strings.codec.cipher.codec.codec.StringCipher;
import strings.codec.cipher.codec.codec.StringDecoder;

public class DeviceInfo2 {
    /**
     * Diagonal pixel count divided by screenInches, rounded; stays 0 until init succeeds past the
     * inch calculation.
     */
    private static long diagonalDpi;
    private static int shortSidePixels;
    private static int longSidePixels;
    private static float density;
    /**
     * Set only when both sides and density came out positive from real display metrics, never on
     * the fallback values, so getDensity keeps retrying until that happens.
     */
    private static boolean screenSizeReady;
    /**
     * Empty means not yet known; getPackageName treats it as the trigger to look the name up
     * again.
     */
    private static String packageName = "";

    /**
     * Holds install and update times read from PackageManager, while version code and name are
     * stored in the outer class's fields through its setters.
     */
    public static class PackageInfoHolder {
        /**
         * Both times stay 0 until loadPackageInfo succeeds; volatile so a reader on another thread
         * sees the values once written.
         */
        private static volatile long firstInstallTime = 0L;
        private static volatile long lastUpdateTime = 0L;

        public static int getVersionCode() {
            return DeviceInfo2.getVersionCode();
        }

        public static long getFirstInstallTime() {
            return firstInstallTime;
        }

        public static long getLastUpdateTime() {
            return lastUpdateTime;
        }

        /**
         * Reads this app's own PackageInfo with flags 0; a null manager or null info leaves every
         * field as it was.
         */
        public static void loadPackageInfo(Context context) {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                    if (packageInfo != null) {
                        DeviceInfo2.setVersionCode(packageInfo.versionCode);
                        DeviceInfo2.setVersionName(packageInfo.versionName);
                        firstInstallTime = packageInfo.firstInstallTime;
                        lastUpdateTime = packageInfo.lastUpdateTime;
                    }
                } catch (Exception e) {
                    // Any lookup failure is only logged, so the version stays -1 and "0" and the
                    // times stay 0 if nothing loaded earlier.
                    String message = StringDecoder.decode(new byte[]{}, 136) + e;
                    VADLog.d(StringDecoder.decode(new byte[]{}, 231), message);
                }

            }
        }

        public static String getVersionName() {
            return DeviceInfo2.getVersionName();
        }
    }

    /**
     * -1 and "0" are the values seen before loadPackageInfo has run or after it failed.
     */
    private static int versionCode = -1;
    private static String versionName = "0";

    public static int getVersionCode() {
        return versionCode;
    }

    /**
     * The setter returns the value it stored so a caller can assign and use it in one expression.
     */
    public static int setVersionCode(int versionCode) {
        DeviceInfo2.versionCode = versionCode;
        return versionCode;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String setVersionName(String versionName) {
        DeviceInfo2.versionName = versionName;
        return versionName;
    }


    /**
     * Diagonal size in inches from getScreenInches, or 5.0 when init fails.
     */
    private static double screenInches;

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static long getDiagonalDpi() {
        return diagonalDpi;
    }

    /**
     * Returns -1 when the setting is missing or the read throws, since the exception is swallowed
     * and the initial value remains.
     */
    public static int getSystemIntSetting(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        int value = -1;

        try {
            value = Settings.System.getInt(contentResolver, StringDecoder.decode(new byte[]{}, 155));
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * Returns the current width in pixels, which changes with orientation; every null check falls
     * back to 1080 dp converted by DensityUtils, and the Configuration is checked only for null.
     */
    public static int getDisplayWidth(Context context) {
        if (context == null) {
            return DensityUtils.dip2px(context, 1080.0F);
        } else {
            Resources resources = context.getResources();
            if (resources == null) {
                return DensityUtils.dip2px(context, 1080.0F);
            } else {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics == null) {
                    return DensityUtils.dip2px(context, 1080.0F);
                } else {
                    Configuration configuration = resources.getConfiguration();
                    if (configuration == null) {
                        return DensityUtils.dip2px(context, 1080.0F);
                    } else {
                        int width = displayMetrics.widthPixels;
                        return width;
                    }
                }
            }
        }
    }

    public static int getWidthPixels(Context context) {
        if (context == null) {
            return DensityUtils.dip2px(context, 1080.0F);
        } else {
            Resources resources = context.getResources();
            if (resources == null) {
                return DensityUtils.dip2px(context, 1080.0F);
            } else {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics == null) {
                    return DensityUtils.dip2px(context, 1080.0F);
                } else {
                    Configuration configuration = resources.getConfiguration();
                    if (configuration == null) {
                        return DensityUtils.dip2px(context, 1080.0F);
                    } else {
                        return displayMetrics.widthPixels;
                    }
                }
            }
        }
    }

    /**
     * False whenever the Context, Resources or Configuration is missing.
     */
    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        } else {
            Resources resources = context.getResources();
            if (resources == null) {
                return false;
            } else {
                Configuration configuration = resources.getConfiguration();
                if (configuration == null) {
                    return false;
                } else {
                    // 2 is Configuration.ORIENTATION_LANDSCAPE.
                    return configuration.orientation == 2;
                }
            }
        }
    }

    /**
     * Loads metrics on demand, so it works even if init never ran.
     */
    public static float getDensity() {
        // Because screenSizeReady stays false on the fallback path, each call repeats
        // initScreenMetrics until real metrics are available.
        if (density <= 0.0F || !screenSizeReady) {
            initScreenMetrics();

        }
        return (float) density;

    }

    public static int getScreenWidth() {
        return DensityUtils.getScreenWidth(GalbeTecHelper.from().getContext());
    }

    public static int getScreenHeight() {
        return DensityUtils.getScreenHeight(GalbeTecHelper.from().getContext());
    }

    /**
     * Picks the height in landscape and the width otherwise, so with metrics that follow
     * orientation it gives the short side either way: 1080x2340 portrait gives 1080, and 2340x1080
     * landscape gives heightPixels, 1080.
     */
    public static int getScreenSideByOrientation(Context context) {
        if (context == null) {
            return DensityUtils.dip2px(context, 1080.0F);
        } else {
            Resources resources = context.getResources();
            if (resources == null) {
                return DensityUtils.dip2px(context, 1080.0F);
            } else {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics == null) {
                    return DensityUtils.dip2px(context, 1080.0F);
                } else {
                    Configuration configuration = resources.getConfiguration();
                    if (configuration == null) {
                        return DensityUtils.dip2px(context, 1080.0F);
                    } else {
                        return configuration.orientation == 2 ? displayMetrics.heightPixels : displayMetrics.widthPixels;
                    }
                }
            }
        }
    }

    /**
     * The boolean from getGlobalVisibleRect is not checked, so the pair is returned whether or not
     * any part of the view is visible.
     */
    public static int[] getVisibleRightBottom(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return new int[]{rect.right, rect.bottom};
    }

    /**
     * Returns the view's top-left corner in screen coordinates as {x, y}.
     */
    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    public static int getLocationY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * initScreenMetrics must run first because the diagonal dpi below reads the side fields it
     * sets.
     */
    public static void init(Context context) {
        try {
            initScreenMetrics();
            screenInches = getScreenInches();
            // Example: sides 1080 and 1920 on a 5.0 inch screen give sqrt(1166400 + 3686400) =
            // 2202.9, divided by 5 is 440.6, rounded to 441.
            diagonalDpi = Math.round(Math.sqrt(Math.pow((double) shortSidePixels, 2.0D) + Math.pow((double) longSidePixels, 2.0D)) / screenInches);
            String manufacturer = Build.MANUFACTURER;
            PackageInfoHolder.loadPackageInfo(context);
            // Stored last, so an exception in any earlier step leaves packageName empty for
            // getPackageName to fill later.
            packageName = context.getPackageName();
        } catch (Exception e) {
            VADLog.e(StringCipher.decode(new byte[]{}, 81), StringCipher.decode(new byte[]{}, 197), e);
            // Only screenInches is reset here; diagonalDpi keeps whatever it held before the
            // failure.
            screenInches = 5.0D;
        }


    }

    /**
     * Tries DeviceInfo's cached name first, then the Context's own name; with no Context the empty
     * value is returned and the lookup repeats on the next call.
     */
    public static String getPackageName() {

        if (TextUtils.isEmpty(packageName)) {
            Context context = GalbeTecHelper.from().getContext();
            if (context != null) {
                packageName = DeviceInfo.getInstance(context).getPackageName();
                if (TextUtils.isEmpty(packageName)) {
                    packageName = context.getPackageName();
                }
            }
        }
        return packageName;
    }

    /**
     * Uses the real display size, which includes system bars, divided by the physical dpi on each
     * axis; getRealSize needs API 17, so older devices, a missing Context or any exception give
     * 5.0.
     */
    private static double getScreenInches() {
        if (Build.VERSION.SDK_INT < 17) {
            return 5.0D;
        } else {
            Context context = GalbeTecHelper.from().getContext();
            if (context == null) {
                return 5.0D;
            } else {
                try {
                    WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 48));
                    Point realSize = new Point();
                    windowManager.getDefaultDisplay().getRealSize(realSize);
                    Resources resources = context.getResources();
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    // Example: 1080x2340 real pixels at 400 dpi on both axes gives 2.7 and 5.85
                    // inches, and sqrt(7.29 + 34.2225) is about 6.44.
                    return Math.sqrt(Math.pow((double) ((float) realSize.x / displayMetrics.xdpi), 2.0D) + Math.pow((double) ((float) realSize.y / displayMetrics.ydpi), 2.0D));
                } catch (Exception e) {
                    String message = "" + e.getMessage();
                    VOpenLog.w(StringDecoder.decode(new byte[]{}, 83), message);
                    return 5.0D;
                }
            }
        }
    }

    /**
     * Looks up a public no-argument method by class and method name and calls it on target; any
     * failure, such as a missing class or method or a thrown exception, is swallowed and yields
     * null.
     */
    private static Object invokeNoArgMethod(Object target, String className, String methodName) {
        try {
            Class targetClass = Class.forName(className);
            Method method = targetClass.getMethod(methodName);
            if (method != null) {
                method.setAccessible(true);
                return method.invoke(target);
            }
        } catch (Exception e) {
            String message = "";
            message = message + e.getMessage();
        }

        return null;
    }

    /**
     * From API 21 returns the integer battery property as text, or "-1" when the BatteryManager
     * service is null; older devices and failures return a fixed decoded string instead.
     */
    public static String getBatteryCapacity(Context context) {
        if (Build.VERSION.SDK_INT >= 21) {

            try {
                BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(StringCipher.decode(new byte[]{}, 228));
                int chargeCounter = 0;
                if (mBatteryManager != null) {
                    chargeCounter = mBatteryManager.getIntProperty(4);
                } else {
                    chargeCounter = -1;
                }
                return String.valueOf(chargeCounter);
            } catch (Exception localException) {
                String msg = "" + localException.getMessage();
                VOpenLog.w(StringDecoder.decode(new byte[]{}, 235), msg);
            }
        }
        return StringCipher.decode(new byte[]{}, 238);
    }


    /**
     * Chooses one of three reflective checks by API level; any failure leaves the result false,
     * and the outcome is logged before returning.
     */
    public static boolean isNotchScreen(Activity activity) {
        boolean result = false;

        try {
            if (Build.VERSION.SDK_INT < 30) {
                Object value;
                if (Build.VERSION.SDK_INT >= 28) {
                    // On API 28 and 29 the reflected call must return a Boolean, which is used as
                    // is.
                    value = invokeNoArgMethod(activity, StringDecoder.decode(new byte[]{}, 57), StringCipher.decode(new byte[]{}, 188));
                    if (value != null) {
                        result = (Boolean) value;
                    }
                } else {
                    // Below API 28 the reflected call must return an Integer, and only the value 2
                    // counts as a notch.
                    value = invokeNoArgMethod(activity, StringCipher.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 205));
                    result = value != null && (Integer) value == 2;
                }
            } else {
                // From API 30 the method is found by name among the declared methods of the window
                // class's superclass, then a second method is found on the object it returns.
                Window window = activity.getWindow();
                try {
                    Class windowClass = window.getClass();
                    Method method = null;
                    if (windowClass != null && windowClass.getSuperclass() != null) {
                        Method[] windowMethods = windowClass.getSuperclass().getDeclaredMethods();
                        int windowMethodCount = windowMethods.length;
                        // The loop does not stop at the first hit, so if several methods share the
                        // name the last one in the array is used.
                        for (int index = 0; index < windowMethodCount; ++index) {
                            Method candidate = windowMethods[index];
                            if (candidate != null && StringDecoder.decode(new byte[]{}, 74).equals(candidate.getName())) {
                                method = candidate;
                            }
                        }
                    }

                    if (method == null) {
                        VADLog.e(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 100));
                    } else {
                        // A non-Boolean result from the final call throws ClassCastException,
                        // which the inner catch logs while result stays false.
                        Object windowValue = method.invoke(window);
                        if (windowValue != null) {
                            Method[] valueMethods = windowValue.getClass().getDeclaredMethods();
                            int valueMethodCount = valueMethods.length;
                            for (int index = 0; index < valueMethodCount; ++index) {
                                Method candidate = valueMethods[index];
                                if (candidate != null && StringDecoder.decode(new byte[]{}, 113).equals(candidate.getName())) {
                                    method = candidate;
                                }
                            }

                            // Without a match on the returned object, the window method found above is invoked on it.
                            result = (Boolean) method.invoke(windowValue);
                        }
                    }
                } catch (Exception e) {
                    VADLog.e(StringCipher.decode(new byte[]{}, 34), StringCipher.decode(new byte[]{}, 42), e);
                }
            }
        } catch (Throwable ignored) {
            // Any other failure reports no notch.
        }

        String message = StringDecoder.decode(new byte[]{}, 42) + result;
        VADLog.d(StringDecoder.decode(new byte[]{}, 146), message);
        return result;
    }

    /**
     * Joins the first lines of both command outputs when SystemUtils.isVivoPhone() is true and is
     * empty otherwise; a helper that returns null adds the text "null" to the string.
     */
    public static String getVivoProperties() {
        return SystemUtils.isVivoPhone() ? readPrefixCommandOutput() + readSuffixCommandOutput() : "";
    }

    /**
     * Returns only the first line of the command's output, null when it prints nothing, and ""
     * when starting or reading fails.
     */
    @Nullable
    private static String readSuffixCommandOutput() {
        BufferedReader reader = null;
        String line = "";
        try {
            Process process = Runtime.getRuntime().exec(StringCipher.decode(new byte[]{}, 66));
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = reader.readLine();
            reader.close();
            return line;
        } catch (Exception e) {
            ;
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (Exception closeException) {
                ;
            }
        }
        return "";
    }

    /**
     * Works like readSuffixCommandOutput with a different command; its output forms the start of
     * the joined string.
     */
    @Nullable
    private static String readPrefixCommandOutput() {
        BufferedReader reader = null;
        String line = "";
        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, 78));
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = reader.readLine();
            reader.close();
            return line;
        } catch (Exception e) {
            ;
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (Exception closeException) {
                ;
            }
        }
        return "";
    }


    /**
     * Empty means not loaded; because an empty result is indistinguishable from that, an empty
     * property is fetched again on every call.
     */
    private static volatile String cachedSystemProperty = "";

    /**
     * Calls a two-String getter found by reflection, passing a key and a default, and caches what
     * it returns; any Throwable is logged and "" is returned without caching.
     */
    public static String getSystemProperty() {
        if (!TextUtils.isEmpty(cachedSystemProperty)) {
            return cachedSystemProperty;
        } else {
            String message;
            try {
                Class propertiesClass = Class.forName(StringCipher.decode(new byte[]{}, 89));
                Method getter = propertiesClass.getMethod(StringCipher.decode(new byte[]{}, 241), String.class, String.class);
                return cachedSystemProperty = (String) getter.invoke(propertiesClass, StringDecoder.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 27));
            } catch (Throwable e) {
                message = StringDecoder.decode(new byte[]{}, 20) + e.getMessage();
                VOpenLog.w(StringCipher.decode(new byte[]{}, 140), message);
                return "";
            }
        }
    }


    /**
     * Writes shortSidePixels, longSidePixels and density in place, taking a fresh Context from
     * GalbeTecHelper for each read.
     */
    private static void initScreenMetrics() {
        try {
            Context context = GalbeTecHelper.from().getContext();
            // Fallback values without screenSizeReady, so a later call retries once a Context
            // exists.
            if (context == null) {
                shortSidePixels = 1080;
                longSidePixels = 1920;
                density = 3.0F;
                return;
            }

            int widthPixels = GalbeTecHelper.from().getContext().getResources().getDisplayMetrics().widthPixels;
            int heightPixels = GalbeTecHelper.from().getContext().getResources().getDisplayMetrics().heightPixels;
            // Sides are stored by length, not orientation: 2340x1080 landscape gives long 2340 and
            // short 1080, the same as portrait.
            if (heightPixels < widthPixels) {
                longSidePixels = widthPixels;
                shortSidePixels = heightPixels;
            } else {
                longSidePixels = heightPixels;
                shortSidePixels = widthPixels;
            }

            density = GalbeTecHelper.from().getContext().getResources().getDisplayMetrics().density;
            // Zero or negative metrics keep the flag false, so getDensity will call this method
            // again.
            if (shortSidePixels > 0 && longSidePixels > 0 && density > 0.0F) {
                screenSizeReady = true;
            }
        } catch (Exception e) {
            // On any failure the fixed defaults replace whatever partial values were written
            // above.
            VADLog.e(StringDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 193), e);
            shortSidePixels = 1080;
            longSidePixels = 1920;
            density = 3.0F;
        }

        // Logs the final sides and density, fallback or real, on every path except the early
        // return for a missing Context.
        String message = StringCipher.decode(new byte[]{}, 3) + shortSidePixels + StringDecoder.decode(new byte[]{}, 194) + longSidePixels + StringDecoder.decode(new byte[]{}, 21) + density;
        VADLog.d(StringCipher.decode(new byte[]{}, 128), message);
    }

}
