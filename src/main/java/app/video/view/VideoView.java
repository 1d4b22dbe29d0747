/*
 * Hosts a player child view and turns its public commands (play, pause, stop, seek, volume, speed,
 * data source, release, free) into WHAT_ messages on a work handler, so every player call runs on
 * one looper in the order sent. The constructor picks that looper: a dedicated HandlerThread when
 * player.getState() is 0, otherwise the main looper with this view as the Handler.Callback. Player
 * callbacks (onBuffer, onSkip, onResume, onError, onPause, onFinish, onProgress) move the shared
 * VideoState and post listener notifications to the main thread. While playback is active, a 500
 * ms loop reports position and stalls to a StatsReporter. onMeasure sizes the view from the video
 * dimensions and the chosen ScaleType.
 */
package app.video.view;

import android.content.Context;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.net.util.LogUtil;
import ad.net.util.VideoHandler;
import ad.net.util.ViewUtils;
import app.ad.banner.BannerController;
import app.ad.banner.VideoListener;
import ad.net.sdk.mediation.core.app.AppHolder;
import app.ads.sdk.client.core.entry.AdEntry;
import app.report.ErrorReporter;
import app.video.CacheManager;
import app.video.CacheStats;
import app.video.ProxyRenderView;
import app.video.player.view.PlayerView;

