/*
 * Shows a video-style ad that is really a still image, with playback simulated by a one-second
 * timer. setAdData loads the first label image into a full-size click widget, and once the image
 * arrives it starts the timer. Each timer tick posts either a progress update or the completion to
 * the main thread, and currentPosition advances there by 1000 ms. An int state field tracks idle,
 * playing, paused, resumed, completed and stopped. Pause, resume and start change that state only
 * through main-thread posts. initAdWidget creates adWidget and reportData, which the image
 * callback and handleCompletion use, so it has to run first.
 */
package com.vivo.mobilead.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.widget.AdClickView;
import com.vivo.google.android.exoplayer3.extend.VideoConstant;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.nnative.viewcallback.S7View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import obfuscation.strings.runtime.codec.decoder.ByteDecoder;
import obfuscation.strings.runtime.codec.decoder.StringDecoder;

public class VideoAdPlayer extends BaseAdVideoView implements S7View {

    private static final String TAG = VideoPlayerView.class.getSimpleName();

    /**
     * Y of the last ACTION_DOWN, compared on ACTION_UP to tell a vertical drag from a tap.
     */
    private float touchDownY;

    /**
     * Non-null while ticking; startProgressTimer uses it to avoid a second scheduler, and the
     * queued completion post checks it before finishing.
     */
    private ScheduledExecutorService progressTimer;
    // 1 idle, 4 playing, 5 paused, 6 resumed, 10 completed, 11 stopped
    private int state = 1;
    /**
     * Tick results and play controls are posted here so that view and state changes run on the UI
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Simulated play position in ms, raised by 1000 in each main-thread progress post.
     */
    private int currentPosition;
    /**
     * Completion fires once currentPosition reaches this value; it is the page limit in seconds
     * times 1000.
     */
    private int durationMs;
    /**
     * Max records from control info, raised to at least durationMs.
     */
    private int thresholdMs;
    /**
     * Returned by getLastCurrentPosition; only reset() writes it, setting it to zero.
     */
    private long lastPosition;
    private MediaCallback mediaCallback;

    /**
     * Holds the fields passed to the completion report; created in initAdWidget.
     */
    private VideoReportInfo reportData;

    private AdClickView adWidget;

    private AdConfig adData;
    private String lookupKeyD = ByteDecoder.decode(new byte[]{}, 161);
    private String lookupKeyE = ByteDecoder.decode(new byte[]{}, 108);
    private String lookupKeyA = StringDecoder.decode(new byte[]{}, 235);

    public VideoAdPlayer(Context context) {
        super(context);
        VideoConstant.PlayerType playerType = VideoConstant.PlayerType.EXO;
    }

    /**
     * Starts playback only when an image URL exists; with no URL, nothing starts. When the image
     * loads, the bitmap fills adWidget and onVideoReady fires. Then handleStart and
     * startProgressTimer both run, and the null guard makes the later start a no-op. Last,
     * durationMs is derived, so a page limit of 15 gives 15000 ms.
     */
    @Override
    public void setAdData(final AdConfig adData) {
        this.adData = adData;

        AdExtraInfo imageInfo = adData.getImageInfo();
        String iconUrl = "";
        if (null != imageInfo && null != imageInfo.getLabels() && imageInfo.getLabels().size() > 0) {
            iconUrl = imageInfo.getLabels().get(0);
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.getInstance().loadImageWithCallback(iconUrl, new ImageLoadCallback() {
                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    adWidget.setImageBitmap(bitmap);
                    if (null != mediaCallback)
                        mediaCallback.onVideoReady();
                    handleStart();
                            startProgressTimer();
                }

                @Override
                public void onFailed(GalbeTecError error) {

                    String msg = StringDecoder.decode(new byte[]{}, 25) + error.getErrorMsg();
                    VADLog.e(StringDecoder.decode(new byte[]{}, 38), msg);

                                // A failed load reports error code 40214 to the callback, and the
                                // player stays in state 1.
                                if (null != mediaCallback)
                            mediaCallback.onVideoError(40214, 0, error.getErrorMsg());

                }
            });
        }

