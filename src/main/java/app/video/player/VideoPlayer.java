/*
 * Drives one video ad's playback. It wraps a video view, listens to its lifecycle callbacks and
 * forwards each one to the playerCore event source, while keeping a SeekController timer and the
 * eventBus state in step. Start, pause, resume and stop start, hold, continue and stop the timer,
 * and each of its progress ticks is posted and kept in seekPosition. An error releases the player
 * once and closes the view as "closeVideoAuto", while completion only reports and stops the timer.
 * The callbacks dereference playerCore and eventBus, so both need to be set before the view
 * reports events.
 */
package app.video.player;

import android.content.Context;

import java.util.ArrayList;

import app.ads.sdk.core.base.callback.CallbackRegistry;
import app.ads.sdk.core.base.callback.VideoPlayerCallbacks;
import app.ads.sdk.core.base.factory.VideoViewFactory;
import app.ads.sdk.client.core.entry.AdEntry;
import sdk.ads.core.feature.ad.model.EventReporter;
import app.ads.sdk.core.base.model.VideoActivityHost;
import app.ads.sdk.core.base.playback.PlaybackObserver;
import app.ads.sdk.core.base.playerview.BaseVideoEventListener;
import app.video.view.VideoEventListener;
import app.video.view.VideoPlayerProxy;
import app.ads.view.listener.AdEventSource;
import app.ads.view.listener.LoadResult;
import ad.net.util.LogUtil;
import app.ads.sdk.core.base.util.timer.SeekController;
import app.ads.sdk.core.base.util.timer.SeekListener;
import app.ads.sdk.core.base.video.MediaPlayer2;
import app.ads.sdk.core.base.video.player.event.VideoEvent;
import app.ads.sdk.core.base.video.player.event.VideoEventVisitor;
import app.ads.sdk.core.base.video.player.event.config.PlaybackConfig;
import app.ads.sdk.core.base.video.time.Clock;
import app.floating.widget.EventBus2;
import app.floating.widget.PlaybackStateBuilder;

public class VideoPlayer implements PlaybackObserver, VideoEventVisitor, VideoPlayerCallbacks {

    public static final String TAG;

    static {
        TAG = "b";
    }

    public final AdEntry host;

    public final PlaybackConfig config;

    public VideoPlayerProxy videoView;

    public final CallbackRegistry callbacks = new CallbackRegistry();

    /**
     * The last progress position seekTo received from the timer.
     */
    public long seekPosition;

    /**
     * Guards release() so the closed state is pushed to eventBus only once.
     */
    public boolean released = false;

    public final int maxRetries;

    public boolean isLive;

    public final PlaybackStateBuilder stateBuilder = new PlaybackStateBuilder();
    public final ArrayList<String> messages = new ArrayList<>();

    /**
     * Copied from the host's reporter at construction; stays 0 when the host has no reporter.
     */
    public int stateCode;

    public MediaPlayer2 mediaPlayer;

    public SeekController seekController;

    public boolean userPaused;
    public boolean videoReady;

    public AdEventSource playerCore;

    public EventBus2 eventBus;

    /**
     * Maps each view callback to a playerCore event, the paused and ready flags, and the matching
     * timer call.
     */
    public final VideoEventListener videoListener = new BaseVideoEventListener() {

        @Override
        public void onVideoReady() {
            super.onVideoReady();
            videoReady = true;
            updatePlaybackState();
            // Posts 0 as the duration when there is no view, so listeners always get a number.
            playerCore.onReady().post(videoView != null ? videoView.getDuration() : 0);
        }

        @Override
        public void onVideoStart() {
            super.onVideoStart();
            videoStarted = true;
            playerCore.onStart().trigger();
            // Play time is counted from the start; pause and resume hold and continue it.
            seekController.start();
        }

        @Override
        public void onVideoResume() {
            super.onVideoResume();

            playerCore.onResume().trigger();
            // The pause flag is cleared before the state is rebuilt, so the pushed snapshot shows
            // playback running.
            userPaused = false;
            updatePlaybackState();
            seekController.resume();
        }

        @Override
        public void onVideoError(int code, Exception e) {
            super.onVideoError(code, e);

            // 5003 marks a failure reported by the player itself
            LoadResult loadResult = new LoadResult(
                    true,
                    code,
                    e,
                    5003
            );

            playerCore.getResult().post(loadResult);
            // A failed video is closed by itself: released, then closed as "closeVideoAuto".
            seekController.stop();
            closeVideo(false);
        }

        @Override
        public void onVideoPause() {
            super.onVideoPause();
            playerCore.onPause().trigger();
            // Set before the rebuild so the snapshot reports paused.
            userPaused = true;
            updatePlaybackState();
            seekController.pause();
        }

        @Override
        public void onVideoComplete() {
            super.onVideoComplete();
            // Completion passes true, which reports completion and stops the timer but leaves the
            // view open, unlike an error.
            closeVideo(true);
        }

        @Override
        public void onVideoStop() {
            super.onVideoStop();

            playerCore.onStop().trigger();
            seekController.stop();
        }
    };

