/*
 * Shows a single download-progress notification that one download at a time may own, as a lazily
 * created singleton. init must run first to store the Context and NotificationManager; until then
 * showProgress returns without doing anything. showProgress claims the notification for a caller's
 * owner tag, creates the channel (Android 8+) and builder once, picks a large icon, then reposts
 * notification id 11 with the new percentage. cancelNotification removes id 11 and clears the
 * owner tag so another download can claim it.
 */
package com.vivo.mobilead.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.yq.mmmjgd.vivo.R;

import stringguard.runtime.core.crypto.text.StringDecoder;
import stringguard.runtime.core.crypto.text.StringDecryptor;

public class DownloadNotifier {              //关于通知栏的设置
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile DownloadNotifier instance;
    private NotificationManager notificationManager;
    private Notification.Builder builder;
    private Context context;
    /**
     * Empty means no download owns the notification; the first showProgress call with a tag claims
     * it.
     */
    private String ownerTag = "";
    private NotificationChannel channel;
    private Bitmap largeIcon;
    private String iconUrl;

    private DownloadNotifier() {
    }

    public static DownloadNotifier getInstance() {
        if (instance == null) {
            synchronized (DownloadNotifier.class) {
                if (instance == null) {
                    instance = new DownloadNotifier();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {   //初始化
        notificationManager = (NotificationManager) context.getSystemService(StringDecryptor.decode(new byte[]{}, 123));
        this.context = context;
    }

    public void showProgress(float progress, String url, String ownerTag) {   //展示下载进度
        if (notificationManager == null || context == null) {
            return;
        }
        // While one tag owns the notification, calls with any other tag are ignored: with owner
        // "A", a call for "B" shows nothing until cancelNotification resets the tag.
        if (!TextUtils.isEmpty(this.ownerTag) && !this.ownerTag.equals(ownerTag)) {  //通知已被其他下载占用
            return;
        }
        this.ownerTag = ownerTag;

        // The channel is created once and kept; lights, vibration and sound are off so frequent
        // progress updates stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel == null) {  //安卓8.0以上
            channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, 62),
                    StringDecryptor.decode(new byte[]{}, 228),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(StringDecoder.decode(new byte[]{}, 192));
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        // The builder is reused across calls, so later updates only change the icon, title and
        // progress.
        if (builder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(context, StringDecoder.decode(new byte[]{}, 103));
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setAutoCancel(false)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.vivo_module_ad_download)
                    .setPriority(Notification.PRIORITY_DEFAULT);
        }

        // The cached bitmap is looked up again only when a new, non-empty icon URL arrives.
        if (!TextUtils.isEmpty(url) && !url.equals(iconUrl)) {
            iconUrl = url;
            largeIcon = CacheManager.getInstance().getBitmap(iconUrl);
        }

        // Fallback order is a second cache lookup, then a bitmap from the app's assets.
        if (largeIcon == null) {
            largeIcon = CacheManager.getInstance().getBitmap(iconUrl);
            if(largeIcon == null){
                largeIcon = AssetDrawableLoader.loadBitmap(context, StringDecoder.decode(new byte[]{}, 9));
            }
            builder.setLargeIcon(largeIcon);
        }

        if (builder != null && notificationManager != null) {
            // Progress is truncated, not rounded: 42.9 shows as 42, on a bar whose maximum is 100.
            builder.setContentTitle(StringDecoder.decode(new byte[]{}, 139) + (int) progress + StringDecryptor.decode(new byte[]{}, 58));
            builder.setProgress(100, (int) progress, false);
            // Using the fixed id 11 makes each update replace the previous notification instead of
            // stacking.
            notificationManager.notify(11, builder.build());
        }
    }

    public void cancelNotification() {   //关闭通知栏
        if (notificationManager != null) {
            notificationManager.cancel(11);
        }
        // Cleared even when init never ran, so ownership is always released.
        ownerTag = "";
    }
}
