/*
 * Manages cached ad content files in a subdirectory of the app's cache directory, naming each file
 * from the position id and a hex digest of the request key. isCached and prefetch check for that
 * file before a network request is submitted on a background task. readCachedFile reads the
 * matching file or, if it is absent, whatever file the subdirectory lists first. Null context or
 * empty arguments make getCacheFilePath return an empty string, which every caller treats as "no
 * file".
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.net.AdException;
import com.vivo.mobilead.net.AdHttpExecutor;
import com.vivo.mobilead.net.AdRequest;
import com.vivo.mobilead.net.DownloadCallback;
import com.vivo.mobilead.util.thread.TaskExecutor;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import obfuscation.strings.runtime.codec.text.ByteStringDecoder;
import obfuscation.strings.runtime.codec.text.StringDecoder;

/**
 * 缓存文件处理类
 */
public class CacheFileUtils {

    //返回对应缓存文件的内容，不存在时返回缓存目录下第一个文件的内容，否则返回空字符串
    public static String readCachedFile(Context context, String galbeTecPvCgi, String positionId) {
        // The lookup prefers the exact file and falls back to the first listed cache file, so the
        // content returned may belong to a different position id.
        String targetFile = findExistingCacheFile(context, galbeTecPvCgi, positionId);
        if (!TextUtils.isEmpty(targetFile)) {
            try {
                return IoUtils.readFileToString(new File(targetFile));
            } catch (IOException e) {
            }
        }
        // Reached when no file was found or reading threw IOException, so a failed read looks the
        // same as a missing file.
        return "";
    }

    public static void prefetch(final Context context, final String galbeTecPvCgi, final String positionId, final DownloadCallback callback) {
        if (context == null || TextUtils.isEmpty(galbeTecPvCgi) || TextUtils.isEmpty(positionId)) {
            return;
        }
        // Only file existence is checked, so any entry at the computed path, even an empty or
        // partial file, stops a new request.
        if (!isCached(context, galbeTecPvCgi, positionId)) {
            // Work runs through TaskExecutor, so prefetch returns at once; the callback is handed
            // to the request and prefetch itself reports nothing.
            TaskExecutor.submit(new Callable<Object>() {
                @Override
                public Object call() {
                    try {
                        AdRequest adRequest = new AdRequest(context, galbeTecPvCgi, positionId, callback);
                        new AdHttpExecutor(adRequest).execute();
                    } catch (AdException e) {
                    }
                    // The task yields null whether the request succeeded or threw AdException.
                    return null;
                }
            });
        }
    }

    public static boolean createCacheDir(Context context) {
        String path = context.getCacheDir().getAbsolutePath() + File.separator + StringDecoder.decode(new byte[]{}, 48) + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            // mkdir creates no missing parents and returns true only when the directory is newly
            // made; an existing directory gives false.
            return file.mkdir();
        } else {
            return false;
        }
    }

    //返回缓存目录下第一个缓存文件路径
    public static String getFirstCachedFile(Context context) {
        String path = context.getCacheDir().getAbsolutePath() + File.separator + StringDecoder.decode(new byte[]{}, 35) + File.separator;
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            return "";
        }
        // listFiles returns null on an I/O error, and File gives no ordering guarantee, so "first"
        // is whatever entry the filesystem lists first.
        File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return "";
        }
        return files[0].getAbsolutePath();
    }

    //获取vivoAdPvCgi对应文件存储路径
    public static String getCacheFilePath(Context context, String galbeTecPvCgi, String positionId) {
        if (context == null || TextUtils.isEmpty(galbeTecPvCgi) || TextUtils.isEmpty(positionId)) {
            return "";
        }
        // The path is cacheDir/<subdirectory>/<positionId><separator><hex digest of
        // galbeTecPvCgi><suffix>, so the same key under two position ids maps to two files.
        return context.getCacheDir().getAbsolutePath() + File.separator + StringDecoder.decode(new byte[]{}, 35) + File.separator + positionId + ByteStringDecoder.decode(new byte[]{-21}, 180) + DigestIdUtil.digestHex(galbeTecPvCgi) + StringDecoder.decode(new byte[]{}, 90);
    }

    private static String findExistingCacheFile(Context context, String galbeTecPvCgi, String positionId) {
        String targetFile = getCacheFilePath(context, galbeTecPvCgi, positionId);

        if (TextUtils.isEmpty(targetFile)) {
            return "";
        }

        File file = new File(targetFile);
        // A directory at this path is skipped because only a regular file counts.
        if (file.exists() && file.isFile()) {
            //存在
            return targetFile;
        }

        targetFile = getFirstCachedFile(context);

        if (TextUtils.isEmpty(targetFile)) {
            return "";
        }

        file = new File(targetFile);
        // Checked again because the first listed entry may be a subdirectory rather than a file.
        if (file.exists() && file.isFile()) {
            return targetFile;
        }
        return "";
    }

    public static boolean isCached(Context context, String galbeTecPvCgi, String positionId) {
        String targetFile = getCacheFilePath(context, galbeTecPvCgi, positionId);

        if (!TextUtils.isEmpty(targetFile)) {
            File file = new File(targetFile);
            // Unlike findExistingCacheFile, there is no fallback: only the exact path counts.
            return file.exists();
        }
        return false;
    }
}
