/*
 * Switches VADLog and VOpenLog output on or off in response to a broadcast, only on vivo phones.
 * register attaches a new receiver to the application context. Each matching broadcast calls
 * isVivoDebugEnabled, which reads a string through a static two-string method looked up by
 * reflection and compares it with an expected value. The resulting flag is applied to both
 * loggers. Any failure falls back to false or leaves the loggers unchanged.
 */
package com.vivo.mobilead.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.util.ThrowableUtils;

import java.lang.reflect.Method;

import obfuscation.runtime.strings.crypto.codec.StringDecryptor;
import obfuscation.runtime.strings.crypto.codec.ByteDecoder;

import vivo.util.VLog;

/**
 * 控制 VOpenLog 和 VADLog 打印设置
 */
public class LogSwitchReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String action = intent.getAction();
            // Broadcasts with any other action are ignored, so the log state changes only on this
            // one action.
            if (!TextUtils.equals(ByteDecoder.decode(new byte[]{}, 42), action)) {
                return;
            }

            boolean isDebug = isVivoDebugEnabled();
            VADLog.i(ByteDecoder.decode(new byte[]{}, 25), ByteDecoder.decode(new byte[]{}, 69) + isDebug);
            // Both loggers receive the same flag and stay in step, and on a non-vivo phone the
            // flag is false, which turns both off.
            VADLog.setLogCtrlOpen(isDebug);
            VOpenLog.setLogCtrlOpen(isDebug);
            VADLog.i(StringDecryptor.decrypt(new byte[]{}, 67), StringDecryptor.decrypt(new byte[]{}, 174) + isDebug);
        } catch (Throwable e) {

        }
    }

    public static boolean isVivoDebugEnabled() {
        boolean result = false;
        try {
            if (SystemUtils.isVivoPhone()) {
                // The class and method are resolved by name at run time, and any lookup or invoke
                // error is caught below, leaving result false.
                Class<?> shellClass = Class.forName(ByteDecoder.decode(new byte[]{}, 170));
                Method getMethod = shellClass.getMethod(ByteDecoder.decode(new byte[]{}, 208), String.class, String.class);
                String value = (String) getMethod.invoke(null, ByteDecoder.decode(new byte[]{}, 7), StringDecryptor.decrypt(new byte[]{}, 211));
                // TextUtils.equals gives false for a null value, so a missing entry counts as
                // disabled.
                result = TextUtils.equals(StringDecryptor.decrypt(new byte[]{}, 63), value);
            }
        } catch (Throwable e2) {
            VLog.e(StringDecryptor.decrypt(new byte[]{}, 152), StringDecryptor.decrypt(new byte[]{}, 129) + ThrowableUtils.format(e2));
        }
        return result;
    }

    public static boolean register(Context context) {
        if (context == null) {
            return false;
        }
        try {
            if (SystemUtils.isVivoPhone()) {
                // The receiver is registered on the application context rather than the caller's,
                // so it lives as long as the process.
                context = context.getApplicationContext();

                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(StringDecryptor.decrypt(new byte[]{}, 193));
                // From API 26 the flags overload is used, passing RECEIVER_EXPORTED so broadcasts
                // sent by other apps are still delivered.
                if (Build.VERSION.SDK_INT >= 26) {
                    context.registerReceiver(new LogSwitchReceiver(), intentFilter, Context.RECEIVER_EXPORTED);
                } else {
                    context.registerReceiver(new LogSwitchReceiver(), intentFilter);
                }
                // Each successful call registers one more receiver instance. A null context, a
                // non-vivo device or an exception returns false.
                return true;
            }
        } catch (Throwable e) {
            VLog.e(ByteDecoder.decode(new byte[]{}, 21), ByteDecoder.decode(new byte[]{}, 240) + ThrowableUtils.format(e));
        }
        return false;
    }
}
