/*
 * Static helpers that wrap the download library for the ad SDK. initDownloader configures the
 * library (cache directory, one download at a time, no auto-start), then pauses every download and
 * prunes old or orphaned files. Downloads are identified by a file name derived from the URL
 * through encodeFileName; getDownloadId and getDownloadPath both build on that name. The remaining
 * helpers cancel downloads, delete files, compare sizes in kilobytes, read and map status codes,
 * and build paths. Exceptions are swallowed everywhere, so failures show up only as -1, 1, an
 * empty string or false.
 */
package com.vivo.mobilead.download;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.download.record.DownloadRecordManager;
import com.vivo.mobilead.manager.GalbeTecHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stringguard.runtime.core.crypto.text.StringDecoder;
import stringguard.runtime.core.crypto.text.StringDecryptor;

public class DownloadUtils {

    public static void initDownloader(Context context) {   //下载器初始化
        // Order matters: DownloadManager must be initialised before pauseAll and clearStaleFiles
        // query it. An exception at any step silently skips every later step, including
        // DownloadRecordManager init.
        try {
            BaseLib.init(context, StringDecoder.decode(new byte[]{}, 36));
            DownloadNotifier.getInstance().init(context);

            String downloadDir = context.getCacheDir() + StringDecryptor.decode(new byte[]{}, 39);
            DownloadConfig config = new DownloadConfig.Builder(downloadDir)    //下载配置
                    .setAllowDownloadInMobile(true)
                    .setAutoStartDownload(false)
                    .setConcurrentNum(1)
                    .setDetect(true)
                    .setDownloadProgressGapMs(500)
                    .setCoreSize(3)
                    .setDataReportListener(DownloadReporter.listener)    //下载报告记录监听
                    .build();

            DownloadManager.getInstance().init(config);             //下载管理初始化
            pauseAll();                                             //暂停下载
            // Stale-file cleanup takes its Context from GalbeTecHelper, not from the context
            // parameter.
            clearStaleFiles(GalbeTecHelper.from().getContext());      //清除缓存文件
            DownloadRecordManager.getInstance().init(context);
        } catch (Exception e) {
        }//catch ends
    }//initDownloader ends

    /**
     * Returns -1 for an empty id, for no matching record, or on any exception.
     */
    public static long getDownloadId(String dlId, String dlUrl) {   //获取下载ID
        long downloadId;

        if (TextUtils.isEmpty(dlId)) {
            return -1;
        }

        try {
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(null, new String[]{dlId}, null);

            if (list != null && list.size() > 0) {
                for (DownloadInfo di : list) {
                    // A record matches when its hint equals the encoded URL name, either bare or
                    // with a suffix appended; the first match in list order wins.
                    if (encodeFileName(dlUrl).equals(di.getHint())) {
                        downloadId = di.getId();
                        return downloadId;
                    }

                    if ((encodeFileName(dlUrl) + StringDecoder.decode(new byte[]{}, 36)).equals(di.getHint())) {
                        downloadId = di.getId();
                        return downloadId;
                    }
                }
            }
        } catch (Exception e) {
        }

        return -1;
    }//getDownloadId ends

    public static void pauseAll() {   //暂停所有下载

        try {
            // Null selection and arguments fetch every known download, and each is paused by id.
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(null, null, null);
            if (list != null && list.size() > 0) {
                for (DownloadInfo di : list) {
                    DownloadManager.getInstance().pause(di.getId());
                }
            }
        } catch (Exception e) {
        }

    }//pauseAll ends

