/*
 * A view that wraps a single AdVideoView child and forwards most calls to it, while drawing a
 * still cover image on top until the child reports it is prepared. The cover's file path is set
 * through setSource, decoded lazily during drawing and kept in a shared field. The
 * CoverReleaseListener passed to the child at construction recycles that bitmap once rendering
 * starts and requests a redraw. Sizing and layout simply adopt the child's measured size and
 * stretch it over the whole view.
 */
package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.ViewGroup;

import com.zk.adengine.lk_sdk.SdkContext;
import com.zk.adengine.lk_sdk.interfaces.NamedHandler;

import org.xmlpull.v1.XmlPullParser;

public class VideoCoverView extends ViewGroup implements NamedHandler {
    private SdkContext config;
    private AdVideoView player;
    private String mediaPath;
    private Bitmap cover;

    public MediaPlayer getMediaPlayer() {
        return player.getMediaPlayer();
    }

    public VideoCoverView(SdkContext sdk) {
        super(sdk.context);
        config = sdk;

        // The listener is an inner class, so it can reach this view's cover field and handler.
        player = new AdVideoView(sdk, new CoverReleaseListener());
        addView(player);
    }

    public void setOptions(boolean shouldPlay, boolean shouldLoop) {
        player.setPlayingState(shouldPlay, shouldLoop);
    }

    public float getPosition() {
        return player.getYValue();
    }

    public void release() {
        if (player != null) {
            // Afterwards player is null, and every other method dereferences it without a check,
            // so only release may be called again.
            player.detach();
            player = null;
        }
    }

    public void prepare(String path, int startAt, String onStart, String onPause, String onEnd) {
        player.configure(path, startAt, onStart, onPause, onEnd);
    }

    public float getDuration() {
        return player.getProgress();
    }

    public void setSource(String src) {
        // The two parts are joined with no separator, so "res/" plus "a.png" gives "res/a.png";
        // until this is called, mediaPath is null and no cover is drawn.
        mediaPath = config.resourcePath + src;
    }

    public int getVideoWidth() {
        return player.getOrder();
    }

    public float getVolume() {
        return player.getWidthValue();
    }

    @Override
    public void onOpen(String s) {

    }

    public void setVolumeLevel(float volume) {
        player.setVolume(volume);
    }

    // Draws the cover image over the whole view until the video has been prepared.
    @Override
    public void dispatchDraw(Canvas canvas) {
        // The child is drawn first so the cover lands on top of it.
        super.dispatchDraw(canvas);

        if (!player.prepared && mediaPath != null) {
            if (cover == null) {
                // Decoded once and cached; if decoding yields null, it is retried on every draw
                // until prepared.
                cover = BitmapFactory.decodeFile(mediaPath);
            }
            if (cover != null) {
                canvas.drawBitmap(cover,
                        null,
                        new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight()),
                        null);
            }
        }
    }

    @Override
    public void onClose(String s) {

    }

    @Override
    public void onError(String s) {
        player.setPlaybackState(s);
    }

    @Override
    public String getName() {
        return player.getName();
    }

    public boolean parseAttributes(XmlPullParser parser, String feature) {
        return player.parseAttributes(parser);
    }

    public float getDurationMs() {
        return player.getXValue();
    }

    public float getProgress() {
        return player.getHeightValue();
    }

    public void stop() {
        player.stop();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        player.layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        player.measure(widthMeasureSpec, heightMeasureSpec);
        // The spec is passed through unchanged, so this view is exactly the child's size.
        setMeasuredDimension(player.getMeasuredWidth(), player.getMeasuredHeight());
    }

    public void start() {
        player.attach();
    }

    public void setMuted(boolean muted) {
        player.setMuted(muted);
    }

    public class CoverReleaseListener implements AdVideoView.RenderStartListener {

        @Override
        public void onRenderStart() {
            // Recycling frees the pixels right away, and nulling the field keeps dispatchDraw from
            // drawing a recycled bitmap.
            if (cover != null && !cover.isRecycled()) {
                cover.recycle();
                cover = null;
            }
            // getHandler is null while the view is detached, in which case no redraw is requested.
            Handler handler = getHandler();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                },0);
            }
        }
    }
}
