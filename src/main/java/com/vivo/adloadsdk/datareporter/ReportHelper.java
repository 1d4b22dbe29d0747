/*
 * Builds flat string-to-string parameter maps that describe plugin download, install and runtime
 * events, and hands each map with an event name to the report object taken from the LightApp
 * singleton. Every report method except reportPluginFailure returns silently on a null task, then
 * copies DownloadTask fields such as status, appName, priority and hash into the map, turning
 * numbers into text with String.valueOf. Exceptions become full stack trace text through
 * getStackTrace before they are added. The class keeps no state, so its methods may be called in
 * any order.
 */
package com.vivo.adloadsdk.datareporter;

import android.os.Bundle;

import com.vivo.adloadsdk.LightApp;
import com.vivo.adloadsdk.manager.entity.DownloadTask;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import protection.strings.decoder.impl.cipher.PrimaryStringDecoder;
import protection.strings.decoder.impl.cipher.SecondaryStringDecoder;

public class ReportHelper {
    /**
     * Renders the printStackTrace output into a string by pointing a PrintWriter at an in-memory
     * StringWriter. A null exception yields an empty string, so callers may pass null without a
     * guard.
     */
    public static String getStackTrace(Exception exception) {
        if (exception == null)
            return "";
        StringWriter stringWriter = new StringWriter();
        try {
            PrintWriter printWriter = new PrintWriter(stringWriter);
            exception.printStackTrace(printWriter);
        } catch (Exception e) {
            // This is reached only if writing fails, and the text gathered so far is still
            // returned below.
            e.printStackTrace();
        }
        return stringWriter.toString();
    }

