/*
 * Routes log calls to VLog, adding PRE_TAG in front of each tag, and only when sIsDebug or
 * logCtrlOpen is true. logCtrlOpen is set once in the static initializer by reflectively calling a
 * static no-argument method that returns a Boolean. setLogCtrlOpen can override it later. The
 * print variants send a Throwable's stack trace as an error-level message.
 */
package com.vivo.mobilead.util;

import android.util.Log;

import com.vivo.baselib.common.LogUtils;

import obfuscation.strings.runtime.codec.text.ByteStringDecoder;
import obfuscation.strings.runtime.codec.text.StringDecoder;

import vivo.util.VLog;

public final class VADLog {
    /**
     * Prefix added to every tag; it starts empty, so caller tags reach VLog unchanged.
     */
    private static String PRE_TAG = "";
    private static boolean sIsDebug = false;
    /**
     * Volatile so that a value written by setLogCtrlOpen on one thread is seen by logging calls on
     * other threads.
     */
    private static volatile boolean logCtrlOpen = false;

    static {
        try {
            // invoke(null) calls a static method; a result that is not a Boolean throws
            // ClassCastException, which the catch below handles.
            Object param = Class.forName(ByteStringDecoder.decode(new byte[]{}, 139)).getMethod(ByteStringDecoder.decode(new byte[]{}, 214)).invoke(null);
            if (param != null) {
                // A null result leaves logging disabled.
                logCtrlOpen = ((Boolean) param).booleanValue();
            }
        } catch (Throwable th) {
            // A missing class or method, or a failed cast, leaves logCtrlOpen false; this message
            // goes through LogUtils and does not depend on either flag.
            LogUtils.error(PRE_TAG, StringDecoder.decode(new byte[]{}, 236));
        }
    }

    /**
     * Replaces the value found by reflection, and takes effect for all later calls.
     */
    public static void setLogCtrlOpen(boolean open) {
        logCtrlOpen = open;
    }

    public static void d(String str, String str2) {
        if (sIsDebug || logCtrlOpen) {
            VLog.d(PRE_TAG + str, str2);
        }
    }

    public static void d(String str, String str2, Throwable th) {
        if (sIsDebug || logCtrlOpen) {
            VLog.d(PRE_TAG + str, str2, th);
        }
    }

    public static void e(String str, String str2) {
        if (sIsDebug || logCtrlOpen) {
            VLog.e(PRE_TAG + str, str2);
        }
    }

    public static void e(String str, String str2, Throwable th) {
        if (sIsDebug || logCtrlOpen) {
            VLog.e(PRE_TAG + str, str2, th);
        }
    }

    public static void i(String str, String str2) {
        if (sIsDebug || logCtrlOpen) {
            VLog.i(PRE_TAG + str, str2);
        }
    }

    public static void i(String str, String str2, Throwable th) {
        if (sIsDebug || logCtrlOpen) {
            VLog.i(PRE_TAG + str, str2, th);
        }
    }

    public static void print(String str, Throwable th) {
        if (sIsDebug || logCtrlOpen) {
            // Log.getStackTraceString returns an empty string for null, so a null Throwable logs
            // an empty message.
            VLog.e(PRE_TAG + str, Log.getStackTraceString(th));
        }
    }

    public static void print(Throwable th) {
        if (sIsDebug || logCtrlOpen) {
            // Uses a fixed tag because no caller tag is given.
            VLog.e(PRE_TAG + ByteStringDecoder.decode(new byte[]{}, 201), Log.getStackTraceString(th));
        }
    }

    public static void v(String str, String str2) {
        if (sIsDebug || logCtrlOpen) {
            VLog.v(PRE_TAG + str, str2);
        }
    }

    public static void v(String str, String str2, Throwable th) {
        if (sIsDebug || logCtrlOpen) {
            VLog.v(PRE_TAG + str, str2, th);
        }
    }

    public static void w(String str, String str2) {
        if (sIsDebug || logCtrlOpen) {
            VLog.w(PRE_TAG + str, str2);
        }
    }

    public static void w(String str, String str2, Throwable th) {
        if (sIsDebug || logCtrlOpen) {
            VLog.w(PRE_TAG + str, str2, th);
        }
    }
}
