package ad.net.sdk.core.common.image;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import ad.net.util.CacheFileUtil;
import ad.net.util.ImageDecoder;
import ad.net.util.LogUtil;
import ad.net.util.TaskExecutor;
import ad.net.util.ThreadPools;

/**
 * 图片加载：下载到缓存目录，解码后显示到 ImageView
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";
    private static final ImageLoader INSTANCE = new ImageLoader();

    public interface Callback {
        void onLoaded(String url, Bitmap bitmap);
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * 后台预取图片到缓存
     *
     * @param url   图片地址
     * @param key   缓存键
     * @param flags 预留标志
     */
    public void loadImage(final String url, final String key, int flags) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadPools.cachedPool.execute(new Runnable() {
            @Override
            public void run() {
                fetch(url, TextUtils.isEmpty(key) ? url : key);
            }
        });
    }

    /**
     * 先显示占位图，再在后台加载图片并回到主线程显示
     */
    public void displayImage(final String url, final ImageView imageView, final Callback callback, Bitmap placeholder) {
        if (imageView == null) {
            return;
        }
        if (placeholder != null) {
            imageView.setImageBitmap(placeholder);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadPools.cachedPool.execute(new Runnable() {
            @Override
            public void run() {
                File file = fetch(url, url);
                final Bitmap bitmap = file != null ? ImageDecoder.loadFile(file, imageView) : null;
                TaskExecutor.post3(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        }
                        if (callback != null) {
                            callback.onLoaded(url, bitmap);
                        }
                    }
                });
            }
        });
    }

    private File fetch(String url, String key) {
        File file = new File(CacheFileUtil.getRootCacheDir(), CacheFileUtil.getHashedName(key));
        if (file.exists() && file.length() > 0) {
            return file;
        }
        try {
            URLConnection connection = new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            File temp = new File(file.getParentFile(), file.getName() + ".tmp");
            if (CacheFileUtil.copyStreamToFile(in, temp) && CacheFileUtil.moveFile(temp, file)) {
                return file;
            }
        } catch (Exception e) {
            LogUtil.logInfo(TAG, "load " + url + ": " + e);
        }
        return null;
    }
}