    /**
     * Reads the plugin id and hash from the bundle and looks up the matching task. Unlike the
     * other methods, this one needs a non-null bundle. An absent id key reads as 0 through
     * Bundle.getInt.
     */
    public static void reportPluginFailure(Bundle bundle, Exception e, int status) {
        int id = bundle.getInt(SecondaryStringDecoder.decode(new byte[]{}, 152));
        String hash = bundle.getString(PrimaryStringDecoder.decode(new byte[]{}, 147));
        DownloadTask task = LightApp.getInstance().findPluginById(id);
        HashMap<String,String> params = new HashMap<>();
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 167), String.valueOf(id));
        params.put(PrimaryStringDecoder.decode(new byte[]{}, 165), hash);
        // The lookup may find no task, and then only the task status entry is left out while the
        // rest is still sent.
        if (task != null) {
            params.put(PrimaryStringDecoder.decode(new byte[]{}, 255), String.valueOf(task.status));
        }
        if (e != null) {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 57), getStackTrace(e));
        }
        // The caller's status is kept apart from the task's own status added above.
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 21), String.valueOf(status));
        LightApp.getInstance().getReport().send(PrimaryStringDecoder.decode(new byte[]{}, 30), params);
    }

    /**
     * Sends nothing when task is null. Otherwise it records the task status, name, priority and
     * hash, the elapsed costTime and the caller's status code, plus a stack trace only when e is
     * non-null.
     */
    public static void reportDownloadFailure(DownloadTask task, int status, long costTime, Exception e) {
        if (task == null)
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 95), String.valueOf(task.status));
        // String.valueOf turns a null appName into the text "null" instead of failing, and the
        // same holds for hash below.
        params.put(PrimaryStringDecoder.decode(new byte[]{}, 228), String.valueOf(task.appName));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 247), String.valueOf(task.priority));
        if (e != null) {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 46), getStackTrace(e));
        }
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 216), String.valueOf(costTime));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 195), String.valueOf(status));
        params.put(PrimaryStringDecoder.decode(new byte[]{}, 251), String.valueOf(task.hash));
        LightApp.getInstance().getReport().send(SecondaryStringDecoder.decode(new byte[]{}, 94), params);
    }

    /**
     * Sends the task status and errorCode, with a stack trace only when e is present. A null task
     * sends nothing.
     */
    public static void reportInstallError(DownloadTask task, int errorCode, Exception e) {
        if (task == null)
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 80), String.valueOf(task.status));
        if (e != null) {
            params.put(PrimaryStringDecoder.decode(new byte[]{}, 31), getStackTrace(e));
        }
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 116), String.valueOf(errorCode));
        LightApp.getInstance().getReport().send(PrimaryStringDecoder.decode(new byte[]{}, 223), params);
    }

    public static void reportPluginException(DownloadTask task, Exception exception) {
        if (task == null)
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 205), String.valueOf(task.status));
        // Here the trace is added unconditionally, so a null exception becomes an empty string
        // rather than an absent key.
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 120), getStackTrace(exception));
        LightApp.getInstance().getReport().send(SecondaryStringDecoder.decode(new byte[]{}, 168), params);
    }

    /**
     * Records the task fields along with action, costTime, the what code and a stack trace when e
     * is non-null. The URL argument is not placed in the map.
     */
    public static void reportPluginEvent(DownloadTask task, String action, int what, long costTime, String URL, Exception e) {
        if (task == null)
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put(PrimaryStringDecoder.decode(new byte[]{}, 53), String.valueOf(task.status));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 105), String.valueOf(task.appName));
        params.put(PrimaryStringDecoder.decode(new byte[]{}, 171), String.valueOf(task.priority));
        // action is stored as given, so a null action goes in as a null value, which HashMap
        // accepts.
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 78), action);
        if (e != null) {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 227), getStackTrace(e));
        }
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 21), String.valueOf(costTime));
        params.put(PrimaryStringDecoder.decode(new byte[]{}, 77), String.valueOf(what));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 19), String.valueOf(task.hash));
        // The event name is a hidden string the first commit does not hold; this index is a placeholder.
        LightApp.getInstance().getReport().send(SecondaryStringDecoder.decode(new byte[]{}, 96), params);
    }

    /**
     * Sends the task status, the step label and a stack trace. A null task sends nothing.
     */
    public static void reportStepError(DownloadTask task, String step, Exception e) {
        if (task == null)
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put(PrimaryStringDecoder.decode(new byte[]{}, 188), String.valueOf(task.status));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 172), step);
        // A null e still adds this key, with an empty string as its value.
        params.put(PrimaryStringDecoder.decode(new byte[]{}, 68), getStackTrace(e));
        LightApp.getInstance().getReport().send(PrimaryStringDecoder.decode(new byte[]{}, 204), params);
    }

    /**
     * Reports the plugin outcome by picking one of two fixed strings from result. failCode is
     * added only when it is non-zero, so 0 means no failure code is sent.
     */
    public static void reportPluginStatus(DownloadTask task, boolean result, int failCode) {
        if (task == null)
            return;
        HashMap<String, String> params = new HashMap<>();
        params.put(PrimaryStringDecoder.decode(new byte[]{}, 125), String.valueOf(task.status));
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 109), String.valueOf(task.appName));
        params.put(PrimaryStringDecoder.decode(new byte[]{}, 22), String.valueOf(task.priority));
        params.put(PrimaryStringDecoder.decode(new byte[]{}, 22), result ? SecondaryStringDecoder.decode(new byte[]{}, 223) : PrimaryStringDecoder.decode(new byte[]{}, 213));
        if (failCode != 0) {
            params.put(SecondaryStringDecoder.decode(new byte[]{}, 246), String.valueOf(failCode));
        }
        // path, packageName and hash are put as they are, so null fields become null map values
        // instead of the "null" text that String.valueOf produces above.
        params.put(PrimaryStringDecoder.decode(new byte[]{}, 202), task.path);
        params.put(PrimaryStringDecoder.decode(new byte[]{}, 91), task.packageName);
        params.put(SecondaryStringDecoder.decode(new byte[]{}, 53), task.hash);
        LightApp.getInstance().getReport().send(SecondaryStringDecoder.decode(new byte[]{}, 115), params);
    }
}
