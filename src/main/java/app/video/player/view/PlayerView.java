/*
 * A video player view that layers a thumbnail, a thin bottom progress bar, a centred play/pause
 * button and a loading indicator over the base video view, and keeps them in step with a player
 * supplied through setVideoPlayer. Player events reach the inner VideoEventListener, which changes
 * visibility directly and posts numbered messages to PlayerHandler. The handler runs a 500 ms
 * progress-refresh loop while playing, hides the play button three seconds after it is shown,
 * redraws the play/pause icon and disables the view after an error. Most UI work is skipped until
 * a player is set, because nearly every step checks videoPlayer for null.
 */
package app.video.player.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import app.core.sdk.media.video.audio.VolumeObserver;
import app.core.sdk.media.video.base.component.BaseVideoView;
import app.core.sdk.media.video.base.component.ElevationState;
import app.core.sdk.media.video.base.component.PlayerComponent;
import app.core.sdk.media.video.base.component.ThumbnailView;
import app.video.view.VideoEventListener;
import app.video.view.LegacyStateBuilder;
import app.video.view.VideoState;
import app.core.sdk.media.video.event.EventData;
import app.core.sdk.media.video.thumbnail.ThumbnailLoader;
import app.core.sdk.media.video.ui.LineProgressView;
import app.core.sdk.media.video.ui.LoadingView;
import ad.net.util.ViewUtils;

/**
 * 播放器综合View
 */

