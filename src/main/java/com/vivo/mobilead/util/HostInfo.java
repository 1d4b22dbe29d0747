/*
 * Reports an SDK code and a host key, caching each in a static field after the first successful
 * lookup. In plugin mode both are read reflectively from public static fields of a class loaded
 * through the host interface's class loader; otherwise fixed values are used. Any failure is
 * swallowed and gives 0 or an empty string.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.mobilead.bridge.AppModule;

import java.lang.reflect.Field;

import encrypt.strings.codec.core.decode.StringDecoder;
import encrypt.strings.codec.core.decode.ByteDecoder;

public class HostInfo {
    private static int sdkCode = 0;
    private static String hostKey;

    public static int getSdkCode() {
        try {
            // Zero also means "not yet loaded", so a looked-up value of 0 is fetched again on
            // every call.
            if (sdkCode == 0) {
                if (AppModule.creeteHostInterface().isPluginMode()) {
                    Class<?> aClass = AppModule.creeteHostInterface().getClass().getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 215));

                    sdkCode = aClass.getField(StringDecoder.decode(new byte[]{}, 168)).getInt(null);
                } else {
                    sdkCode = 6280;
                }
            }

            return sdkCode;
        } catch (Throwable e) {
        }

        return 0;
    }

    public static String getHostKey() {
        try {
            // An empty cached key counts as unset, so an empty result is fetched again next call.
            if (TextUtils.isEmpty(hostKey)) {
                if (AppModule.creeteHostInterface().isPluginMode()) {
                    Class<?> aClass = AppModule.creeteHostInterface().getClass().getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 153));
                    Field field = aClass.getField(ByteDecoder.decode(new byte[]{}, 160));
                    hostKey = (String) field.get(null);
                } else {
                    hostKey = ByteDecoder.decode(new byte[]{}, 10);
                }
            }

            return hostKey;
        } catch (Throwable e) {
        }

        return "";
    }
}
