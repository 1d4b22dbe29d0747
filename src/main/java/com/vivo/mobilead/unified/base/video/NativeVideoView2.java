package com.vivo.mobilead.unified.base.video;

import android.content.Context;
import android.graphics.Outline;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.player.VideoPlaybackListener;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.bridge.MediaListenerProxy;
import com.vivo.mobilead.util.thread.SafeRunnable;

/**
 * Plays a native ad's video (its bid info's video url) in a view with rounded corners, telling its media
 * listener and playback callback the start, progress (each second), completion and errors; a tap on it
 * is the ad's click. Without audio focus (false) the video plays without taking the focus.
 */
public class NativeVideoView2 extends FrameLayout {
    private final VideoView videoView;
    private MediaListenerProxy mediaListener;
    private VideoPlaybackListener videoViewCallback;
    private boolean completed;
    private boolean showSmallEndingCardStyle;

    private final SafeRunnable progressTask = new SafeRunnable() {
        @Override
        public void safelyRun() {
            if (videoView.isPlaying()) {
                if (mediaListener != null) {
                    mediaListener.onProgress(videoView.getCurrentPosition(), videoView.getDuration());
                }
                if (videoViewCallback != null) {
                    videoViewCallback.onProgress(videoView.getCurrentPosition(), videoView.getDuration());
                }
                postDelayed(this, 1000);
            }
        }
    };

    public NativeVideoView2(Context context, final int radius) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completed = true;
                if (mediaListener != null) {
                    mediaListener.onVideoCompletion();
                }
                if (videoViewCallback != null) {
                    videoViewCallback.onVideoCompletion();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mediaListener != null) {
                    mediaListener.onVideoError(new VivoAdError(what, "video error " + what + "/" + extra));
                }
                if (videoViewCallback != null) {
                    videoViewCallback.onError(what, extra, "video error");
                }
                return true;
            }
        });
    }

    public void bindAd(AdConfig adConfig, String sourceAppend, String tag, Boolean audioFocus) {
        if (Boolean.FALSE.equals(audioFocus) && Build.VERSION.SDK_INT >= 26) {
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        }
        if (adConfig != null && adConfig.getBidInfo() != null) {
            videoView.setVideoPath(adConfig.getBidInfo().getVideoUrl());
        }
    }

    public void play() {
        completed = false;
        videoView.start();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
        if (videoViewCallback != null) {
            videoViewCallback.onVideoStart();
        }
        removeCallbacks(progressTask);
        post(progressTask);
    }

    public void pause() {
        videoView.pause();
        removeCallbacks(progressTask);
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
        if (videoViewCallback != null) {
            videoViewCallback.onVideoPause();
        }
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setMediaListener(MediaListenerProxy mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoViewCallback(VideoPlaybackListener videoViewCallback) {
        this.videoViewCallback = videoViewCallback;
    }

    public void setBtnClickListener(final AdWidgetClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWidgetClick(v, new AdModel().withView(v));
                }
            }
        });
    }

    /** Whether the end of playback shows the small card's ending style. */
    public void setShowSmallEndingCardStyle(boolean showSmallEndingCardStyle) {
        this.showSmallEndingCardStyle = showSmallEndingCardStyle;
    }
}