    public static void cancelDownload(String url) {   //取消下载
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Only records matching the URL through the query's selection are cancelled.
            List<DownloadInfo> list = DownloadManager.getInstance().queryDownloads(StringDecoder.decode(new byte[]{}, 115), new String[]{url}, null);
            if (list != null && list.size() > 0) {
                for (DownloadInfo di : list) {
                    DownloadManager.getInstance().cancel(di.getId());   //取消下载
                    // The suffixed temporary file is removed first, then the finished file; a
                    // missing file is not an error.
                    deleteFile(di.getFileName() + StringDecoder.decode(new byte[]{}, 173));         //临时文件删除
                    deleteFile(di.getFileName());            //文件删除
                }
            }
        } catch (Exception e) {
        }
    }//cancelDownload ends

    public static void deleteFile(String fileName) {   //文件删除操作
        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        try {
            File file = new File(fileName);
            // The result of delete is ignored, so a failed delete leaves no trace.
            file.delete();
        } catch (Exception e) {
        }

    }

    public static boolean isFileSizeMatch(Context context, String filePath, long fileSize) {   //文件大小是否匹配
        boolean retValue = false;

        File file = null;
        if (context == null || TextUtils.isEmpty(filePath)) {
            return false;
        }

        file = new File(filePath);
        if (file.exists()) {
            // fileSize is in kilobytes and the check is strict, with integer division: for
            // fileSize 5000, a file of 5,119,999 bytes gives 4999 KB and passes, while exactly
            // 5010 KB fails.
            if (file.length() / 1024 > (fileSize - 10)
                    && file.length() / 1024 < (fileSize + 10)) {
                retValue = true;
            }
        }

        return retValue;
    }//isFileSizeMatch ends


    public static boolean isFileComplete(Context context, String filename, long size) {   //检测文件完整性
        boolean retVal = false;
        File file = null;

        if (null == context || TextUtils.isEmpty(filename)) {
            return retVal;
        }

        // The name is passed through getDownloadPath, which encodes it, so callers pass the raw
        // URL-like name. A missing file yields length 0, and the exists check rejects it anyway.
        String apkPath = getDownloadPath(context, filename);
        file = new File(apkPath);
        long currentFileSize = file.length() / 1024;
        if (file.exists()) {
            if (currentFileSize > (size - 10) && currentFileSize < (size + 10)) {
                retVal = true;
            }
        }

        return retVal;
    }

    public static int queryDownloadStatus(String pkg) {   //查询下载状态
        // The projection is empty, so the status is read from column 0 of the first row; no row or
        // an exception returns 1.
        String[] projection = new String[]{};

        Cursor cursor = null;
        try {
            cursor = GalbeTecHelper.from().getContext().getContentResolver().query(Downloads.Impl.CONTENT_URI, projection, StringDecoder.decode(new byte[]{}, 71),
                    new String[]{pkg}, null);
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(0);
                return status;
            } else {
                return 1;
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();                                         //关闭游标便于释放内存
            }
        }
        return 1;
    }

    /**
     * 将下载库的状态码转换为广告SDK使用的状态码
     */
    public static int convertStatus(int status) {        //转换状态
        // Branch order decides overlaps: success 4, error 5, paused 2, the raw code 190 gives 8
        // before the generic downloading test gives 3, and anything else gives 1.
        if (Downloads.Impl.isStatusSuccess(status)) {       //下载成功
            return 4;
        } else if (Downloads.Impl.isStatusError(status)) {
            return 5;
        } else if (Downloads.Impl.isStatusPause(status)) {
            return 2;
        } else if (status == 190) {
            return 8;
        } else if (Downloads.Impl.isDownloading(status)) {
            return 3;
        }
        return 1;
    }

    public static String getTempFilePath(Context context, String filename) {   //临时文件路径
        String apkPath = "";

        if (null == context || TextUtils.isEmpty(filename)) {
            return apkPath;
        }

        // Unlike getDownloadPath, the file name is used as given, not encoded.
        apkPath = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 193) + filename;

        // Below API 24, external storage is used instead; if that lookup throws, the cache-dir
        // path is kept.
        if (Build.VERSION.SDK_INT < 24) {
            try {
                apkPath = Environment.getExternalStorageDirectory().getPath()       //获取外部存储区域
                        + StringDecryptor.decode(new byte[]{}, 59) + StringDecryptor.decode(new byte[]{}, 138) + filename;
            } catch (Exception e) {
            }
        }

        return apkPath;

    }//getTempFilePath ends

    public static String getDownloadPath(Context context, String filename) {   //下载路径
        String apkPath = "";

        if (null == context || TextUtils.isEmpty(filename)) {
            return apkPath;
        }

        apkPath = context.getCacheDir() + StringDecoder.decode(new byte[]{}, 110) + encodeFileName(filename);

        if (Build.VERSION.SDK_INT < 24) {
            try {
                apkPath = Environment.getExternalStorageDirectory().getPath()
                        + StringDecoder.decode(new byte[]{}, 211) + StringDecoder.decode(new byte[]{}, 4) + encodeFileName(filename);
            } catch (Exception e) {
            }
        }

        return apkPath;
    }

    public static String encodeFileName(String clickUrl) {   //文件编码
        // This default is returned when encoding throws, for example on a null clickUrl.
        String encodefileName = StringDecoder.decode(new byte[]{}, 152);
        try {
            // NO_WRAP keeps the Base64 text on a single line; getBytes uses the platform default
            // charset.
            encodefileName = new String(Base64.encode(clickUrl.getBytes(), Base64.NO_WRAP), StringDecryptor.decode(new byte[]{}, 46));
            encodefileName = encodefileName + StringDecryptor.decode(new byte[]{}, 253);
        } catch (Exception e) {
        }

        return encodefileName;
    }

    public static void clearStaleFiles(Context context) {   //清理缓存文件
        try {
            List<DownloadInfo> downloadList = DownloadManager.getInstance().queryDownloads(null, null, null);

            if (downloadList != null && downloadList.size() > 0) {
                List<String> filePathList = new ArrayList<String>();
                for (DownloadInfo downloadInfo : downloadList) {
                    // 2*24*3600*1000 = 172,800,000 ms, two days, which still fits in an int. Older
                    // records are cancelled and their files deleted; newer records' file paths are
                    // kept.
                    if ((System.currentTimeMillis() - downloadInfo.getLastMod()) > (2 * 24 * 3600 * 1000)) { //3600 * 1000) 一小时
                        DownloadManager.getInstance().cancel(downloadInfo.getId());     //删除缓存文件
                        deleteFile(downloadInfo.getFileName() + StringDecryptor.decode(new byte[]{}, 54));
                        deleteFile(downloadInfo.getFileName());
                    } else {
                        filePathList.add(downloadInfo.getFileName());
                    }
                }

                // Orphan scanning happens only when the library returned at least one record; with
                // an empty list nothing in the directory is touched.
                if (context != null) {
                    File file = new File(context.getCacheDir() + StringDecryptor.decode(new byte[]{}, 198));
                    File[] files = file.listFiles();
                    File singleFile = null;
                    String filePath = null;
                    boolean fileClean = false;
                    if (files != null) {
                        for (File file1 : files) {
                            singleFile = file1;
                            filePath = singleFile.getAbsolutePath();

                            for (String pathTmp : filePathList) {
                                // A file survives when its absolute path equals a kept record's
                                // file name, or that name plus the temp-file suffix; everything
                                // else in the directory is deleted.
                                if (!TextUtils.isEmpty(pathTmp) && (pathTmp.equals(filePath) || (pathTmp + StringDecoder.decode(new byte[]{}, 35)).equals(filePath))) {
                                    fileClean = true;
                                    break;
                                }
                            }

                            if (!fileClean) {
                                singleFile.delete();
                            }

                            // Reset for each file so one kept file does not protect the next.
                            fileClean = false;
                        }
                    }

                }
            }
        } catch (Exception e) {

        }
    }


}//DownloadUtils ends
