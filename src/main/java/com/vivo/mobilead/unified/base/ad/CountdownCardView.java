/*
 * Shows a floating card with an ad logo, a countdown hint and a cancel button, and runs a
 * countdown that ticks once per second and ends by calling a finish listener. The constructor
 * builds the views and the first hint. The timer is created lazily on the first pre-draw after
 * attach, so counting starts only when the card is about to be drawn. The running flag, changed
 * through setTimerRunning, decides whether the timer starts and later pauses or resumes it, while
 * cancelTimer discards the timer entirely.
 */
package com.vivo.mobilead.unified.base.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.card.ImageUtils;
import com.vivo.ad.widget.AdSourceHelper;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.CountdownTimer;
import com.vivo.mobilead.util.DensityUtils;

import obfuscation.runtime.text.codec.decoder.ByteDecoder;
import obfuscation.runtime.text.codec.decoder.StringDecoder;

public class CountdownCardView extends FrameLayout {

    private final String imageUrl;
    private final String appName;
    /**
     * Always positive, because the constructor turns zero or negative input into 5.
     */
    private final int countdownSeconds;

    private TextView hintView;
    private CancelClickListener cancelClickListener;
    private CountdownFinishListener countdownFinishListener;

    private CountdownTimer timer;
    /**
     * Starts true so the timer runs as soon as it is created. Setting it false before the first
     * draw makes startTimer build the timer without starting it.
     */
    private boolean running = true;

    public interface CancelClickListener {
        void onCancel();
    }