        AdConfig2 videoCacheInfo = adData.getControlInfo();
        durationMs = pageDuration * 1000; // without control info: the default page limit
        if (videoCacheInfo != null) {
            durationMs = videoCacheInfo.getPageLimit() * 1000;
            thresholdMs = videoCacheInfo.getMaxRecords();
            // Example: page limit 15 and max records 10 give durationMs 15000, so thresholdMs is
            // raised to 15000.
            if (thresholdMs < durationMs) {
                thresholdMs = durationMs;
            }
        }
    }

    @Override
    public void setOnTouchListenerIntercept(final boolean intercept) {
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getY();
                        return false;
                    case MotionEvent.ACTION_UP:
                        float currentY = event.getY();
                        if (!intercept && Math.abs(currentY - touchDownY) > DensityUtils.dip2px(getContext(), 5.0F)) {
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public int getDuration() {
        if (adData != null && adData.getControlInfo() != null) {
                        pageDuration = adData.getControlInfo().getPageLimit();
            return pageDuration * 1000;
        }
        return pageDuration * 1000;
    }
    /**
     * Page length in seconds, 15 until getDuration overwrites it.
     */
    private int pageDuration = 15;
    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public int getLastCurrentPosition() {
        return (int) lastPosition;
    }

    @Override
    public void initAdWidget() {
        adWidget = new AdClickView(getContext());
        adWidget.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adWidget.setOnADWidgetClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View view, AdModel videoMeta) {
                performClick();
            }
        });
        addView(adWidget);
        setBackgroundColor(Color.BLACK);
        reportData = new VideoReportInfo();
        initCoverView();
    }

    @Override
    public void setNeedLooper(boolean needLooper) {

    }

    /**
     * Marks the player stopped (11) at once, but hides the cover and clears keep-screen-on in a
     * later main-thread post.
     */
    private void hideView() {
        try {
            this.state = 11;
            mainHandler.post(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    coverView.setVisibility(View.GONE);
                    setKeepScreenOn(false);
                }
            });
        } catch (Exception e) {
            VADLog.e(TAG, "" + e.getMessage());
        }
    }

    @Override
    public void pauseVideo() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (state == 4 || state == 6) {
                        if (null != mediaCallback) {
                            mediaCallback.onVideoPause();
                        }
                        coverView.setVisibility(View.GONE);
                        state = 5;
                        setKeepScreenOn(false);
                        stopProgressTimer();
                    }
                } catch (Exception e) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 82), "" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void resumeVideo() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (state == 5) {
                        if (null != mediaCallback) {
                            mediaCallback.onVideoResume();
                        }
                        coverView.setVisibility(View.GONE);
                        state = 6;
                        setKeepScreenOn(true);
                        startProgressTimer();
                    }
                } catch (Exception e) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 152), "" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void reset() {
        lastPosition = 0L;
        stopProgressTimer();
        hideView();
    }

    /**
     * Resumed (6) counts as playing, the same as 4.
     */
    public boolean isPlaying() {
        if (state == 4 || state == 6) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            if (autoResume) {
                resumeVideo();
            }
        } else {
                        autoResume = isPlaying();
            pauseVideo();
        }
    }
    private boolean autoResume = true;

    @Override
    public void setMediaCallback(final MediaCallback mediaCallback) {
        this.mediaCallback = mediaCallback;
    }

    /**
     * Runs on the main thread from a tick. It sets state 10, notifies the callback and sends the
     * duration report with complete flag 1. Then reset() stops the ticker and leaves state at 11.
     */
    public void handleCompletion() {
        state = 10;
        if (mediaCallback != null) {
            mediaCallback.onVideoCompletion();
        }
        reportData.completeFlag = 1;
        AdReportUtil2.reportWithDurations(reportData.adItem, reportData.reportScene, reportData.source, reportData.playStartTime, 1,
                reportData.playDuration, reportData.videoDuration, reportData.playMode, null, reportData.extraInfo);
        reset();
    }

    /**
     * Posted to the main thread; startProgressTimer returns at once if the image callback already
     * started it.
     */
    public void handleStart() {
        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    if (null != mediaCallback) {
                        mediaCallback.onVideoStart();
                    }
                    state = 4;
                    coverView.setVisibility(View.GONE);
                    setKeepScreenOn(true);
                    startProgressTimer();
                } catch (Exception e) {
                    VADLog.e(ByteDecoder.decode(new byte[]{}, 187), "" + e.getMessage());
                }
            }
        });
    }

    /**
     * Ticks at once and then every 1000 ms on its own thread. A tick posts completion if
     * currentPosition has reached durationMs; otherwise it posts a progress report followed by the
     * 1000 ms advance. Example: with durationMs 15000, reports show 0 through 14000, and the tick
     * that sees 15000 posts completion.
     */
    public void startProgressTimer() {
        if (progressTimer != null) {
            return;
        }
        progressTimer = Executors.newSingleThreadScheduledExecutor();
        progressTimer.scheduleAtFixedRate(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (null == progressTimer || progressTimer.isShutdown()) {
                    reset();
                }
                if (currentPosition >= durationMs) {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (progressTimer != null) { // not ended or paused since this tick was queued
                                handleCompletion();
                            }
                            mainHandler.removeCallbacks(this);
                        }
                    });
                } else {
                    mainHandler.post(new SafeRunnable() {
                        @Override
                        public void safelyRun() {
                            if (null != mediaCallback) {
                                mediaCallback.onVideoProgress(currentPosition, getDuration());
                            }
                            currentPosition += 1000;
                        }
                    });
                }
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * shutdownNow cancels future ticks. Nulling the field lets the next start create a new
     * scheduler and makes an already queued completion post skip.
     */
    public void stopProgressTimer() {
        try {
            if (progressTimer != null) {
                progressTimer.shutdownNow();
                progressTimer = null;
            }
        } catch (Exception ignored) {
        }
    }
}
