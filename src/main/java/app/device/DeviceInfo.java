/*
 * Static device queries: the app's own version code, the screen size in pixels, and an SDK-level
 * check. Each query picks an API by Build.VERSION.SDK_INT at call time. getPhysicalScreenSize uses
 * getPhysicalScreenSize30 on R and above and getPhysicalScreenSize29 from Lollipop up to Q. Below
 * Lollipop, it falls back to the resources' display metrics. No state is kept between calls, so
 * callers can use any method in any order.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.util.Pair;
import android.util.Size;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import app.imageloader.util.Logger;
import app.protect.strings.codec.core.ByteDecoder;
import app.protect.strings.codec.core.StringDecoder;

public class DeviceInfo {

    private static final String TAG = null;

    /**
     * 获取版本号
     * @return 当前应用的版本号
     */
    public static long getAppVersionCode(Context context) {
        // Looks up this app's own package with flags 0; a NameNotFoundException is logged and the
        // method returns 0.
        try {
            PackageInfo pi = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // On P and above, getLongVersionCode combines versionCodeMajor in the high 32 bits
            // with versionCode. Older releases only have the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return pi.getLongVersionCode();
            } else {
                return pi.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(ByteDecoder.decode(new byte[]{}, 142), ByteDecoder.decode(new byte[]{}, 241) + e.getMessage());
        }
        return 0;
    }

    /**
     * 获取手机屏幕的物理尺寸
     * @param context Context
     * @return Pair<width, height>
     */
    public static Pair<Integer, Integer> getPhysicalScreenSize(Context context) {
        // -1 marks that no API-specific size was read, which happens only below Lollipop.
        int width = -1;
        int height = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Size physicalScreenSize = getPhysicalScreenSize30(context);
            width = physicalScreenSize.getWidth();
            height = physicalScreenSize.getHeight();
            Logger.logInfo(ByteDecoder.decode(new byte[]{}, 233),
                    ByteDecoder.decode(new byte[]{}, 89) + width + ByteDecoder.decode(new byte[]{}, 130) + height);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Size physicalScreenSize = getPhysicalScreenSize29(context);
            width = physicalScreenSize.getWidth();
            height = physicalScreenSize.getHeight();
            Logger.logInfo(ByteDecoder.decode(new byte[]{}, 231),
                    ByteDecoder.decode(new byte[]{}, 169) + width + ByteDecoder.decode(new byte[]{}, 250) + height);
        }
        // Only the -1 marker leads to the fallback. A helper's 0 x 0 result is returned unchanged.
        if (width != -1 && height != -1) {
            return new Pair<>(width,height);
        }
        // Fallback below Lollipop: widthPixels and heightPixels come from the resources'
        // DisplayMetrics, read once for each dimension.
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        return new Pair<>(widthPixels, heightPixels);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private static Size getPhysicalScreenSize29(Context context) {
        // The decoded service name's result is cast to WindowManager; a null result takes the 0 x
        // 0 branch.
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 219));
        if (windowManager != null) {
            Point outPoint = new Point();
            Display display = windowManager.getDefaultDisplay();
            // getRealSize fills outPoint with the full display size, including areas taken by
            // system decorations.
            display.getRealSize(outPoint);
            return new Size(outPoint.x, outPoint.y);
        } else {
            return new Size(0, 0);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    private static Size getPhysicalScreenSize30(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 76));
        if (windowManager != null) {
            // The bounds are those of the current window metrics. For example, a 1080 x 2400
            // window gives Size(1080, 2400).
            Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
            return new Size(bounds.width(), bounds.height());
        } else {
            return new Size(0, 0);
        }
    }

    /**
     * 是否小于等于Android7.1版本
     * @return true: 小于等于; false: 大于;
     */
    public static boolean isLowerThenAndroid7() {
        // N_MR1 is API 25, so this returns true for API 25 and lower (e.g. 24) and false for 26
        // and higher.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1;
    }

}
