package com.vivo.mobilead.unified.base.nativeview;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.VideoView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AppInfo;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.overlay.WebCallback;

/**
 * The video widget templates register under id 8005, backed by a VideoView: load plays the ad's
 * video (its bid material's video URL) once it is ready if auto-play is on, muted or not as set.
 * The builder's mode is the VideoView's own (the video fits the view).
 */
public class PlayerView extends NativeViewBase {
    private final VideoView videoView;
    private MediaPlayer mediaPlayer;
    private boolean autoPlay;
    private boolean muted;
    private WebCallback listener;

    public PlayerView(VafContext context, ViewCache viewCache, boolean muted) {
        super(context, viewCache);
        this.muted = muted;
        videoView = new VideoView(context.forViewConstruction());
        __mNative = videoView;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                setSound(PlayerView.this.muted);
                if (autoPlay) {
                    videoView.start();
                }
            }
        });
    }

    public void load(AdConfig adConfig, String sourceId, BackUrlInfo backUrlInfo, int adPosition, int displayMode) {
        AppInfo bidInfo = adConfig != null ? adConfig.getBidInfo() : null;
        if (bidInfo != null && !TextUtils.isEmpty(bidInfo.getVideoUrl())) {
            videoView.setVideoURI(Uri.parse(bidInfo.getVideoUrl()));
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSound(boolean mute) {
        this.muted = mute;
        if (mediaPlayer != null) {
            float volume = mute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setListener(WebCallback listener) {
        this.listener = listener;
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            resume();
        } else {
            pause();
        }
    }

    public void resume() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public void setPosition(int position) {
        seekTo(position);
    }

    public void stop() {
        videoView.stopPlayback();
    }

    public void destroy() {
        stop();
        mediaPlayer = null;
    }

    public static class PlayerViewBuilder implements ViewBase.IBuilder {
        private boolean muted;

        public PlayerViewBuilder setMode(int mode) {
            return this;
        }

        public PlayerViewBuilder setMuted(boolean muted) {
            this.muted = muted;
            return this;
        }

        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new PlayerView(context, viewCache, muted);
        }
    }

    public static class Builder extends PlayerViewBuilder {
    }
}