public class VideoView extends FrameLayout
        implements  LegacyStateBuilder, VideoListener, Handler.Callback {
    /**
     * Read once, when the class loads, from the app config with a default of 3. It is the upper
     * bound setSpeed accepts.
     */
    private static final int MAX_SPEED = AppHolder.getInstance().getConfig().getInt("skvsrmr", 3);
    /**
     * The constructor appends hashCode() and setAdEntry appends the ad id, so log lines can be
     * matched to one instance.
     */
    private String tag = "ViR-";
    /**
     * Created by createPlayer and also added as the only child view. It is volatile because the
     * work looper, the main thread and player callbacks all read it.
     */
    private volatile BannerController player;
    /**
     * Last positive video size passed to updateVideoSize. Both stay 0 until a size is known, and
     * onMeasure then uses them in place of the parent's spec.
     */
    private volatile int videoWidth;
    private volatile int videoHeight;
    @Override
    public void onLoad() {
        LogUtil.logInfo(tag, "onSurfaceTextureDestroyed");
    }
    public int getViewHeight() {
        return getHeight();
    }
    @Override
    public void onProgress(int videoWidth, int videoHeight) {
        LogUtil.logInfo(tag, "onVideoSizeChanged width =  " + videoWidth + ",height = " + videoHeight);
        updateVideoSize(videoWidth, videoHeight);
        if (this.videoWidth != 0 && this.videoHeight != 0) {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    VideoView.this.requestLayout();
                }
            });
        }
    }
    /**
     * Checked only by handleTap. While it is true, taps neither show controls nor the banner.
     */
    private final AtomicBoolean interactionLocked = new AtomicBoolean(false);
    /**
     * Set when seekToInternal runs before the player is ready. pendingSeek keeps the target, and
     * onBuffer replays it once prepared.
     */
    private final AtomicBoolean seekPending = new AtomicBoolean(false);
    private volatile int pendingSeek;
    /**
     * Written on the work looper and in player callbacks, and read inside main-thread runnables,
     * so it is volatile.
     */
    private volatile VideoState state = VideoState.UNINITIALIZED;
    /**
     * Null until the first buffering callback. It then remembers whether buffering last started
     * (TRUE) or ended (FALSE), so setVideoEventListener can replay that to a newly set listener.
     */
    private Boolean buffering;
    private final PlayerCore playerCore;
    private final AtomicBoolean muted = new AtomicBoolean(false);
    /**
     * Wall-clock time at which the reported position last changed. 0 means the stall timer is not
     * running.
     */
    private long playStartTime;
    /**
     * 1 for a fresh start and 2 for a resume from pause. onSkip reads it to choose onVideoStart or
     * onVideoResume.
     */
    private volatile int playMode = 1;
    /**
     * 0 means unknown. getDuration fills it lazily, and every new data source clears it.
     */
    private volatile int cachedDuration;

    private AdEntry adEntry;
    /**
     * Aspect ratio used by onMeasure only while the real video size is still unknown.
     */
    private int fixedWidth;
    private int fixedHeight;
    private PlayerListener.PlayerEventListener playerEventListener;
    /**
     * Set and cleared only by WHAT_LOCK and WHAT_UNLOCK on the work looper. While it is true,
     * playInternal refuses to start.
     */
    private boolean locked;
    public void setInteractionLocked(boolean locked) {
        this.interactionLocked.set(locked);
    }

    /**
     * Static, so it is shared by every instance in the process. It stays null until the first
     * error that arrives in END state with an ad entry set.
     */
    private static Boolean sRetryDisabled = null;
    private AudioManager audioManager;
    /**
     * Runs on the work looper from the WHAT_INIT_AUDIO message queued by the constructor. Until it
     * has run, audioManager is null and the audio-focus helpers do nothing.
     */
    public void initAudio() {
        this.player.hide();
        this.audioManager = (AudioManager)this.getContext().getSystemService("audio");
    }
    public int getViewWidth() {
        return getWidth();
    }
    /**
     * Runs from WHAT_REINIT after a reattach that follows releasePlayer. seekTo only queues a
     * message, which runs after this one returns. If the player is not yet prepared by then,
     * seekToInternal stores the target and onBuffer replays it. For example, lastPosition 12000
     * gives a pending seek that onBuffer turns into seekTo(12000).
     */
    private void reInit() {
        LogUtil.logInfo(tag, "reInit, mLastPosition = " + lastPosition);
        this.player.resume();
        this.resetPlaybackState();
        if (lastPosition > 0) {
            this.seekTo(lastPosition);
        }

        // Restores the mute state at full volume 1.0. onSkip and applyVolumeOn use 0.8 for the
        // unmuted level instead.
        float muteVolume = muted.get() ? 0.0F : 1.0F;
        this.player.setOffset(muteVolume, muteVolume);
        if (this.dataSource != null) {
            this.player.setDataSource(dataSource);
            this.scheduleProgressUpdate();
        } else {
            LogUtil.logDebug(this.hashCode() + " reInit failed, path is null");
        }
    }
    /**
     * Stores the size only, with no requestLayout. It affects the next measure pass, and only
     * while videoWidth or videoHeight is still 0.
     */
    @Deprecated
    public void setFixedSize(int width, int height) {
        this.fixedWidth = width;
        this.fixedHeight = height;
    }
    /**
     * WHAT_LOCK falls through to WHAT_PAUSE in handleMessage, so locking and pausing happen in one
     * work-looper step with nothing between them. unlockAndPlay pairs them the same way for
     * unlocking and playing.
     */
    public void lockAndPause() {
        this.workHandler.sendEmptyMessage(WHAT_LOCK);
    }
    public void unlockAndPlay() {
        this.workHandler.sendEmptyMessage(WHAT_UNLOCK);
    }
    /**
     * Time of the last tap handleTap accepted. Taps within 100 ms of it are ignored.
     */
    private long lastTapTime;
    private StatsReporter statsReporter;
    private VideoController videoListener;
    /**
     * Last size pushed to a PlayerView controller, so updateVideoSize sends a size only when it
     * changes.
     */
    private int lastReportedWidth;
    private int lastReportedHeight;
    private VideoEventListener videoEventListener;
    /**
     * -1 means not captured yet. getCachedPosition fills it on demand, while pauseInternal and
     * resuming in playInternal overwrite it.
     */
    private int pausePosition = -1;
    /**
     * Position saved by saveStateOnDetach and sought back to by reInit.
     */
    private int lastPosition;
    /**
     * appliedSpeed is what the player last received. requestedSpeed is what callers asked for and
     * is applied again on prepare and play.
     */
    private float appliedSpeed = 1.0F;
    private float requestedSpeed = 1.0F;
    /**
     * Becomes false once statsReporter.reportPlay returns false. From then on updateProgress never
     * calls reportPlay for this view again.
     */
    private boolean reportEnabled = true;

    /**
     * Set by releasePlayerInternal and consumed by onAttachedToWindow, which queues WHAT_REINIT.
     */
    private AtomicBoolean needsReinit = new AtomicBoolean(false);
    private String dataSource;
    /**
     * Null until the first setDataSource. It is true when that first source does not start with
     * "http", and later sources do not change it.
     */
    private Boolean localSource;
    private ScaleType scaleType = ScaleType.DEFAULT;
    private boolean wasPlaying;
    private int lastProgress;
    /**
     * Mirrors AdEntry.isEnabled from setAdEntry. It gates the CacheManager calls on detach, free,
     * completion and error.
     */
    private final AtomicBoolean cacheEnabled = new AtomicBoolean(false);
    private HandlerThread handlerThread;
    private final Handler workHandler;
    private final Handler mainHandler;
    private final VideoSizeMeasurer measureHelper;

    /**
     * Order matters. createPlayer must run before player.getState() is read, both handlers must
     * exist before attachHandler, and WHAT_INIT_AUDIO is queued last, so audioManager is set only
     * when the work looper runs it.
     */
    public VideoView(Context context, PlayerCore playerCore) {
        super(context);
        tag = tag + hashCode();
        this.playerCore = playerCore;
        createPlayer();
        Handler handler;
        if (player.getState() == 0) {
            // Player work runs on a background thread, listener callbacks on the main thread
            handlerThread = new HandlerThread(PlayerListener.class.getSimpleName());
            handlerThread.start();
            workHandler = new VideoHandler(this, handlerThread.getLooper());
            handler = new Handler(Looper.getMainLooper());
        } else {
            // When getState is non-zero, one main-looper handler with this as callback serves as
            // both work and main handler, so commands run on the UI thread.
            handler = new Handler(Looper.getMainLooper(), this);
            workHandler = handler;
        }
        // In either branch mainHandler runs on the main looper, and all listener notifications are
        // posted through it.
        mainHandler = handler;
        LogUtil.logInfo(tag, "GDTVideoViewRefactor constructor " + player);
        // The player receives the same handler the commands use.
        player.attachHandler(workHandler);
        measureHelper = new VideoSizeMeasurer();
        workHandler.sendEmptyMessage(WHAT_INIT_AUDIO);
    }

    /**
     * Keeps a 500 ms polling loop going: WHAT_UPDATE_PROGRESS runs updateProgress, which calls back
     * here. The loop stops when there is no reporter or playback is not active. Clearing
     * lastProgress and playStartTime makes the next run start a fresh timer.
     */
    private void scheduleProgressUpdate() {
        if (statsReporter == null) {
            return;
        }
        if (!isActivePlaying()) {
            lastProgress = 0;
            playStartTime = 0L;
            return;
        }
        // The timer starts only if it is not already running. updateProgress resets it whenever
        // the position changes, so elapsed measures time spent at one position.
        if (playStartTime == 0L) {
            playStartTime = System.currentTimeMillis();
        }
        workHandler.sendEmptyMessageDelayed(WHAT_UPDATE_PROGRESS, 500L);
    }

    /**
     * Posts to the main thread and checks videoListener inside the runnable, so a listener changed
     * or cleared between post and run is respected.
     */
    private void showBannerAsync() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (VideoView.this.videoListener != null) {
                    VideoView.this.videoListener.show();
                }
            }
        });
    }

    private void applyDataSource(String source) {
        // Local proxy URLs carry a placeholder that is replaced by this view's id
        if (!TextUtils.isEmpty(source) && source.contains("127.0.0.1")) {
            String token = String.valueOf(this.hashCode());
            source = source.replace("12345567", token);
        }
        // Clears the same fields as resetPlaybackState before handing the source to the player. A
        // stale pending seek or duration from the previous source is therefore never applied. The
        // progress loop then continues only if isActivePlaying holds.
        this.seekPending.set(false);
        this.cachedDuration = 0;
        this.pendingSeek = 0;
        this.state = VideoState.UNINITIALIZED;
        player.setDataSource(source);
        this.dataSource = source;
        scheduleProgressUpdate();
    }
    private void notifyBufferingEnd() {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (VideoView.this.videoEventListener != null) {
                    VideoView.this.videoEventListener.onBufferingEnd();
                }
            }
        });
    }
    /**
     * Acts only when currently muted, the player is visible and state is not ERROR. It sets 0.8 on
     * both channels and asks for audio focus, which only happens in PLAY state. Exceptions are
     * logged, and the muted flag is left unchanged when setOffset throws.
     */
    private void applyVolumeOn() {
        try {
            if (player.isVisible() && state != VideoState.ERROR) {
                if (muted.get()) {
                    LogUtil.logInfo(tag, "Set volume on.");
                    player.setOffset(0.8F, 0.8F);
                    muted.set(false);
                    requestAudioFocusIfNeeded();
                }
            }
        } catch (Exception e) {
            LogUtil.logException("MediaPlayer set volume on error", e);
        }
    }
    /**
     * Releases focus with a null listener, matching requestAudioFocusIfNeeded, which requests with
     * a null listener. It does nothing before initAudio has run.
     */
    private void abandonAudioFocus() {
        if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(null);
        }
    }


    /**
     * Runs on the work looper. Each listed state only logs. Otherwise state becomes PAUSE, and if
     * the player was playing, wasPlaying is set so the next playInternal resumes instead of
     * restarting.
     */
    private void pauseInternal() {
        LogUtil.logInfo(tag, "pause() was called");
        if (state == VideoState.UNINITIALIZED) {
            LogUtil.logInfo(tag, "pause() was called but video is not initialized.");
        } else if (state == VideoState.PREPARED) {
            LogUtil.logInfo(tag, "pause() was called but video is just prepared, not playing.");
        } else if (state == VideoState.PAUSE) {
            LogUtil.logInfo(tag, "pause() was called but video already paused.");
        } else if (state == VideoState.STOP) {
            LogUtil.logInfo(tag, "pause() was called but video already stopped.");
        } else if (state == VideoState.END) {
            LogUtil.logInfo(tag, "pause() was called but video already ended.");
        } else if (state == VideoState.ERROR) {
            LogUtil.logInfo(tag, "pause() was called but video already encountered error.");
        } else if (!player.isVisible()) {
            LogUtil.logInfo(tag, "pause() was called but MediaPlayer is null.");
        } else {
            state = VideoState.PAUSE;
            if (player.isPlaying()) {
                wasPlaying = true;
                player.pause();
            }

            // Captured after pausing, so getCachedPosition returns the frozen position while
            // paused.
            pausePosition = getCurrentPosition();
            abandonAudioFocus();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoView.this.videoEventListener != null) {
                        VideoView.this.videoEventListener.onVideoPause();
                    }
                }
            });

        }
    }
    /**
     * Called directly on the caller's thread from setVideoListener, not posted like the other
     * notifications.
     */
    private void notifyListenerAttached() {
        if (videoListener != null) {
            videoListener.onAttach(this);
        }
    }
    /**
     * Also used by reInit. It leaves the data source and the speed fields as they are.
     */
    private void resetPlaybackState() {
        this.seekPending.set(false);
        this.cachedDuration = 0;
        this.pendingSeek = 0;
        this.state = VideoState.UNINITIALIZED;
    }


    /**
     * Runs on the work looper: it reads the position there and compares on the main thread. For
     * example, positions 3000 then 3000 while playing report a stall of elapsed ms via reportPlay.
     * A change to 3500 restarts the timer and calls reportProgress and
     * playerEventListener.onProgress. Either way scheduleProgressUpdate chains the next tick.
     */
    private void updateProgress() {
        if (statsReporter == null) {
            return;
        }
        final int position = getCurrentPosition();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (position == VideoView.this.lastProgress) {
                    if (VideoView.this.isActivePlaying()) {
                        long elapsed = System.currentTimeMillis() - VideoView.this.playStartTime;
                        if (VideoView.this.reportEnabled) {
                            VideoView.this.reportEnabled = VideoView.this.statsReporter.reportPlay((int) elapsed,
                                    VideoView.this.state, VideoView.this.appliedSpeed);
                        }
                    }
                } else {
                    VideoView.this.playStartTime = System.currentTimeMillis();
                    VideoView.this.lastProgress = position;
                    VideoView.this.statsReporter.reportProgress(position, VideoView.this.getDuration(), VideoView.this.getPlayerType());
                    if (VideoView.this.playerEventListener != null) {
                        VideoView.this.playerEventListener.onProgress(position);
                    }
                }
                VideoView.this.scheduleProgressUpdate();
            }
        });
    }
    private void notifyShowControls() {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (VideoView.this.videoListener != null) {
                    VideoView.this.videoListener.onShow();
                }
            }
        });
    }
    /**
     * Runs on the work looper and checks again, because state may have changed since setSpeed
     * queued the message. appliedSpeed is updated only after player.setSpeed returns.
     */
    private void applySpeed(float speed) {
        if (this.player.isVisible() && !isIdle() && this.appliedSpeed != speed) {
            LogUtil.logInfo(this.tag, "Set speed on.");
            this.player.setSpeed(speed);
            this.appliedSpeed = speed;
        }
    }
    /**
     * Ready means the player is visible and state is neither ERROR nor UNINITIALIZED. Position,
     * duration, seek and isPlaying all depend on it.
     */
    private boolean isPlayerReady() {
        return this.player.isVisible() && this.state != VideoState.ERROR && this.state != VideoState.UNINITIALIZED;
    }


    /**
     * Runs on the work looper in a fixed order: release the listener, leave CacheRegistry,
     * possibly flush the cache, then pause2 and free the player, and quit the thread last. On a
     * looper that has quit, Handler.sendMessage returns false, so later commands are dropped.
     */
    private void freeAsync() {
        LogUtil.logInfo(tag, "freeAsync");
        if (videoEventListener != null) {
            videoEventListener.release();
        }

        CacheRegistry.getInstance().unregister(this);
        int position = getCurrentPosition();
        // The cache is flushed only when caching is enabled, something has played (position above
        // 0) and CacheManager reports not available.
        if (cacheEnabled.get() && position > 0) {
            if (!CacheManager.getInstance().isAvailable()) {
                CacheManager.getInstance().flush();
            }
        }
        player.pause2();
        player.free();
        state = VideoState.UNINITIALIZED;
        quitHandlerThread();
    }

    /**
     * reset comes from arg1 and stopToBegin from arg2, so stop() sends 0/0 and seeks to the
     * duration only if playing. For example, stopAsync(true, false) with a 30000 duration seeks to
     * 30000, pauses, shows controls and clears wasPlaying, so the next play restarts from the
     * beginning.
     */
    private void stopInternal(boolean reset, boolean stopToBegin) {
        LogUtil.logInfo(tag, "stop() was called.");

        if (state == VideoState.UNINITIALIZED) {
            LogUtil.logInfo(tag, "stop() was called but video is not initialized.");
        } else if (state == VideoState.PREPARED) {
            LogUtil.logInfo(tag, "stop() was called but video is just prepared, not playing.");
        } else if (state == VideoState.STOP) {
            LogUtil.logInfo(tag, "stop() was called but video already stopped.");
        } else if (state == VideoState.END) {
            LogUtil.logInfo(tag, "stop() was called but video already ended.");
        } else if (state == VideoState.ERROR) {
            LogUtil.logInfo(tag, "stop() was called but video already encountered error.");
        } else if (!player.isVisible()) {
            LogUtil.logInfo(tag, "stop() was called but MediaPlayer is null.");
        } else {
            state = VideoState.STOP;
            abandonAudioFocus();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoView.this.videoEventListener != null) {
                        VideoView.this.videoEventListener.onVideoStop();
                    }
                }
            });

            if (reset || player.isPlaying()) {
                int seekTarget;
                if (stopToBegin) {
                    seekTarget = 0;
                } else {
                    seekTarget = getDuration();
                }
                player.seekTo(seekTarget);
                player.pause();
                notifyShowControls();
            }
            if (reset) {
                wasPlaying = false;
            }
        }
    }
    /**
     * Requests transient focus on the music stream only when not muted, state is PLAY and
     * initAudio has already set audioManager.
     */
    private void requestAudioFocusIfNeeded() {
        if (muted.get() || state != VideoState.PLAY || audioManager == null) {
            return;
        }

        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * Synchronized because finalize can call it on the finalizer thread while freeAsync calls it
     * on the work looper. Nulling the field makes a second call do nothing.
     */
    private void quitHandlerThread() {
        synchronized (this) {
            if (handlerThread != null) {
                handlerThread.quit();
                handlerThread = null;
            }
        }
    }
    /**
     * Acts only when not already muted, the player is visible and state is not ERROR. It sets 0 on
     * both channels and gives up audio focus. Exceptions are logged, and the muted flag is left
     * unchanged when setOffset throws.
     */
    private void applyVolumeOff() {
        try {
            if (player.isVisible() && state != VideoState.ERROR) {
                if (!muted.get()) {
                    LogUtil.logInfo(tag, "Set volume off.");
                    player.setOffset(0.0F, 0.0F);
                    muted.set(true);
                    abandonAudioFocus();
                }
            }
        } catch (Exception e) {
            LogUtil.logException("MediaPlayer set volume off error", e);
        }
    }
    /**
     * Counts UNINITIALIZED with a ready player as active, so the progress loop keeps running
     * between setting a source and the prepare callback.
     */
    private boolean isActivePlaying() {
        return player.isVisible() && (state == VideoState.PLAY || state == VideoState.PREPARED || (state == VideoState.UNINITIALIZED && player.isReady()));
    }

    /**
     * Runs on the work looper with three paths. A paused or wasPlaying player resumes with
     * playMode 2, so onSkip later posts onVideoResume. END or STOP reloads the same dataSource
     * through applyDataSource and plays from the start. Anything else starts fresh with playMode
     * 1.
     */
    private void playInternal() {
        LogUtil.logInfo(tag, "play() was called");
        if (locked) {
            LogUtil.logInfo(tag, "play() was called but video is locked.");
        } else if (!player.isReady()) {
            LogUtil.logInfo(tag, "play() was called but video data source was not set.");
        } else if (state == VideoState.PLAY) {
            LogUtil.logInfo(tag, "play() was called but video is already playing.");
        } else if (!player.isVisible()) {
            LogUtil.logInfo(tag, "play() was called but MediaPlayer is null.");
        } else {
            if (!wasPlaying && state != VideoState.PAUSE) {
                if (state != VideoState.END && state != VideoState.STOP) {
                    requestAudioFocusIfNeeded();
                    playMode = 1;
                    player.play();
                    setSpeed(requestedSpeed);
                } else {
                    LogUtil.logInfo(tag, "play() was called but video already ended/stopped, starting over.");
                    playMode = 1;
                    applyDataSource(dataSource);
                    scheduleProgressUpdate();
                    player.play();
                }
            } else {
                LogUtil.logInfo(tag, "play() was called but video is paused, resuming.");
                wasPlaying = false;
                playMode = 2;
                player.play();
                scheduleProgressUpdate();
                requestAudioFocusIfNeeded();
                pausePosition = getCurrentPosition();
                setSpeed(requestedSpeed);
            }
        }
    }
    /**
     * The factory's result is cast to View and added to fill this layout, so it must be a View
     * subclass.
     */
    private void createPlayer() {
        this.player = MediaConfigFactory.create(getContext(), this, playerCore);
        addView((View) this.player, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
    private void notifyBufferingStart() {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (VideoView.this.videoEventListener != null) {
                    VideoView.this.videoEventListener.onBufferingStart();
                }
            }
        });
    }
    /**
     * Seeks directly when ready. If the player is not ready, or seeking throws, the target is
     * stored instead. For example, seekTo(5000) before onBuffer leaves seekPending true and
     * pendingSeek 5000, and onBuffer queues seekTo(5000) again.
     */
    private void seekToInternal(int position) {
        LogUtil.logInfo(tag, "seekToAsync() is called.");
        try {
            if (this.isPlayerReady()) {
                this.player.seekTo(position);
                seekPending.set(false);
                pendingSeek = 0;
                return;
            }
        } catch (Exception e) {
            LogUtil.logException("MediaPlayer can not seek", e);
        }
        seekPending.set(true);
        pendingSeek = position;
    }
    /**
     * Runs on the work looper after detach. lastPosition is what reInit later seeks back to, and
     * the cache flush uses the same condition as freeAsync.
     */
    private void saveStateOnDetach() {
        lastPosition = this.getCurrentPosition();
        LogUtil.logInfo(tag, "detachedWindowAsync, mLastPosition = " + lastPosition);
        if (this.cacheEnabled.get() && lastPosition > 0) {
            if (!CacheManager.getInstance().isAvailable()) {
                CacheManager.getInstance().flush();
            }
        }

    }


    /**
     * Buffering-start callback. It records TRUE so a listener set later still receives the event.
     */
    @Override
    public void onPause() {
        LogUtil.logInfo(tag, "onBufferingStart");
        this.buffering = Boolean.TRUE;
        this.notifyBufferingStart();
    }
    /**
     * Booleans travel as 1 or 0 in arg1 and arg2, and handleMessage tests each for == 1.
     */
    public void stopAsync(boolean reset, boolean stopToBegin) {
        Message msg = Message.obtain();
        msg.what = WHAT_STOP;
        msg.arg1 = reset ? 1 : 0;
        msg.arg2 = stopToBegin ? 1 : 0;
        this.workHandler.sendMessage(msg);
    }
    /**
     * A null entry is ignored. The current listener is wrapped in ProxyRenderView, and the
     * instanceof check keeps a second call from wrapping twice. Each call appends the ad id to tag
     * again.
     */
    @Override
    public void setAdEntry(AdEntry entry) {
        if (entry == null) {
            return;
        }
        this.adEntry = entry;
        this.tag = this.tag + entry.getAdId();
        this.cacheEnabled.set(entry.isEnabled());
        VideoEventListener listener = this.videoEventListener;
        if (!(listener instanceof ProxyRenderView)) {
            this.videoEventListener = new ProxyRenderView(this, listener, entry);
        }
    }
    @Override
    public void onError(final int code, final Exception exception) {
        LogUtil.logError(tag, "onPrepared onError =  " + code + ",e = " + exception);
        if (state == VideoState.END) {
            AdEntry entry = adEntry;
            if (entry != null) {
                Boolean retryDisabled = sRetryDisabled;
                if (retryDisabled == null) {
                    ErrorReporter.report("vieac", "", 0, entry.getReportId());
                    // Reported once per process; nothing turns retries off, so this error and
                    // later ones are counted in CacheStats.
                    retryDisabled = Boolean.FALSE;
                    sRetryDisabled = retryDisabled;
                }
                if (retryDisabled) {
                    return;
                }

                CacheStats.record(adEntry);
            }
        }
        // Error codes are recorded in CacheManager only when caching was enabled by the ad entry.
        if (cacheEnabled.get()) {
            CacheManager.getInstance().record(code);
        }

        // ERROR is entered and onVideoError posted only once. Repeated errors still reach the
        // recording steps above.
        if (state != VideoState.ERROR) {
            state = VideoState.ERROR;
            abandonAudioFocus();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoView.this.videoEventListener != null) {
                        VideoView.this.videoEventListener.onVideoError(code, exception);
                    }
                }
            });

        }
    }
    /**
     * Null is ignored, so an existing reporter cannot be cleared this way.
     */
    public void setStatsReporter(StatsReporter reporter) {
        if (reporter == null) {
            return;
        }
        this.statsReporter = reporter;
    }
    /**
     * A known video size is pushed to a PlayerView at once without updating
     * lastReportedWidth/Height. onShow is then posted to the main thread, and onAttach runs
     * synchronously.
     */
    public void setVideoListener(VideoController videoListener) {
        this.videoListener = videoListener;
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            VideoController controller = this.videoListener;
            if (controller instanceof PlayerView) {
                ((PlayerView) controller).setVideoSize(this.videoWidth, this.videoHeight);
            }
        }
        notifyShowControls();
        notifyListenerAttached();
    }
    /**
     * Message codes for workHandler, and their values only need to be distinct. UNLOCK and LOCK
     * rely on falling through to PLAY and PAUSE in handleMessage.
     */
    private static final int WHAT_UNLOCK = 16;
    private static final int WHAT_LOCK = 15;
    private static final int WHAT_FREE = 12;
    private static final int WHAT_SAVE_STATE = 13;
    private static final int WHAT_REINIT = 5;


    private static final int WHAT_SET_SPEED = 17;
    private static final int WHAT_UPDATE_PROGRESS = 14;

    private static final int WHAT_STOP = 3;

    private static final int WHAT_RELEASE_PLAYER = 4;
    @Override
    public void setPlayerEventListener(PlayerListener.PlayerEventListener playerEventListener) {
        this.playerEventListener = playerEventListener;
    }
    @Override
    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public void volumeOn() {
        this.workHandler.sendEmptyMessage(WHAT_VOLUME_ON);
    }

    /**
     * PAUSE counts as idle, so speed changes are held back while paused and applied once onSkip
     * sets PLAY.
     */
    public boolean isIdle() {
        return this.state == VideoState.UNINITIALIZED || this.state == VideoState.END || this.state == VideoState.ERROR
                || this.state == VideoState.PAUSE;
    }
    private static final int WHAT_VOLUME_ON = 9;
    private static final int WHAT_VOLUME_OFF = 8;
    private static final int WHAT_PAUSE = 2;
    private static final int WHAT_PLAY = 1;
    private static final int WHAT_SEEK_TO = 10;
    private static final int WHAT_SET_DATA_SOURCE = 7;
    private static final int WHAT_INIT_AUDIO = 6;
    /**
     * Buffering-end callback. It records FALSE for replay to a listener set later.
     */
    @Override
    public void onFinish() {
        LogUtil.logInfo(tag, "onBufferingEnd");
        this.buffering = Boolean.FALSE;
        this.notifyBufferingEnd();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs on the work looper. The player is paused and shown, state goes back to UNINITIALIZED,
     * and needsReinit makes the next onAttachedToWindow queue reInit.
     */
    private void releasePlayerInternal() {
        LogUtil.logInfo(tag, "releasePlayerAsync");
        this.player.pause2();
        this.player.show();
        this.state = VideoState.UNINITIALIZED;
        this.needsReinit.set(true);
    }
    public void stop() {
        this.workHandler.sendEmptyMessage(WHAT_STOP);
    }


    /**
     * Uses -1 as the not-captured mark. The first call fills it from getCurrentPosition, and the
     * value then stays until pause or resume overwrites it.
     */
    @Override
    public int getCachedPosition() {
        if (this.pausePosition < 0) {
            this.pausePosition = this.getCurrentPosition();
        }

        return this.pausePosition;
    }
    @Override
    public void finalize() {
        try {
            super.finalize();
            this.quitHandlerThread();
        } catch (Throwable e) {
            ;
        }

    }
    /**
     * Only taps at least 100 ms after the last accepted one count. For example, taps at 1000, 1080
     * and 1150 ms: the 1080 tap is dropped and 1150 is accepted, because lastTapTime moves only on
     * accepted taps.
     */
    @Override
    public void handleTap() {
        if (System.currentTimeMillis() - this.lastTapTime < 100L) {
            return;
        }
        this.lastTapTime = System.currentTimeMillis();
        if (this.videoListener != null && !this.interactionLocked.get()) {
            if (this.videoListener.isShown()) {
                this.notifyShowControls();
            } else {
                this.showBannerAsync();
            }
        }
    }

    @Override
    public VideoState getVideoState() {
        return state;
    }

    /**
     * Returns the duration in END state and 0 when the player is not ready or the call throws. It
     * never reports a stale position after an error.
     */
    @Override
    public int getCurrentPosition() {
        try {
            if (this.isPlayerReady()) {
                if (this.state == VideoState.END) {
                    return this.getDuration();
                }

                return this.player.getCurrentPosition();
            }
        } catch (Exception e) {
            LogUtil.logException("MediaPlayer get current position error", e);
        }

        return 0;
    }


    /**
     * Lazy. A 0 result, whether from not being ready, an exception or the player itself, is not
     * cached, so the next call asks again.
     */
    @Override
    public int getDuration() {
        if (this.cachedDuration == 0) {
            try {
                if (this.isPlayerReady()) {
                    this.cachedDuration = this.player.getDuration();
                }
            } catch (Exception e) {
                LogUtil.logException("MediaPlayer can not get Duration", e);
            }
        }

        return this.cachedDuration;
    }

    @Override
    public PlayerCore getType() {
        return this.playerCore;
    }

    @Override
    public int getPlayerType() {
        return this.player.getPlayerType();
    }

    @Override
    public VideoEventListener getVideoEventListener() {
        return this.videoEventListener;
    }


    /**
     * Returns false. On the plain main-looper Handler this lets Handler.handleMessage run too, and
     * it does nothing by default.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch(msg.what) {
            case WHAT_UNLOCK:
                this.locked = false;
                // fall through: unlock, then play
            case WHAT_PLAY:
                this.playInternal();
                break;
            case WHAT_LOCK:
                this.locked = true;
                // fall through: lock, then pause
            case WHAT_PAUSE:
                this.pauseInternal();
                break;
            case WHAT_STOP:
                this.stopInternal(msg.arg1 == 1, msg.arg2 == 1);
                break;
            case WHAT_RELEASE_PLAYER:
                this.releasePlayerInternal();
                break;
            case WHAT_REINIT:
                this.reInit();
                break;
            case WHAT_INIT_AUDIO:
                this.initAudio();
                break;
            case WHAT_SET_DATA_SOURCE:
                // String.valueOf turns a null obj into the text "null", so applyDataSource always
                // gets a non-null String.
                this.applyDataSource(String.valueOf(msg.obj));
                break;
            case WHAT_VOLUME_OFF:
                this.applyVolumeOff();
                break;
            case WHAT_VOLUME_ON:
                this.applyVolumeOn();
                break;
            case WHAT_SEEK_TO:
                this.seekToInternal(msg.arg1);
                break;
            case WHAT_FREE:
                this.freeAsync();
                break;
            case WHAT_SAVE_STATE:
                this.saveStateOnDetach();
                break;
            case WHAT_UPDATE_PROGRESS:
                this.updateProgress();
                break;
            case WHAT_SET_SPEED:
                // setSpeed stores a boxed Float in obj, and it is unboxed here.
                this.applySpeed(((Float)msg.obj).floatValue());
                break;
            default:
                break;
        }

        return false;
    }

    /**
     * Throwable is caught as well as Exception, so any failure inside the player reads as not
     * playing.
     */
    @Override
    public boolean isPlaying() {
        try {
            return this.isPlayerReady() && this.player.isVisible() && this.player.isPlaying();
        } catch (Throwable e) {
            LogUtil.logException("isPlaying error", e);
            return false;
        }
    }
    /**
     * Prepare callback. State becomes PREPARED first, so the setSpeed call and the replayed seek
     * both see a ready, non-idle player. The pending seek goes back through the message queue, not
     * straight to the player.
     */
    @Override
    public void onBuffer(int width, int height) {
        this.state = VideoState.PREPARED;
        LogUtil.logInfo(tag, "onPrepared width =  " + width + ",height = " + height);
        this.updateVideoSize(width, height);
        this.setSpeed(this.requestedSpeed);
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (VideoView.this.videoEventListener != null) {
                    VideoView.this.videoEventListener.onVideoReady();
                }
            }
        });
        if (this.seekPending.get()) {
            LogUtil.logInfo(this.tag, "Player is prepared and seekTo() was called.");
            this.seekTo(this.pendingSeek);
        }
    }
    /**
     * Ignores non-positive sizes. The measurer and the fields are always updated, but a PlayerView
     * controller is told only when the size differs from the last one sent.
     */
    public void updateVideoSize(int width, int height) {
        if (width > 0 && height > 0) {
            this.measureHelper.setVideoSize(width, height);
            this.videoWidth = width;
            this.videoHeight = height;
            if (this.videoListener instanceof PlayerView) {
                PlayerView playerView = (PlayerView) this.videoListener;
                if (width != this.lastReportedWidth || height != this.lastReportedHeight) {
                    this.lastReportedWidth = width;
                    this.lastReportedHeight = height;
                    playerView.setVideoSize(width, height);
                }
            }
        }

    }
    /**
     * Completion callback. END is entered once: the cache is flushed if enabled, focus is released
     * and onVideoComplete is posted. Repeated completions do nothing.
     */
    @Override
    public void onResume() {
        LogUtil.logInfo(tag, "onCompletion");
        if (state != VideoState.END) {
            state = VideoState.END;
            LogUtil.logInfo(tag, "Video is ended.");
            if (cacheEnabled.get()) {
                CacheManager.getInstance().flush();
            }

            abandonAudioFocus();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (VideoView.this.videoEventListener != null) {
                        VideoView.this.videoEventListener.onVideoComplete();
                    }
                }
            });

        }
    }
    /**
     * With an ad entry set, the listener is wrapped in ProxyRenderView. The replay checks the
     * argument rather than the stored wrapper, so passing null never replays buffering.
     */
    @Override
    public void setVideoEventListener(VideoEventListener videoEventListener) {
        AdEntry entry = this.adEntry;
        if (entry == null) {
            this.videoEventListener = videoEventListener;
        } else {
            this.videoEventListener = new ProxyRenderView(this, videoEventListener, entry);
        }

        if (videoEventListener != null && this.buffering != null) {
            if (this.buffering.booleanValue()) {
                this.notifyBufferingStart();
            } else {
                this.notifyBufferingEnd();
            }
        }

    }

    /**
     * Logs only.
     */
    @Override
    public void onClose() {
        LogUtil.logInfo(tag, "onSurfaceTextureAvailable");
    }
    @Override
    public void setSpeed(float speed) {
        // speed must lie in [0, MAX_SPEED]. A speed equal to the applied one is stored but not
        // sent.
        if (!(speed > MAX_SPEED) && !(speed < 0.0F)) {
            this.requestedSpeed = speed;
            if (speed != this.appliedSpeed) {
                // Queued only when the player is visible and not idle. Otherwise the request waits
                // in requestedSpeed. For example, setSpeed(2.0f) while paused queues nothing, and
                // on resume onSkip sets PLAY and calls setSpeed(2.0f), which sends WHAT_SET_SPEED.
                if (this.player.isVisible() && !this.isIdle()) {
                    Message msg = Message.obtain();
                    msg.what = WHAT_SET_SPEED;
                    msg.obj = speed;
                    this.workHandler.sendMessage(msg);
                }

            }
        }
    }
    @Override
    public void pause() {
        this.workHandler.sendEmptyMessage(WHAT_PAUSE);
    }

    @Override
    public void play() {
        this.workHandler.sendEmptyMessage(WHAT_PLAY);
    }
    /**
     * The position travels in arg1, and seekToInternal decides on the work looper whether to seek
     * now or store it.
     */
    @Override
    public void seekTo(int position) {
        Message msg = Message.obtain();
        msg.what = WHAT_SEEK_TO;
        msg.arg1 = position;
        this.workHandler.sendMessage(msg);
    }

    /**
     * Play callback. State becomes PLAY before audio focus is requested and before setSpeed, since
     * both depend on that state. On a fresh start the volume is reapplied: 0 if muted, otherwise
     * 0.8.
     */
    @Override
    public void onSkip() {
        LogUtil.logInfo(tag, "onPlay is called.");
        this.state = VideoState.PLAY;
        this.requestAudioFocusIfNeeded();
        this.setSpeed(this.requestedSpeed);
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (VideoView.this.videoEventListener != null) {
                    if (VideoView.this.playMode == 2) {
                        VideoView.this.videoEventListener.onVideoResume();
                    } else {
                        VideoView.this.videoEventListener.onVideoStart();
                        float volume = VideoView.this.muted.get() ? 0.0F : 0.8F;
                        if (VideoView.this.player.isVisible() && VideoView.this.getVideoState() != VideoState.ERROR) {
                            VideoView.this.player.setOffset(volume, volume);
                        }
                    }
                }

            }
        });
    }
    /**
     * Leaves CacheRegistry on every attach. WHAT_REINIT is queued only if releasePlayer ran while
     * detached, and the flag is cleared so later attaches do not repeat it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtil.logInfo(tag, "attached");
        CacheRegistry.getInstance().unregister(this);
        if (this.needsReinit.get()) {
            this.workHandler.sendEmptyMessage(WHAT_REINIT);
            this.needsReinit.set(false);
        }

    }
    /**
     * Saving the position is queued on every detach, but the view joins CacheRegistry only when
     * the player is visible.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.logInfo(tag, "detach");
        this.workHandler.sendEmptyMessage(WHAT_SAVE_STATE);
        if (this.player.isVisible()) {
            CacheRegistry.getInstance().register(this);
        }

    }

    /**
     * Forwards to the player. onMeasure uses it for CENTER_CROP.
     */
    @Override
    public void setTransform(Matrix center) {
        player.setTransform(center);
    }

    /**
     * The source is applied later on the work looper. localSource is fixed by the first call,
     * because later calls see a non-null value.
     */
    @Override
    public void setDataSource(String source) {
        Message msg = Message.obtain();
        msg.what = WHAT_SET_DATA_SOURCE;
        msg.obj = source;
        this.workHandler.sendMessage(msg);
        if (this.localSource == null) {
            this.localSource = !source.startsWith("http");
        }

    }
    public String getDataSource() {
        return this.dataSource;
    }
    @Override
    public void volumeOff() {
        this.workHandler.sendEmptyMessage(WHAT_VOLUME_OFF);
    }

    @Override
    public void releasePlayer() {
        this.workHandler.sendEmptyMessage(WHAT_RELEASE_PLAYER);
    }
    /**
     * The reporter gets -1 when no source was ever set, 1 for a local source and 0 for one
     * starting with "http". This is reported before WHAT_FREE is queued.
     */
    @Override
    public void free() {
        StatsReporter reporter = this.statsReporter;
        if (reporter != null) {
            Boolean local = this.localSource;
            reporter.reportFree(local == null ? -1 : local.booleanValue() ? 1 : 0, PlayerCoreMapper.toCode(playerCore));
        }
        LogUtil.logInfo(tag, hashCode() + " free");
        this.workHandler.sendEmptyMessage(WHAT_FREE);
    }
    /**
     * With a known video size the result depends on scaleType: CROP computes sizes, CENTER_CROP
     * keeps the default size and scales by matrix, and anything else asks measureHelper. Without a
     * known size, fixedWidth/fixedHeight give an aspect ratio, and if neither is set the default
     * sizes stand.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = FrameLayout.getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = FrameLayout.getDefaultSize(this.videoHeight, heightMeasureSpec);

        if (this.videoWidth > 0 && this.videoHeight > 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            ScaleType scaleType = this.scaleType;
            // For example, a 1920x1080 video in a 1080x1920 spec: 1080*1080 is 1166400, below
            // 1920*1920, which is 3686400. So widthSize becomes 1920*1920/1080 = 3413 and height
            // 1920. With a screen height of 1920, 3413 exceeds it, so width stays at the screen
            // width.
            if (scaleType == ScaleType.CROP && (widthSize != 0 || heightSize != 0)) {
                if (this.videoHeight * widthSize >= this.videoWidth * heightSize && widthSize != 0) {
                    if (this.videoHeight * widthSize > this.videoWidth * heightSize || heightSize == 0) {
                        height = this.videoHeight * widthSize / this.videoWidth;
                    } else {
                        height = heightSize;
                    }
                } else {
                    widthSize = this.videoWidth * heightSize / this.videoHeight;
                    height = heightSize;
                }

                width = ViewUtils.getScreenWidth(this.getContext());
                int screenHeight = ViewUtils.getScreenHeight(this.getContext());
                if (widthSize <= screenHeight) {
                    width = widthSize;
                }

                if (height != heightSize && height > screenHeight) {
                    height = screenHeight;
                }
            } else if (scaleType == ScaleType.CENTER_CROP) {
                // For example, a 1000x1000 view and a 2000x1000 video: scaleX 0.5, scaleY 1.0, max
                // 1.0. The matrix scales 2.0 by 1.0 about the center, so the frame fills the
                // height and overflows the width.
                float scaleX = width * 1.0F / this.videoWidth;
                float scaleY = height * 1.0F / this.videoHeight;
                float scaleXY = Math.max(scaleX, scaleY);
                int px = width / 2;
                int py = height / 2;
                Matrix matrix = new Matrix(this.getMatrix());
                matrix.setScale(scaleXY / scaleX, scaleXY / scaleY, (float)px, (float)py);
                this.setTransform(matrix);
            } else {
                // measureHelper got the video size in updateVideoSize. It returns the boxed width
                // and height as a Pair.
                Pair meas = this.measureHelper.measure(widthMode, heightMode, widthSize, heightSize);
                width = (Integer)meas.first;
                height = (Integer)meas.second;
            }
        } else if (this.fixedWidth > 0 && this.fixedHeight > 0) {
            // For example, a fixed 16x9 in a 1080x1920 spec: 9*1080 is 9720, below 16*1920, which
            // is 30720. So height becomes 9*1080/16 = 607 and width stays 1080.
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            int h = this.fixedHeight;
            int w = this.fixedWidth;
            if (h * width >= w * height && height != 0) {
                if (h * width > w * height || width == 0) {
                    width = w * height / h;
                }
            } else {
                height = h * width / w;
            }
        }

        this.setMeasuredDimension(width, height);
        int index = 0;

        // Each child, including the player, is measured to exactly this view's size, so it always
        // fills the measured bounds.
        for(int count = this.getChildCount(); index < count; ++index) {
            View child = this.getChildAt(index);
            child.measure(MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }

    }

}
