/*
 * Wraps a Lottie animation view for ads, with two playback modes chosen by type: type 7 drives the
 * animation progress with a repeating ValueAnimator (the shake), and other types use looping
 * Lottie playback. Window focus and visibility callbacks pause or resume playback and call
 * updateShakeState, which also starts or stops an optional ShakeController. Animation files are
 * read as JSON or zip streams and passed to setCompositionTask, which reaches into
 * LottieAnimationView by reflection and reports success or failure through
 * CompositionLoadedListener. Touches are recorded into a ViewClickInfo, and several Lottie calls
 * only log their exceptions.
 */
package com.vivo.ad.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.dialog.ClickInfoProvider;
import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.nnative.viewcallback.S14View;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.zip.ZipInputStream;

import encoded.strings.codec.runtime.decoder.StringDecoder;
import encoded.strings.codec.runtime.decoder.ByteDecoder;

import org.json.JSONArray;

public class AnimationAdView extends LottieAnimationView implements S14View, ClickInfoProvider {
    private static final String          TAG                  = AnimationAdView.class.getSimpleName();
    /**
     * Starts true, so window visibility changes that arrive before any focus callback are treated
     * as focused.
     */
    private              boolean         windowFocused        = true;
    /**
     * Mode switch read by the play, cancel and shake methods; 7 selects the ValueAnimator shake,
     * while the default 4 and any other value use Lottie playback.
     */
    private int type = 4;
    /**
     * Holds the latest shake animator; startShake replaces it only when it is missing or not
     * running.
     */
    private ValueAnimator              animator;
    private CompositionLoadedListener  compositionListener;
    private boolean                    shakeEnabled         = false;
    private ShakeController            shakeManager;
    private int                        sceneType;
    /**
     * Fed by onTouchEvent; final, so getClickInfo always works on the same instance.
     */
    private final ViewClickInfo        clickInfo            = new ViewClickInfo();
    private       String               assetName            = ByteDecoder.decode(new byte[]{},241);
    private       String               animFileName         = ByteDecoder.decode(new byte[]{},207);
    private       String               animMark             = ByteDecoder.decode(new byte[]{},22);


    public AnimationAdView(Context context) {
        this(context, null, 0);
    }

