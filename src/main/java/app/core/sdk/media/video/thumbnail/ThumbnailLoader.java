package app.core.sdk.media.video.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ad.net.util.LogUtil;
import app.core.sdk.media.video.base.component.ThumbnailView;

/**
 * Reads a video's first frame off the main thread and shows it in a ThumbnailView.
 */
public class ThumbnailLoader {

    private static final ThumbnailLoader INSTANCE = new ThumbnailLoader();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ThumbnailLoader getInstance() {
        return INSTANCE;
    }

    public void load(final String url, final ThumbnailView view) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap frame = firstFrame(url);
                if (frame == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        view.setImageBitmap(frame);
                    }
                });
            }
        });
    }

    private Bitmap firstFrame(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            return retriever.getFrameAtTime(0);
        } catch (Exception e) {
            LogUtil.logException("thumbnail of " + url + " failed", e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