    public boolean videoStarted;

    @Override
    public void dispatch(VideoEvent event) {
        // The event picks which handler on this visitor to call.
        event.handle(this);
    }

    public VideoPlayer(Context context, AdEntry host, PlaybackConfig config) {
        this.host = host;
        this.config = config;

        EventReporter reporter = host.getReporter();
        if (reporter != null) {
            stateCode = reporter.getStateCode();
        }

        // The timer is created before any view exists; it only counts down when the config has a
        // time limit.
        initGestures(config.hasTimeLimit());

        // A preloaded view is reused only when the host is a VideoActivityHost that reports
        // preloading; otherwise videoView stays null and a new view is created below.
        if (host instanceof VideoActivityHost && ((VideoActivityHost) host).isPreloaded()) {
            videoView = VideoViewFactory.createPreloaded(host);
        }

        // With maxRetries fixed at -1, isLive is false.
        maxRetries = -1;
        isLive = maxRetries >= 0;

        if (videoView == null) {
            videoView = VideoViewFactory.create(context, host);
        }
        // The proxy forwards no listeners, so this player listens on the view it wraps.
        videoView.delegate.setVideoEventListener(videoListener);
    }

    public final void initGestures(boolean seekable) {

        (seekController = new SeekController(host)).setListener(new SeekListener() {

            // Without a configured limit the timer never runs out
            @Override
            public long getTimeLimit() {

                return seekable ? Clock.timeLimit() : Long.MAX_VALUE;
            }

            @Override
            public void onProgress(long position) {
                // Ticks that arrive while eventBus is null are dropped, so seekPosition keeps its
                // last value.
                if (eventBus != null) {
                    seekTo(position, seekPosition);
                }
            }

            @Override
            public void onTick(long position) {

                // Countdown positions reach the media player only when the host has a countdown.
                if (host.hasCountdown()) {
                    mediaPlayer.countdown().post(position);
                }
            }
        });
    }

    @Override
    public VideoPlayerProxy getVideoView() {
        return videoView;
    }

    @Override
    public CallbackRegistry getCallbacks() {
        return callbacks;
    }

    /**
     * Posts timeVal as progress, then stores it; a tick at 3000 posts 3000 and leaves seekPosition
     * at 3000.
     */
    public final void seekTo(long timeVal, long limit) {

        playerCore.onProgress().post(timeVal);
        seekPosition = timeVal;
    }

    public final void updatePlaybackState() {

        // A fresh builder is used each call, so the snapshot carries only the paused and ready
        // flags.
        PlaybackStateBuilder builder = new PlaybackStateBuilder();
        builder.setPaused(userPaused);
        builder.setReady(videoReady);
        eventBus.updateState(builder.build());
    }

    /**
     * True reports completion and stops the timer; false releases the player, then closes the
     * view.
     */
    public final void closeVideo(boolean replay) {
        if (replay) {
            playerCore.onComplete().trigger();
            seekController.stop();
        } else {
            release();
            closeVideoView("closeVideoAuto");
        }
    }

    public final void release() {

        // A later call returns here, so the closed state is not pushed again.
        if (released) {
            return;
        }
        released = true;

        // The final snapshot marks playback stopped, not ready and closed.
        PlaybackStateBuilder builder = new PlaybackStateBuilder();
        builder.markStopped();
        builder.setReady(false);
        builder.setClosed(true);
        eventBus.updateState(builder.build());
    }

    public final void closeVideoView(String type) {

        // With no view, this only logs, and eventBus.close is not called.
        if (videoView == null) {
            LogUtil.logError(TAG, "closeVideoView, mVideoView is null");
            return;
        }

        eventBus.close(type);
    }

    public EventBus2 getDispatcher() {
        return eventBus;
    }
}
