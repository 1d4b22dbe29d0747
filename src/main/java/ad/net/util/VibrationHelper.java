/*
 * Vibrates the device for 200 ms through the application context from AppHolder, after a runtime
 * permission check on API 23 and above.
 */
package ad.net.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Vibrator;

import ad.net.sdk.mediation.core.app.AppHolder;
import ad.text.codec.bytes.decode.ByteDecoder;
import ad.text.codec.bytes.decode.StringDecoder;

/**
 * 振动提示
 */
public class VibrationHelper {
    /**
     * 有权限时振动 200 毫秒
     */
    public static void vibrate() {
        Vibrator vibrator;
        Context context = AppHolder.getInstance().getContext();
        boolean flag = true;
        // Below Android M, permissions are granted at install time, so the flag stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 155)) != PackageManager.PERMISSION_GRANTED) {
                flag = false;
            }
        }
        // A null service skips vibration, and any Throwable from vibrate is swallowed, so callers
        // never see an error.
        if (flag && (vibrator = (Vibrator) context.getSystemService(ByteDecoder.decode(new byte[]{}, 132))) != null) {
            try {
                vibrator.vibrate(200);
            } catch (Throwable ignored) {
            }
        }
    }
}