    public interface CountdownFinishListener {
        void onFinish();
    }

    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // The listener removes itself first, so the timer is set up once per attach instead of
            // before every frame. Returning true lets this draw go ahead.
            CountdownCardView.this.getViewTreeObserver().removeOnPreDrawListener(this);
            startTimer();
            return true;
        }
    };

    public CountdownCardView(Context context, String imageUrl, String appName, int countdownSeconds) {
        super(context);
        this.imageUrl = imageUrl;
        this.appName = appName;
        this.countdownSeconds = countdownSeconds <= 0 ? 5 : countdownSeconds;
        initViews(context);
    }

    private void initViews(Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        LinearLayout cardView = new LinearLayout(context);
        cardView.setElevation(DensityUtils.dip2px(context, 8f));
        cardView.setOrientation(LinearLayout.HORIZONTAL);
        cardView.setGravity(Gravity.CENTER_VERTICAL);
        cardView.setBackground(ImageUtils.createRoundedBackground(context, 16f, StringDecoder.decode(new byte[]{}, 161)));

        LayoutParams cardLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin16dp = DensityUtils.dip2px(context, 16f);
        cardLp.leftMargin = margin16dp;
        cardLp.rightMargin = margin16dp;
        cardLp.bottomMargin = margin16dp;
        cardView.setLayoutParams(cardLp);
        int cardPadding = DensityUtils.dip2px(context, 15f);
        cardView.setPadding(cardPadding, cardPadding, cardPadding, cardPadding);
        addView(cardView);

        ImageView logoView = new AdSourceHelper(context, DensityUtils.dip2px(context, 12f));
        int ivSize = DensityUtils.dip2px(context, 46f);
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(ivSize, ivSize);
        logoView.setLayoutParams(imageLp);
        // Uses the cached bitmap for imageUrl when there is one, otherwise a bundled asset
        // drawable; nothing is fetched here.
        Bitmap bitmap = CacheManager.getInstance().getBitmap(imageUrl);
        if (bitmap != null) {
            logoView.setImageBitmap(bitmap);
        } else {
            logoView.setImageDrawable(AssetDrawableLoader.loadDrawable(context, StringDecoder.decode(new byte[]{}, 194)));
        }

        cardView.addView(logoView);
        LinearLayout textLayout = new LinearLayout(context);
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the text column fill the space between the logo and the cancel button.
        textLayoutParams.weight = 1;
        int margin11dp = DensityUtils.dip2px(context, 11f);
        textLayoutParams.leftMargin = margin11dp;
        textLayoutParams.rightMargin = margin11dp;
        textLayout.setOrientation(LinearLayout.VERTICAL);
        cardView.addView(textLayout, textLayoutParams);

        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        hintView.setIncludeFontPadding(false);
        hintView.setPadding(0, 0, 0, DensityUtils.dip2px(context, 4f));
        hintView.setMaxLines(2);
        hintView.setEllipsize(TextUtils.TruncateAt.END);
        textLayout.addView(hintView);
        // Shows the full count straight away, before any timer exists.
        setCountdownTimeHint(countdownSeconds);

        TextView cancelButton = new TextView(context);
        int btnPadding = DensityUtils.dip2px(context, 6.5f);
        int btnHorizontalPadding = DensityUtils.dip2px(context, 14f);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        cancelButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 30)));
        cancelButton.setIncludeFontPadding(false);
        cancelButton.setText(StringDecoder.decode(new byte[]{}, 150));
        cancelButton.setPadding(btnHorizontalPadding, btnPadding, btnHorizontalPadding, btnPadding);
        cancelButton.setBackground(ImageUtils.createRoundedBackground(context, 13f, StringDecoder.decode(new byte[]{}, 38)));
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a cancel listener is set, and the card does not stop its
                // own timer here.
                if (cancelClickListener != null) {
                    cancelClickListener.onCancel();
                }
            }
        });
        cardView.addView(cancelButton);
    }

    private void startTimer() {
        // A timer is built only when none exists, so a second attach reuses a paused timer instead
        // of restarting the count. After cancelTimer, a new timer starts again from the full
        // duration.
        if (timer == null) {
            // For 5 seconds this gives 5000 ms, ticking every 1000 ms.
            long durationMillis = 1000L * countdownSeconds;
            timer = new CountdownTimer(durationMillis, 1000L, new CountdownTimer.CountdownTickListener() {
                @Override
                public void onTick(long remainingMillis) {
                    // Round the remaining time to the nearest second
                    int seconds = (int) ((remainingMillis + 500) / 1000);
                    // With the rounding above, 4400 ms left shows 4 and 4600 ms left shows 5.
                    setCountdownTimeHint(seconds);
                }

                @Override
                public void onFinish() {
                    // The finish listener is optional; without one the countdown simply ends.
                    if (countdownFinishListener != null) {
                        countdownFinishListener.onFinish();
                    }
                }
            });
        }
        // Honors a pause that was requested before the timer existed.
        if (running) {
            timer.start();
        }
    }

    /**
     * Does nothing when no timer has been built yet; in that case startTimer reads the running
     * flag later.
     */
    private void applyTimerState(boolean shouldRun) {
        if (shouldRun) {
            if (timer != null) {
                timer.start();
            }
        } else {
            if (timer != null) {
                timer.pause();
            }
        }
    }

    private void setCountdownTimeHint(int seconds) {
        if (hintView != null) {
            // The template is a fixed prefix plus either a fixed ending or appName wrapped in
            // fixed text, and the seconds are formatted into it afterwards.
            String format = StringDecoder.decode(new byte[]{}, 27) + (TextUtils.isEmpty(appName)
                    ? StringDecoder.decode(new byte[]{}, 165)
                    : ByteDecoder.decode(new byte[]{}, 215) + appName + StringDecoder.decode(new byte[]{}, 175));
            format = String.format(format, seconds);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(format);
            ForegroundColorSpan countSpan = new ForegroundColorSpan(Color.parseColor(ByteDecoder.decode(new byte[]{}, 57)));
            // The first span covers the digits of the seconds plus one character, so the text must
            // begin with the number. For 10 it colors the first three characters, and the second
            // span colors the rest.
            int spanLength = String.valueOf(seconds).length() + 1;
            // Exclusive-inclusive spans also take in text that is inserted at their end.
            spannableString.setSpan(countSpan, 0, spanLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan textSpan = new ForegroundColorSpan(Color.parseColor(ByteDecoder.decode(new byte[]{}, 194)));
            spannableString.setSpan(textSpan, spanLength, format.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            hintView.setText(spannableString);
        }
    }

    /**
     * Cancels the timer and forgets it. If the pre-draw listener fires again after a new attach, a
     * new timer is made for the full duration.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void setTimerRunning(boolean shouldRun) {
        // Calls with the value already set are ignored, so start or pause is issued only when the
        // state really changes.
        if (shouldRun == running) {
            return;
        }
        running = shouldRun;
        applyTimerState(shouldRun);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Counting is put off until the next pre-draw instead of starting at attach.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the listener stops a detach that happens before the first draw from starting
        // the timer later. A timer that is already running is left as it is.
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    public void setOnCancelClickListener(CancelClickListener listener) {
        this.cancelClickListener = listener;
    }
    public void setOnCountdownFinishListener(CountdownFinishListener listener) {
        this.countdownFinishListener = listener;
    }
}