public class PlayerView extends BaseVideoView
        implements BaseVideoView.Controller, PlayerComponent, VolumeObserver.Listener {

    /**
     * Kept so that the same Context is used to register the volume observer on attach and to
     * unregister it on detach.
     */
    private final Context context;
    /**
     * Built with this view as its listener, so volume changes arrive in onVolumeChanged.
     */
    private final VolumeObserver measureHelper;
    /**
     * Null until setVideoPlayer is called; every use checks for null first.
     */
    private LegacyStateBuilder videoPlayer;
    private View.OnClickListener playClickListener;
    private LineProgressView progressBar;
    private LoadingView controlPanel;
    private ImageView playButton;
    private String videoUrl;
    /**
     * Read only when playback completes, to decide whether to schedule the play button's
     * auto-hide.
     */
    private boolean autoPlay = true;
    private ThumbnailView thumbnailView;
    /**
     * Read on both attach and detach, so it should be set before the view is attached for register
     * and unregister to pair up.
     */
    private boolean listenNetwork;
    /**
     * Tracks whether the play button is visible; isShown returns this flag rather than real view
     * visibility.
     */
    private boolean playButtonShown;
    private PlayerStateListener playerStateListener;
    /**
     * Set from the constructor and decides whether the thumbnail reappears after an error,
     * completion or stop; pausing uses thumbnailShown instead.
     */
    private boolean thumbnailVisible;
    /**
     * 46 dp converted to pixels, used as the side of both the square play button and the loading
     * view.
     */
    private int controlHeight;
    /**
     * When false, buffering events leave the loading view hidden.
     */
    private boolean controlsShown;
    private boolean progressBarVisible;
    private boolean thumbnailShown;
    /**
     * True between buffering start and buffering end, so setControlsShown can show the spinner at
     * once if it is enabled mid-buffer.
     */
    private boolean started;
    private VideoEventListener videoEventListener;
    private Context appContext;
    private final Handler handler;
    private ProgressListener progressListener;

    /**
     * Delegates with both the progress bar and the thumbnail enabled.
     */
    public PlayerView(Context context, int videoPlayerId, String url) {
        this(context, videoPlayerId, url, true, true);
    }

    /**
     * The listeners created here use handler, which is assigned afterwards; this works because
     * they only run once a player delivers events. appContext must be set before initSizes, and
     * initSizes must run before initViews, because addPlayButton sizes the button from
     * controlHeight.
     */
    public PlayerView(Context context, int videoPlayerId, String url, boolean hasProgressBar, boolean isShowThumbnail) {
        super(context);
        // Reports the playing state as it was before the toggle, then toggles and shows the button
        // again with a fresh 3000 ms hide timer.
        this.playClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerStateListener != null && videoPlayer != null) {
                    playerStateListener.onPlayStateChanged(videoPlayer.isPlaying());
                }
                togglePlayback();
                delayHideControls(3 * 1000, false);
            }
        };
        this.videoEventListener = new VideoEventListener() {
            @Override
            public void onVideoError(int p1, Exception p2) {
                // Posts message 10003, which makes the handler disable the whole view.
                handler.sendEmptyMessage(10003);

                if (playerStateListener != null) {
                    playerStateListener.onVideoError(p1, p2);
                }

                if (null != thumbnailView && thumbnailVisible) {
                    thumbnailView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBufferingStart() {
                // Stops the progress loop so the bar does not tick while playback is stalled.
                handler.removeMessages(10002);
                started = true;
                if (controlsShown && controlPanel != null) {
                    controlPanel.setVisibility(View.VISIBLE);
                    controlPanel.startLoading();
                }
                if (playerStateListener != null) {
                    playerStateListener.onStarted(true);
                }
            }

            @Override
            public void onBufferingUpdate() {
                if (playerStateListener != null) {
                    playerStateListener.onBufferingUpdate();
                }
            }

            @Override
            public void onBufferingEnd() {
                // Restarts the progress loop that buffering start removed.
                handler.sendEmptyMessage(10002);
                started = false;
                if (controlsShown && controlPanel != null) {
                    controlPanel.stopLoading();
                    controlPanel.setVisibility(INVISIBLE);
                }
                if (playerStateListener != null) {
                    playerStateListener.onStarted(false);
                }
            }

            @Override
            public void onVideoComplete() {
                // Stops the loop and forces the bar to 100, because the last periodic tick may
                // have read a position short of the end.
                handler.removeMessages(10002);

                if (null != progressBar) {
                    progressBar.setProgress(100);
                }

                if (playerStateListener != null) {
                    playerStateListener.onVideoComplete();
                }

                if (null != thumbnailView && thumbnailVisible) {
                    thumbnailView.setVisibility(View.VISIBLE);
                }

                // Shows the button and schedules its hide, unless the player is in ERROR or
                // UNINITIALIZED state.
                if (autoPlay) {
                    delayHideIfPlaying(true);
                }
            }

            @Override
            public void onVideoPause() {
                // The thumbnail covers a paused frame only when setThumbnailShown(true, ...) was
                // called earlier.
                handler.removeMessages(10002);

                if (thumbnailShown && null != thumbnailView) {
                    thumbnailView.setVisibility(View.VISIBLE);
                }

                if (playerStateListener != null) {
                    playerStateListener.onVideoPause();
                }
            }

            @Override
            public void onVideoReady() {
                if (playerStateListener != null) {
                    playerStateListener.onVideoReady();
                }
            }

            @Override
            public void onVideoResume() {
                // Resume restarts the loop and always hides the thumbnail, whatever
                // thumbnailVisible says.
                handler.sendEmptyMessage(10002);

                if (null != thumbnailView) {
                    thumbnailView.setVisibility(View.INVISIBLE);
                }

                //State:Resume 更新playBtn
                updatePlayButton();
                if (playerStateListener != null) {
                    playerStateListener.onVideoResume();
                }
            }

            @Override
            public void onVideoStart() {
                // Same as resume: the loop restarts, the thumbnail is hidden and the icon is
                // redrawn.
                handler.sendEmptyMessage(10002);

                if (null != thumbnailView) {
                    thumbnailView.setVisibility(View.INVISIBLE);
                }

                if (playerStateListener != null) {
                    playerStateListener.onVideoStart();
                }

                //State:Start 更新playBtn
                updatePlayButton();
            }

            @Override
            public void onVideoStop() {
                // Like completion, but without scheduling the button's auto-hide.
                handler.removeMessages(10002);

                if (null != progressBar) {
                    progressBar.setProgress(100);
                }

                if (null != thumbnailView && thumbnailVisible) {
                    thumbnailView.setVisibility(View.VISIBLE);
                }

                if (playerStateListener != null) {
                    playerStateListener.onVideoStop();
                }
            }
        };

        // The handler keeps only a weak reference to this view, so queued messages do not keep it
        // alive.
        this.handler = new PlayerHandler(this);

        videoUrl = url;
        progressBarVisible = hasProgressBar;
        thumbnailVisible = isShowThumbnail;
        appContext = context.getApplicationContext();
        this.context = context;
        measureHelper = new VolumeObserver(this);

        // Sizes come first because initViews lays out the play button using controlHeight.
        initSizes();
        initViews();
    }

    /**
     * The thumbnail is created and loaded from videoUrl only once, and only if a URL was given;
     * with a null URL it never exists and all later thumbnail steps are skipped.
     */
    private void initThumbnail() {
        if (null == thumbnailView && null != videoUrl) {
            thumbnailView = new ThumbnailView(getContext());
            // Added before the progress bar and button, so those children draw above it in the
            // FrameLayout.
            FrameLayout.LayoutParams frameLayoutLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            frameLayoutLp.gravity = Gravity.CENTER;
            addView(thumbnailView, frameLayoutLp);
            ThumbnailLoader.getInstance().load(videoUrl, thumbnailView);
        }
        if (null != thumbnailView) {
            thumbnailView.setVisibility(thumbnailVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void initViews() {
        setBackgroundColor(Color.TRANSPARENT);
        setController(this);

        initThumbnail();

        addProgressBar();

        addPlayButton();
    }

    /**
     * A maximum of 100 makes the progress value a percentage.
     */
    private void addProgressBar() {
        if (progressBar == null) {
            progressBar = new LineProgressView(getContext());
            progressBar.setMax(100);
            progressBar.setRoundCorner(true);
            progressBar.setProgressColor(Color.parseColor("#66FFFFFF"));
            progressBar.setBackgroundColor(Color.parseColor("#33FFFFFF"));
        }

        progressBar.setVisibility(progressBarVisible ? View.VISIBLE : View.INVISIBLE);

        // A width of -1 is MATCH_PARENT, with a 2 dp strip anchored to the bottom edge.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, ViewUtils.dpToPx(appContext, 2));
        lp.gravity = Gravity.BOTTOM;

        addView(progressBar, lp);
    }

    /**
     * Play/pause toggle; the icon refresh (10004) runs 100 ms later and reads isPlaying at that
     * moment, and it is posted even when no player is set.
     */
    private void togglePlayback() {
        // toggle
        if (videoPlayer != null) {
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();
            } else {
                videoPlayer.play();
            }
        }

        // refresh UI
        handler.sendEmptyMessageDelayed(10004, 100);
    }

    private void initSizes() {
        controlHeight = ViewUtils.dpToPx(appContext, 46);

        ViewUtils.dpToPx(appContext, 56);
    }

    /**
     * Shows the pause bitmap while playing and the play bitmap otherwise.
     */
    private void updatePlayButton() {
        if (null != playButton && null != videoPlayer) {
            playButton.setImageBitmap(videoPlayer.isPlaying() ?
                    ElevationState.getPauseBitmap(appContext)
                    : ElevationState.getPlayBitmap(appContext));
        }
    }

    /**
     * type is the hide delay in milliseconds. For example, delayHideControls(3000, ...) makes the
     * button visible, redraws the icon after 100 ms and replaces any pending hide with one 3000 ms
     * away. A type of 0 schedules no hide but leaves any already queued hide in place.
     */
    private void showControls(int type, boolean force, long delayMillisecsUpdate) {
        if (!playButtonShown) {
            if (null != playButton) {
                playButtonShown = true;
                playButton.setVisibility(VISIBLE);
            }
        }

        // 刷新UI
        handler.sendEmptyMessageDelayed(10004, delayMillisecsUpdate);

        Message msg = handler.obtainMessage(10001);
        // type 为 0 时不安排自动隐藏, 按钮保持显示
        if (type != 0) {
            // 避免堆积刷新
            handler.removeMessages(10001);
            // 延时隐藏
            handler.sendMessageDelayed(msg, type);
        }
    }

    /**
     * Shows the button with a 3 s auto-hide only when the player exists and is neither in ERROR
     * nor UNINITIALIZED.
     */
    private void delayHideIfPlaying(boolean isShowBottomControl) {
        if (videoPlayer != null && videoPlayer.getVideoState() != VideoState.ERROR
                && videoPlayer.getVideoState() != VideoState.UNINITIALIZED) {

            delayHideControls(3 * 1000, isShowBottomControl);
        }
    }

    /**
     * Percent is worked out in integer maths: at position 1500 with duration 6000 the bar goes to
     * 1500*100/6000 = 25. A duration of zero or less leaves the bar alone, but the listener is
     * still called.
     */
    private int refreshProgress() {
        if (videoPlayer == null) {
            return 0;
        }
        int curPosition = videoPlayer.getCurrentPosition();
        int duration = videoPlayer.getDuration();

        // 设置进度条
        if (progressBar != null && duration > 0) {
            progressBar.setProgress(curPosition * 100 / duration);
        }

        // call back
        if (progressListener != null) {
            progressListener.onProgress(curPosition, duration);
        }

        return curPosition;
    }

    /**
     * The button and the loading view share one centred square LayoutParams; the loading view is
     * added last, so it draws on top. Both start INVISIBLE.
     */
    private void addPlayButton() {
        if (null == playButton) {
            playButton = new ImageView(getContext());
            playButton.setImageBitmap(ElevationState.getPlayBitmap(appContext));

            playButton.setOnClickListener(playClickListener);
        }
        int playButtonSize = controlHeight;
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(playButtonSize, playButtonSize);
        imageParams.gravity = Gravity.CENTER;
        playButton.setVisibility(INVISIBLE);
        addView(playButton, imageParams);

        if (null == controlPanel) {
            controlPanel = new LoadingView(getContext());
        }
        controlPanel.setVisibility(INVISIBLE);
        addView(controlPanel, imageParams);
    }

    public void setListenNetwork(boolean listenNetwork) {
        this.listenNetwork = listenNetwork;
    }

    /**
     * Passes straight through to the thumbnail, and does nothing when no thumbnail was created.
     */
    public void setThumbnailProgress(int total, int current) {
        if (thumbnailView != null) {
            thumbnailView.setProgress(total, current);
        }
    }

    /**
     * Installs this view's event handling on the player; if the player already had a listener,
     * both receive every event, the earlier one first.
     */
    @Override
    public void setVideoPlayer(LegacyStateBuilder iVideoPlayer) {
        videoPlayer = iVideoPlayer;

        // 播放器已有监听时, 与本 View 的监听合并
        final VideoEventListener existingListener = iVideoPlayer.getVideoEventListener();
        if (null != existingListener
                && null != videoEventListener) {
            videoPlayer.setVideoEventListener(new VideoEventListener() {
                @Override
                public void onVideoError(int p1, Exception p2) {
                    existingListener.onVideoError(p1, p2);
                    videoEventListener.onVideoError(p1, p2);
                }

                @Override
                public void onBufferingStart() {
                    existingListener.onBufferingStart();
                    videoEventListener.onBufferingStart();
                }

                @Override
                public void onBufferingUpdate() {
                    existingListener.onBufferingUpdate();
                    videoEventListener.onBufferingUpdate();
                }

                @Override
                public void onBufferingEnd() {
                    existingListener.onBufferingEnd();
                    videoEventListener.onBufferingEnd();
                }

                @Override
                public void onVideoComplete() {
                    existingListener.onVideoComplete();
                    videoEventListener.onVideoComplete();
                }

                @Override
                public void onVideoPause() {
                    existingListener.onVideoPause();
                    videoEventListener.onVideoPause();
                }

                @Override
                public void onVideoReady() {
                    existingListener.onVideoReady();
                    videoEventListener.onVideoReady();
                }

                @Override
                public void onVideoResume() {
                    existingListener.onVideoResume();
                    videoEventListener.onVideoResume();
                }

                @Override
                public void onVideoStart() {
                    existingListener.onVideoStart();
                    videoEventListener.onVideoStart();
                }

                @Override
                public void onVideoStop() {
                    existingListener.onVideoStop();
                    videoEventListener.onVideoStop();
                }
            });
        } else {
            // With no earlier listener, this view's listener becomes the player's only one.
            videoPlayer.setVideoEventListener(videoEventListener);
        }

        // The icon is synced and the progress loop started here because otherwise the loop starts
        // only from start, resume or buffering-end events, which may already have passed.
        updatePlayButton();

        if (iVideoPlayer.isPlaying()) {
            handler.sendEmptyMessage(10002);
        }
    }

    public void onEvent(EventData playerEventData) {
    }

    /**
     * With animate false the flag is only stored and takes effect at the next pause; with true, a
     * show happens only if the player is already paused, and a hide happens at once.
     */
    public void setThumbnailShown(boolean show, boolean animate) {
        this.thumbnailShown = show;

        if (animate && null != thumbnailView) {
            if (show) {
                if (null != videoPlayer && videoPlayer.getVideoState() == VideoState.PAUSE) {
                    thumbnailView.setVisibility(VISIBLE);
                }
            } else {
                thumbnailView.setVisibility(INVISIBLE);
            }
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Cancels the progress loop and any pending hide; pending icon refreshes (10004) and error
     * handling (10003) stay queued.
     */
    public void removeCallbacks() {
        if (handler != null) {
            handler.removeMessages(10002);
            handler.removeMessages(10001);
        }
    }

    @Override
    public void onVolumeReset() {
    }

    /**
     * Any volume above 0 unmutes the player; 0 or less mutes it.
     */
    @Override
    public void onVolumeChanged(float p1) {
        if (videoPlayer != null) {
            if (p1 > 0) {
                videoPlayer.volumeOn();
            } else {
                videoPlayer.volumeOff();
            }
        }
    }

    /**
     * Hides only when the button is currently marked shown, so the flag and the visibility stay
     * matched.
     */
    @Override
    public void hide() {
        if (playButtonShown && null != playButton) {
            playButton.setVisibility(INVISIBLE);
            playButtonShown = false;
        }
    }

    @Override
    public boolean isShown() {
        return playButtonShown;
    }

    /**
     * Applies the same ERROR/UNINITIALIZED guard as delayHideIfPlaying before showing with a 3000
     * ms hide.
     */
    @Override
    public void show() {
        if (videoPlayer != null && videoPlayer.getVideoState() != VideoState.ERROR
                && videoPlayer.getVideoState() != VideoState.UNINITIALIZED) {

            delayHideControls(3 * 1000, false);
        }
    }

    /**
     * Always redraws the icon 100 ms after showing the button.
     */
    public void delayHideControls(int delayMillsces, boolean showBottomControl) {
        showControls(delayMillsces, showBottomControl, 100);
    }

    /**
     * The argument only sets the icon refresh delay; the hide delay stays at 3000 ms.
     */
    public void showControlsFor(long delayMicroSecs) {
        showControls(3 * 1000, false, delayMicroSecs);
    }

    /**
     * Turning this on while no buffering is under way changes nothing until the next buffering
     * start; turning it off hides the spinner at once.
     */
    public void setControlsShown(boolean controlsShown) {
        this.controlsShown = controlsShown;
        if (controlsShown && started) {
            if (controlPanel != null) {
                controlPanel.setVisibility(View.VISIBLE);
                controlPanel.startLoading();
            }
        } else if (!controlsShown) {
            if (controlPanel != null) {
                controlPanel.stopLoading();
                controlPanel.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (listenNetwork) {
            measureHelper.register(context);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (measureHelper != null &&
                listenNetwork) {
            measureHelper.unregister(context);
        }
    }

    /**
     * A listener that is not a PlayerStateListener is ignored, and the previous one is kept.
     */
    public void setStateListener(PlayerComponent.StateListener l) {
        if (l instanceof PlayerStateListener) {
            playerStateListener = (PlayerStateListener) l;
        }
    }

    public interface PlayerStateListener extends PlayerComponent.StateListener {
        void onStarted(boolean b);

        void onPlayStateChanged(boolean isPlaying);
    }

    public interface ProgressListener {
        /**
         * Receives the player's int position and duration widened to long, on each progress
         * refresh.
         */
        void onProgress(long currentTimeUs, long totalTimeUs);
    }

    public static class PlayerHandler extends Handler {

        public WeakReference<PlayerView> playerRef;

        public PlayerHandler(PlayerView position) {
            super();
            this.playerRef = new WeakReference<PlayerView>(position);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message once the view has been garbage-collected.
            PlayerView position = playerRef.get();
            if (null == position) {
                return;
            }
            switch (msg.what) {
                // While the player is not playing, the hide is deferred another 3 s again and
                // again, so the button stays up during pause.
                case 10001:
                    /** 触摸屏幕三秒，自动隐藏 播放暂停 操作面板 */
                    if (position.videoPlayer != null && position.videoPlayer.isPlaying()) {
                        position.hide();
                    } else {
                        final Message handlerMsg = obtainMessage(10001);
                        removeMessages(10001);
                        sendMessageDelayed(handlerMsg, 3 * 1000);
                    }
                    break;
                // Re-posts itself every 500 ms only while the player reports playing, so the loop
                // ends by itself when playback stops.
                case 10002: {
                    /** 刷新播放进度, 即seekbar */
                    position.refreshProgress();
                    if (position.videoPlayer != null && position.videoPlayer.isPlaying()) {
                        sendMessageDelayed(obtainMessage(10002), 500);
                    }
                    break;
                }
                // After an error the whole view is disabled; nothing in this class enables it
                // again.
                case 10003: {
                    position.setEnabled(false);
                    break;
                }
                // Redraws the play/pause bitmap from the player's current state.
                case 10004: {
                    /** 更新 播放或者暂停按钮的 显示状态 */
                    position.updatePlayButton();
                    break;
                }
            }
        }
    }
}
