/*
 * Plays a video from a path with MediaPlayer, draws it on this TextureView's surface, and reports
 * player and surface events to a VideoListener through BannerController methods. Playback starts
 * only when three flags are all set: videoPrepared (from onPrepared), playRequested (from play())
 * and surfaceAvailable (from openVideo). Whichever of the three arrives last starts playback;
 * onPrepared and openVideo do so by posting play() to the attached Handler. attachHandler must
 * come before surface callbacks, and hide() or resume() must create the MediaPlayer before
 * setDataSource, which resets it and calls prepareAsync. show() releases the player but keeps the
 * surface, and free() releases both.
 */
package app.video.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import ad.net.util.LogUtil;
import app.ad.banner.BannerController;
import app.ad.banner.VideoListener;

import java.util.concurrent.atomic.AtomicBoolean;

/*
 * 基于 TextureView 与 MediaPlayer 的视频播放.
 */
public class TextureVideoPlayer extends TextureView implements BannerController, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnInfoListener,
        TextureView.SurfaceTextureListener {

    /**
     * Log tag for every LogUtil call in this class.
     */
    private String tag = TextureVideoPlayer.class.getSimpleName();
    /**
     * The player, texture and Surface are volatile so that a write made on one thread, such as a
     * surface callback, is seen by a handler-posted task on another.
     */
    private volatile MediaPlayer mediaPlayer;
    private volatile SurfaceTexture surfaceTexture;
    private volatile Surface surface;
    /**
     * Set by openVideo once the Surface is attached to the player; cleared on surface destroy and
     * by free().
     */
    private final AtomicBoolean surfaceAvailable = new AtomicBoolean(false);
    /**
     * Set by play(); cleared by resetPlaybackFlags and on surface destroy, so a fresh play() is
     * needed after either.
     */
    private final AtomicBoolean playRequested = new AtomicBoolean(false);
    /**
     * Set only after setDataSource succeeds and cleared by show(); isReady reports it.
     */
    private final AtomicBoolean dataSourceSet = new AtomicBoolean(false);
    /**
     * Set by onPrepared; cleared when the player is released or the flags are reset, so
     * getDuration and play() wait for a new prepare.
     */
    private final AtomicBoolean videoPrepared = new AtomicBoolean(false);
    /**
     * When null, postPlay and the openVideo post in onSurfaceTextureAvailable do nothing, so
     * deferred starts are dropped.
     */
    private Handler handler;
    private final VideoListener listener;

    public TextureVideoPlayer(Context context, VideoListener listener) {
        super(context);
        LogUtil.logInfo(tag, "construct " + describeLooper());
        this.listener = listener;
        // Surface callbacks drive openVideo, which attaches the Surface to the player.
        setSurfaceTextureListener(this);
    }

    /*
     * 设置数据源前重置播放器, 重置失败时重新创建播放器
     */
    private void resetMediaPlayer() {
        LogUtil.logInfo(tag, "resetBeforeSetDataSourceAsync");
        try {
            if (mediaPlayer == null) {
                LogUtil.logInfo(tag, "mMediaPlayer is null");
                return;
            }
            // reset returns the player to the idle state so setDataSource can be called on it
            // again; if that throws, hide() builds a new MediaPlayer in its place.
            mediaPlayer.reset();
        } catch (Throwable e) {
            hide();
        }
    }

    /**
     * 打开视频
     */
    private void openVideo() {
        if (surfaceTexture == null) {
            LogUtil.logInfo(tag, "SurfaceTexture is not available, can't open video.");
            return;
        }
        if (mediaPlayer == null) {
            LogUtil.logInfo(tag, "MediaPlayer is null, can't open video.");
            return;
        }

        // The Surface is wrapped around the texture only once and reused afterwards.
        if (surface == null) {
            surface = new Surface(surfaceTexture);
        }
        mediaPlayer.setSurface(surface);
        surfaceAvailable.set(true);
        // openVideo also checks dataSourceSet. Example: play() ran and onPrepared already fired,
        // so the texture arriving now is the last missing piece and starts playback.
        if (dataSourceSet.get() && playRequested.get() && videoPrepared.get()) {
            LogUtil.logInfo(tag, "SurfaceTexture is available and play() was called.");
            postPlay();
        }
    }

    /**
     * Release Media Player
     */
    private void releaseMediaPlayer(boolean free) {
        LogUtil.logInfo(tag, "releaseMediaPlayer: " + free);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            videoPrepared.set(false);
        } else {
            LogUtil.logInfo(tag, "mMediaPlayer is null");
        }
        // With free false the texture and Surface are kept, so a later player can draw on the same
        // surface without a new texture callback.
        if (free) {
            surfaceTexture = null;
            surfaceAvailable.set(false);
            if (surface != null) {
                surface.release();
                surface = null;
            }
        }
    }

    private String describeLooper() {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            // The thread id is only used in log lines, to show which thread ran the constructor or
            // a callback.
            return "# " + looper.getThread().getId();
        } else {
            return "# null id";
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        LogUtil.logInfo(tag, "onInfo: what = " + what);
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                listener.onPause();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                listener.onFinish();
                break;
        }
        // Returning false reports the info as not handled.
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        LogUtil.logInfo(tag, "onError: what = " + what + ", extra = " + extra);
        listener.onError(what, new Exception(extra + ""));
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtil.logInfo(tag, "onPrepared");
        listener.onBuffer(mp.getVideoWidth(), mp.getVideoHeight());
        videoPrepared.set(true);
        // play() records the request first. Example: play() runs before prepare finishes and
        // returns early; onPrepared then sees playRequested and surfaceAvailable, posts play(),
        // and this time both checks pass and start() runs.
        if (playRequested.get() && surfaceAvailable.get()) {
            LogUtil.logInfo(tag, "Player is prepared and play() was called.");
            postPlay();
        }
    }

    private void resetPlaybackFlags() {
        videoPrepared.set(false);
        playRequested.set(false);
    }

    private void postPlay() {
        // With no handler the start is skipped, and nothing retries it until play() is called
        // again.
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                play();
            }
        });
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        LogUtil.logInfo(tag, "onSeekComplete: " + mp.getCurrentPosition());
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        LogUtil.logInfo(tag, "onVideoSizeChanged: width = " + width + ", height = " + height);
        listener.onProgress(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        LogUtil.logInfo(tag, "onCompletion");
        listener.onResume();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        LogUtil.logInfo(tag, "onSurfaceTextureAvailable: width = " + width + ", height = " + height + describeLooper());
        // The first texture is kept. On API 16 and up, the kept texture is put back into the view
        // so the existing Surface still draws into it. Below 16, the old texture and Surface are
        // released and a new Surface is built on the new texture.
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surfaceTexture;
        } else {
            if (Build.VERSION.SDK_INT >= 16) {
                setSurfaceTexture(this.surfaceTexture);
            } else {
                this.surfaceTexture.release();
                this.surfaceTexture = surfaceTexture;
                if (surface != null) {
                    surface.release();
                }
                surface = new Surface(this.surfaceTexture);
            }
        }
        listener.onClose();
        // openVideo is posted rather than called directly, so it runs on the handler's thread.
        if (handler == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                openVideo();
            }
        });
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        LogUtil.logInfo(tag, "onSurfaceTextureDestroyed");
        listener.onLoad();
        // Clearing both flags stops the surface from triggering a start until the surface comes
        // back and play() is called again.
        playRequested.set(false);
        surfaceAvailable.set(false);
        // TextureView releases the texture itself only when this returns true, which happens only
        // after free() has cleared the field; otherwise the texture survives for reuse in
        // onSurfaceTextureAvailable.
        return (this.surfaceTexture == null);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void show() {
        LogUtil.logInfo(tag, "releaseAndRemainLastFrame");
        // The player is released without freeing the texture or Surface, so the last drawn frame
        // stays on screen. isReady turns false until a new source is set.
        releaseMediaPlayer(false);
        dataSourceSet.set(false);
    }

    @Override
    public void hide() {
        LogUtil.logInfo(tag, "initPlayer " + describeLooper());
        // The new player gets all six listeners from this object. If the surface is already
        // attached, it is set on the player at once instead of waiting for openVideo.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnInfoListener(this);
        if (surfaceAvailable.get() && surface != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public boolean isVisible() {
        // True only while a MediaPlayer instance exists.
        return mediaPlayer != null;
    }

    @Override
    public void attachHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer == null) {
            LogUtil.logInfo(tag, "mMediaPlayer is null");
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        if (mediaPlayer == null) {
            LogUtil.logInfo(tag,"mMediaPlayer is null");
            return 0;
        } else if (!videoPrepared.get()) {
            LogUtil.logInfo(tag, "mIsVideoPrepared is false");
            return 0;
        }

        return mediaPlayer.getDuration();
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer == null) {
            LogUtil.logInfo(tag,"isPlaying false, mMediaPlayer is null");
            return false;
        }
        boolean isPlaying = mediaPlayer.isPlaying();
        LogUtil.logInfo(tag, "isPlaying " + isPlaying);
        return isPlaying;
    }

    @Override
    public void setOffset(float leftVolume, float rightVolume) {
        LogUtil.logInfo(tag, "setVolume: leftVolume = " + leftVolume + ", rightVolume = " + rightVolume);
        try {
            if (mediaPlayer == null) {
                LogUtil.logInfo(tag,"mMediaPlayer is null");
                return;
            }
            mediaPlayer.setVolume(leftVolume, rightVolume);
        } catch (Exception e) {
            LogUtil.logException(e.getMessage(), e);
        }
    }

    @Override
    public void free() {
        LogUtil.logInfo(tag, "free");
        releaseMediaPlayer(true);
    }

    /**
     *   Reset the Media Player.
     */
    @Override
    public void pause2() {
        LogUtil.logInfo(tag,"reset");
        try {
            if (null == mediaPlayer) {
                LogUtil.logInfo(tag,"mMediaPlayer is null");
                return;
            }
            mediaPlayer.reset();
        } catch (Throwable e) {
            LogUtil.logException(e.getMessage(), e);
        }
    }


    /**
     *  Set Media Player playback speed.
     */
    @Override
    public void setSpeed(float speed) {
        LogUtil.logInfo(tag, "setSpeed: speed = " + speed);
        try {
            // PlaybackParams needs API 23; on older devices the speed is ignored silently.
            if(Build.VERSION.SDK_INT < 23) {
                return;
            }
            if (mediaPlayer == null) {
                LogUtil.logInfo(tag,"mMediaPlayer is null");
                return;
            }
            PlaybackParams playbackParams = mediaPlayer.getPlaybackParams();
            playbackParams.setSpeed(speed);
            mediaPlayer.setPlaybackParams(playbackParams);
        } catch (Exception e) {
            LogUtil.logException("MediaPlayer set speed on error", e);
        }
    }


    @Override
    public void resume() {
        LogUtil.logInfo(tag, "restorePlayer");
        // Creates a player if none exists, otherwise resets it; then clears the prepared and
        // requested flags so a new setDataSource and play() are required. dataSourceSet is left as
        // it was.
        if (mediaPlayer == null) {
            hide();
        } else {
            resetMediaPlayer();
        }
        resetPlaybackFlags();
    }

    @Override
    public boolean isReady() {
        // Reports that a source was accepted, not that it is prepared.
        return dataSourceSet.get();
    }

    @Override
    public int getPlayerType() {
        return 1;
    }

    /**
     * Pause the video on Media Player.
     */
    @Override
    public void pause() {
        LogUtil.logInfo(tag,"pause");
        if (mediaPlayer == null) {
            LogUtil.logInfo(tag,"mMediaPlayer is null");
            return;
        }
        mediaPlayer.pause();
    }



    @Override
    public void play() {
        LogUtil.logInfo(tag, "play");
        playRequested.set(true);
        if (!videoPrepared.get()) {
            LogUtil.logInfo(tag, "play() was called but video is not prepared yet, waiting.");
            return;
        }
        if (!surfaceAvailable.get()) {
            LogUtil.logInfo(tag, "play() was called but SurfaceTexture is not available yet, waiting.");
            return;
        }
        // The listener is told through onSkip before start() is called.
        listener.onSkip();
        mediaPlayer.start();
    }

    @Override
    public void seekTo(int i) {
        LogUtil.logInfo(tag,"seekTo = " + i);
        if (mediaPlayer == null) {
            LogUtil.logInfo(tag,"mMediaPlayer is null");
            return;
        }
        mediaPlayer.seekTo(i);
    }

    @Override
    public void setDataSource(String path) {
        LogUtil.logInfo(tag,"setDataSource: path = " + path);
        // The flags are cleared first so an earlier play() request cannot start the new source on
        // its own.
        resetPlaybackFlags();
        try {
            // Without a player from hide() or resume(), the path is ignored and dataSourceSet
            // keeps its previous value.
            if (mediaPlayer == null) {
                LogUtil.logInfo(tag,"mMediaPlayer is null");
                return;
            }
            resetMediaPlayer();
            mediaPlayer.setDataSource(path);
            dataSourceSet.set(true);
            // Preparation is asynchronous, and onPrepared later sets videoPrepared.
            mediaPlayer.prepareAsync();
        } catch(Exception e) {
            LogUtil.logException(e.getMessage(), e);
            // Any failure while setting or preparing the source is reported with code 5003.
            listener.onError(5003, e);
        }
    }
}