    public AnimationAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every font family request gets the default typeface, so text layers need no font assets.
        setFontAssetDelegate(new FontAssetDelegate() {
            @Override
            public Typeface fetchFont(String fontFamily) {
                return Typeface.DEFAULT;
            }
        });
    }

    /**
     * Static accessors that let the anonymous listeners in setCompositionTask reach the listener
     * and the log tag.
     */
    public static CompositionLoadedListener getCompositionListener(AnimationAdView view) {
        return view.compositionListener;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Starts or stops both shake sources together. Only when focused and VISIBLE is the
     * controller, if set, activated and the type-7 animator started; otherwise both stop.
     * setShakeActive receives the negation of shakeEnabled, so with shakeEnabled true it is passed
     * false.
     */
    public void updateShakeState(int visibility, boolean windowFocused) {
        ShakeController shakeController = shakeManager;
        if (windowFocused && visibility == View.VISIBLE) {
            if (shakeController != null) {
                shakeController.setShakeActive(!shakeEnabled);
                shakeController.start();
            }
            startShake();
        } else {
            if (shakeController != null) {
                shakeController.setShakeActive(false);
                shakeController.stop();
            }
            cancelShake();
        }
    }

    /**
     * Does nothing for an empty path or name, a missing file, or a name ending with neither
     * accepted suffix. The name's suffix, not the file content, picks the reader: the first suffix
     * checked goes to the JSON reader, the second to the zip reader. The file name is the cache
     * key, FileNotFoundException from opening the stream reaches the caller, and the stream is not
     * closed here.
     */
    public void loadAnimationFile(String filePath, String fileName) throws FileNotFoundException {
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileName)) {
            File animFile = new File(filePath);
            if (animFile.exists()) {
                LottieTask<LottieComposition> task;
                if (!fileName.endsWith(StringDecoder.decode(new byte[]{},142))) {
                    if (!fileName.endsWith(ByteDecoder.decode(new byte[]{},134))) {
                        return;
                    }

                    task = LottieCompositionFactory
                            .fromZipStream(new ZipInputStream(new FileInputStream(filePath)), animFile.getName());
                } else {
                    task = LottieCompositionFactory
                            .fromJsonInputStream(new FileInputStream(filePath), animFile.getName());
                }
                setCompositionTask(task);
            }
        }
    }

    public void setShakeEnabled(boolean enableShake) {
        shakeEnabled = enableShake;
    }

    /**
     * cancelShake, pauseShake and resumeShake act only in type 7, and only on an animator that
     * startShake has created; otherwise they return without effect.
     */
    public void cancelShake() {
        if (type != 7) return;
        if (animator != null) {
            animator.cancel();
        }
    }

    public void pauseShake() {
        if (type != 7) return;
        if (animator != null) {
            animator.pause();
        }

    }

    @Override
    public void cancelAnimation() {
        // In type 7 only the shake animator is cancelled and Lottie's cancel is skipped; other
        // types call Lottie's cancel and log any exception instead of throwing.
        if (type == 7) {
            this.cancelShake();
        } else {
            try {
                super.cancelAnimation();
            } catch (Exception e) {
                // Appending an empty string turns a null message into the text "null", so the log
                // always receives a string.
                VADLog.e(TAG, e.getMessage() + "");
            }
        }

    }

    /**
     * Returns early while a shake is running, so repeated focus and visibility callbacks do not
     * stack animators. Otherwise it builds a new animator that moves progress from 0 to 0.15 over
     * 800 ms and back, reversing forever (repeat count -1), and stores it before starting.
     */
    public void startShake() {
        if (type != 7) return;
        if (animator != null && animator.isRunning()) {
            return;
        }

        ValueAnimator localAnimator = ValueAnimator.ofFloat(0.0F, 0.15F);
        localAnimator.setDuration(800L);
        localAnimator.setRepeatMode(ValueAnimator.REVERSE);
        localAnimator.setRepeatCount(-1);
        localAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator value) {
                // Progress is applied only while the animator reports running and only when the
                // value is a Float.
                if (value.isRunning()) {
                    Object vs = value.getAnimatedValue();
                    if (vs instanceof Float) {
                        setProgress((Float) vs);
                    }
                }
            }
        });
        animator = localAnimator;
        animator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        // Any exception from Lottie during drawing is logged and does not propagate out of draw.
        try {
            super.draw(canvas);
        } catch (Exception e) {
            VADLog.e(TAG, e.getMessage() + "");
        }
    }


    /**
     * Stops and drops the controller first, so later focus or visibility callbacks find it null,
     * then cancels the shake and the animation; in type 7 cancelAnimation cancels the shake a
     * second time.
     */
    public void release() {
        if (shakeManager != null) {
            shakeManager.stop();
            shakeManager = null;
        }
        cancelShake();
        cancelAnimation();
    }

    public void resumeShake() {
        if (type != 7) return;
        if (animator != null) {
            animator.resume();
        }
    }

    public JSONArray getAreaCover() {
        return ViewPropertyUtil.getCoveringViewInfos(this);
    }

    @Override
    public ViewClickInfo getClickInfo() {
        return clickInfo.snapshotAndReset();
    }

    /**
     * Returns a new Rect in global coordinates from getGlobalVisibleRect; its boolean visibility
     * result is not returned.
     */
    public Rect getLocation() {
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        return rect;
    }

    public int getSceneType() {
        return sceneType;
    }

    public int getViewAlpha() {
        return ViewPropertyUtil.getEffectiveAlpha(this);
    }

    public int getVisible() {
        return ViewPropertyUtil.getEffectiveVisibility(this);
    }

    @Override
    public void loop(boolean value) {
        try {
            super.loop(value);
        } catch (Exception e) {
            VADLog.e(TAG, e.getMessage() + "");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        playAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch is recorded before the superclass handles it, so click data is captured
        // whatever the superclass returns.
        clickInfo.handleTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        windowFocused = hasWindowFocus;
        if (hasWindowFocus && getVisibility() == View.VISIBLE) {
            resumeAnimation();
        } else {
            pauseAnimation();
        }

        updateShakeState(getVisibility(), hasWindowFocus);
    }


    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (windowFocused && visibility == View.VISIBLE) {
            resumeAnimation();
        } else {
            pauseAnimation();
        }
        updateShakeState(visibility, windowFocused);
    }

    /**
     * Pausing also stops the controller but does not touch the type-7 animator; the focus and
     * visibility callbacks cancel that through updateShakeState.
     */
    @Override
    public void pauseAnimation() {
        super.pauseAnimation();
        if (shakeManager != null) {
            shakeManager.stop();
        }
    }

    @Override
    public void playAnimation() {
        if(type == 7){
            startShake();
        }else {
            try {
                loop(true);
                super.playAnimation();
            } catch (Exception e) {
                VADLog.e(TAG, e.getMessage() + "");
            }
        }
    }

    @Override
    public void resumeAnimation() {
        super.resumeAnimation();
        updateShakeState(getVisibility(), windowFocused);
    }

    @Override
    public void setAnimation(String assetName) {
        try {
            super.setAnimation(assetName);
        } catch (Exception e) {
            VADLog.e(TAG, e.getMessage() + "");
        }
    }

    /**
     * Invokes two private no-argument methods of LottieAnimationView by reflection, attaches
     * success and failure listeners to the task, then writes the task into a private field of that
     * class. Listeners are attached before the task is stored. A reflection failure is logged and
     * skips the remaining steps, so a failure before addListener leaves the task with no listeners
     * and compositionListener is not notified from here.
     */
    public void setCompositionTask(LottieTask<LottieComposition> task) {
        String meName = ByteDecoder.decode(new byte[]{},198);
        try {
            Method me = LottieAnimationView.class.getDeclaredMethod(meName);
            me.setAccessible(true);
            me.invoke(this);

            meName = StringDecoder.decode(new byte[]{},211);
            Method me2 = LottieAnimationView.class.getDeclaredMethod(meName);
            me2.setAccessible(true);
            me2.invoke(this);

            task.addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    AnimationAdView.this.setComposition(result);
                    if (AnimationAdView.getCompositionListener(AnimationAdView.this) != null) {
                        AnimationAdView.getCompositionListener(AnimationAdView.this).onResult2(true);
                    }

                }
            }).addFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    VADLog.e(AnimationAdView.getLogTag(),
                            ByteDecoder.decode(new byte[]{},195));
                    if (AnimationAdView.getCompositionListener(AnimationAdView.this) != null) {
                        AnimationAdView.getCompositionListener(AnimationAdView.this).onResult2(false);
                    }

                }
            });
            meName = StringDecoder.decode(new byte[]{},169);
            Field field = LottieAnimationView.class.getDeclaredField(meName);
            field.setAccessible(true);
            field.set(this, task);
        } catch (Exception e) {
            VADLog.e(TAG, e.getMessage() + "");
        }


    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops notification.
     */
    public void setOnCompositionLoadedListener(CompositionLoadedListener listener) {
        this.compositionListener = listener;
    }

    public void setSceneType(int sceneType) {
        this.sceneType = sceneType;
    }

    public void setShakeManager(ShakeController shakeController) {
        shakeManager = shakeController;
    }

    /**
     * Takes effect on the next play, cancel or shake call; changing the type does not cancel an
     * animator that is already running.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Receives true after a loaded composition has been applied, and false when loading failed.
     */
    public interface CompositionLoadedListener {
        void onResult2(boolean success);



    }


}
