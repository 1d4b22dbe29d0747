/*
 * Shows a popup at the bottom of the screen with an icon, a title, a seconds countdown and one
 * action button, and ticks the countdown once per second until an automatic action runs at zero.
 * CountdownPopup owns the PopupWindow and the self-reposting countdownTask on TaskExecutor.
 * TipView builds the content and watches its own visibility. When TipView is hidden,
 * TipListener.onCountdownEnd cancels the pending tick and reports an event. When it is shown
 * again, show() resumes the ticks if time remains. A button click cancels the countdown, reports,
 * clears the listener and dismisses the popup.
 */
package com.vivo.mobilead.unified.base.ad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vivo.ad.card.ImageUtils;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.widget.AdSourceHelper;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.PopupUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskExecutor;

import secure.strings.runtime.codec.text.PrimaryStringDecoder;
import secure.strings.runtime.codec.text.SecondaryStringDecoder;

public class CountdownPopup {

    /**
     * Seconds left before the automatic action. It stays 5 when the constructor gets a
     * popGuideTime of zero or less, and the tip listener reads it to decide whether to resume.
     */
    private int remainingSeconds = 5;

    private Context context;
    private String posId;
    private boolean autoReport;
    private AdConfig adInfo;
    private PopupWindow popupWindow;
    private TipView tipView;
    /**
     * 每秒递减倒计时，归零后执行自动操作并关闭弹窗
     */
    private SafeRunnable countdownTask = new SafeRunnable() {

        @Override
        public void safelyRun() {
            // The count drops before it is checked, so with 3 the ticks display 2 and then 1, and
            // the third tick, three seconds after showing, finishes. At zero any still-queued
            // posting of this task is removed before the finish handler runs, and then the popup
            // is dismissed.
            remainingSeconds--;
            if (remainingSeconds <= 0) {
                TaskExecutor.removeTask(countdownTask);
                CommonHelper.handleCountdownFinish(posId, adInfo, autoReport);
                dismissPopup();
            } else {
                tipView.updateCountdown(remainingSeconds);
                // The task reposts itself for the next second. The chain stops only when the task
                // is removed or the count reaches zero.
                TaskExecutor.postDelayed(countdownTask, 1000L);
            }
        }
    };

    public CountdownPopup(final Context context, String imageLink, String appName,
                          String posId, int popGuideTime, AdConfig adInfo, boolean autoReport) {
        this.context = context;
        this.posId = posId;
        this.autoReport = autoReport;
        this.adInfo = adInfo;
        // A non-positive guide time keeps the five-second default. TipView applies the same
        // fallback to its first timer text, so the display and the count agree.
        if (popGuideTime > 0) {
            remainingSeconds = popGuideTime;
        }
        popupWindow = new PopupWindow(this.context);

        // The transparent background drawable leaves TipView's own rounded card as the only
        // visible surface.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(gradientDrawable);
        if (DensityUtils.getOrientation(context) == Configuration.ORIENTATION_PORTRAIT) {
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // 横屏时以屏幕高度作为弹窗宽度
            popupWindow.setWidth(DensityUtils.getScreenHeight(context));
        }
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        tipView = new TipView(context, imageLink, appName, popGuideTime);
        popupWindow.setContentView(tipView);

        // This listener ties visibility to the countdown. Hiding the tip pauses it by removing the
        // queued tick. Showing the tip again queues the next tick only while seconds remain, so a
        // finished countdown is never restarted.
        tipView.setTipListener(new TipListener() {
            @Override
            public void show() {
                if (remainingSeconds > 0) {
                    TaskExecutor.postDelayed(countdownTask, 1000L);
                }
            }

            @Override
            public void onCountdownEnd() {
                TaskExecutor.removeTask(countdownTask);
                AdReportUtil2.reportAdPlayEvent(adInfo, autoReport, 2);
            }
        });

        tipView.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pending tick is cancelled first, so the automatic finish cannot run after
                // the user has clicked.
                TaskExecutor.removeTask(countdownTask);
                AdReportUtil2.reportAdPlayEvent(adInfo, autoReport, 2);
                // The listener is cleared before dismissing, so any visibility change caused by
                // the dismissal no longer reaches onCountdownEnd, and the click reports only once.
                tipView.setTipListener(null);
                dismissPopup();
            }
        });
    }

    public void dismissPopup() {
        // The dismiss is skipped when ActivityUtils says the context's activity is no longer
        // valid. It is reached both from the final tick and from the button.
        if (popupWindow != null && ActivityUtils.isActivityValid(context)) {
            popupWindow.dismiss();
        }
    }

    public void showPopup() {
        // The isShowing check stops a second call from showing the popup again or starting a
        // second tick chain. The context is cast to Activity, so the popup must have been built
        // with one.
        if (popupWindow != null && !popupWindow.isShowing() &&  ActivityUtils.isActivityValid(context)) {
            PopupUtils.showAtLocation((Activity) context, popupWindow, null, Gravity.BOTTOM, 0, 0);
            // The first tick runs one second after showing and displays remainingSeconds minus
            // one.
            TaskExecutor.postDelayed(countdownTask, 1000L);
        }
    }

    /**
     * Horizontal card with an icon, two text lines and a button. It also tracks whether it is
     * visible to the user and reports each change to a TipListener.
     */
    public static class TipView extends FrameLayout {

        private LinearLayout contentLayout;
        private TextView tvTimer;
        private TextView tvDownload;
        private String imageUrl;
        private String title;
        private String time;

        public TipView(Context context) {
            this(context, null, 0);
        }

        public TipView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        /**
         * The initializers for shown and windowVisible run inside the chained constructor before
         * this body. Setting both to true here is what makes a new view count as visible, so a
         * later hide is detected as a change.
         */
        public TipView(Context context, String imageLink, String appName, int popGuideTime) {
            this(context);
            if (TextUtils.isEmpty(appName)) {
                this.title = SecondaryStringDecoder.decode(new byte[]{}, 232);
            } else {
                this.title = String.format(PrimaryStringDecoder.decode(new byte[]{}, 138), appName);
            }
            this.time = popGuideTime > 0 ? String.valueOf(popGuideTime) : String.valueOf(5);
            this.imageUrl = imageLink;
            buildLayout(context);
            shown = true;
            windowVisible = true;
        }

        private boolean shown = false;
        private boolean windowVisible = false;

        /**
         * Runs before every draw. When the combined visibility flag disagrees with View.isShown,
         * shown is resynced and the listener is told. Returning true means the draw is never
         * cancelled.
         */
        private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (isVisibleToUser() != isShown()) {
                    shown = isShown();
                    notifyListener();
                }
                return true;
            }
        };

        private void buildLayout(Context context) {
            setBackgroundColor(Color.TRANSPARENT);

            contentLayout = new LinearLayout(context);
            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            contentLayout.setGravity(Gravity.CENTER_VERTICAL);
            contentLayout.setBackground(ImageUtils.createRoundedBackground(context, 16f, PrimaryStringDecoder.decode(new byte[]{}, 13)));
            LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            int margin = DensityUtils.dip2px(context, 16f);
            contentLayoutParams.leftMargin = margin;
            contentLayoutParams.rightMargin = margin;
            contentLayoutParams.bottomMargin = margin;
            contentLayout.setLayoutParams(contentLayoutParams);
            int padding = DensityUtils.dip2px(context, 15f);
            contentLayout.setPadding(padding, padding, padding, padding);
            addView(contentLayout);

            // The icon comes only from the bitmap cache. On a cache miss it falls back to a
            // bundled asset drawable, and no download is started here.
            ImageView ivIcon = new AdSourceHelper(context, DensityUtils.dip2px(context, 12f));
            int iconSize = DensityUtils.dip2px(context, 46f);
            LinearLayout.LayoutParams ivIconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            ivIcon.setLayoutParams(ivIconParams);
            Bitmap logo = CacheManager.getInstance().getBitmap(imageUrl);
            if (logo != null) {
                ivIcon.setImageBitmap(logo);
            } else {
                ivIcon.setImageDrawable(AssetDrawableLoader.loadDrawable(context, SecondaryStringDecoder.decode(new byte[]{}, 211)));
            }
            contentLayout.addView(ivIcon);

            LinearLayout llTextArea = new LinearLayout(context);
            LinearLayout.LayoutParams llTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Weight 1 lets the text column take the space between the fixed 46dp icon and the
            // button, so a long title wraps to its two-line limit instead of pushing the button
            // aside.
            llTextParams.weight = 1f;
            llTextParams.leftMargin = llTextParams.rightMargin = DensityUtils.dip2px(context, 11f);
            llTextArea.setOrientation(LinearLayout.VERTICAL);
            contentLayout.addView(llTextArea, llTextParams);

            TextView tvTitle = new TextView(context);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            tvTitle.setTextColor(Color.parseColor(PrimaryStringDecoder.decode(new byte[]{}, 146)));
            tvTitle.setIncludeFontPadding(false);
            tvTitle.setText(title);
            tvTitle.setPadding(0, 0, 0, DensityUtils.dip2px(context, 4f));
            tvTitle.setMaxLines(2);
            tvTitle.setEllipsize(TextUtils.TruncateAt.END);
            llTextArea.addView(tvTitle);

            tvTimer = new TextView(context);
            tvTimer.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
            tvTimer.setIncludeFontPadding(false);
            String tvTimerText = String.format(PrimaryStringDecoder.decode(new byte[]{}, 118), time);
            int len = tvTimerText.length();
            SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(tvTimerText);
            // The first time.length()+1 characters get one color and the rest another. With time
            // "5" that is characters 0 to 1 versus 2 to the end. setSpan needs the formatted text
            // to be at least that long.
            spannableStringBuilder1.setSpan(new ForegroundColorSpan(Color.parseColor(SecondaryStringDecoder.decode(new byte[]{}, 11))), 0, time.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder1.setSpan(new ForegroundColorSpan(Color.parseColor(SecondaryStringDecoder.decode(new byte[]{}, 33))), time.length() + 1, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvTimer.setText(spannableStringBuilder1);
            llTextArea.addView(tvTimer);

            tvDownload = new TextView(context);
            int textPaddingVer = DensityUtils.dip2px(context, 6.5f);
            int textPaddingHor = DensityUtils.dip2px(context, 14f);
            tvDownload.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
            tvDownload.setTextColor(Color.parseColor(PrimaryStringDecoder.decode(new byte[]{}, 116)));
            tvDownload.setIncludeFontPadding(false);
            tvDownload.setText(SecondaryStringDecoder.decode(new byte[]{}, 194));
            tvDownload.setPadding(textPaddingHor, textPaddingVer, textPaddingHor, textPaddingVer);
            tvDownload.setBackground(ImageUtils.createRoundedBackground(context, 13f, SecondaryStringDecoder.decode(new byte[]{}, 20)));
            contentLayout.addView(tvDownload);
        }

        public void updateCountdown(int remainingSeconds) {
            if (tvTimer != null) {
                // The whole timer text is rebuilt on each tick rather than edited in place. The
                // color split sits at the digit count plus one, so going from 10 to 9 moves it
                // from 3 to 2.
                String tvTimerText = String.format(PrimaryStringDecoder.decode(new byte[]{}, 212), String.valueOf(remainingSeconds));
                int len = tvTimerText.length();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvTimerText);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(PrimaryStringDecoder.decode(new byte[]{}, 57))), 0, String.valueOf(remainingSeconds).length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(PrimaryStringDecoder.decode(new byte[]{}, 200))), String.valueOf(remainingSeconds).length() + 1, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTimer.setText(spannableStringBuilder);
            }
        }

        /**
         * Only the button receives clicks. A null listener is ignored and leaves any earlier one
         * in place. With the one- or three-argument constructors no layout is built, so this call
         * does nothing.
         */
        public void setActionListener(OnClickListener actionListener) {
            if (tvDownload != null) {
                if (actionListener != null) {
                    tvDownload.setOnClickListener(actionListener);
                }
            }
        }

        /**
         * Passing null stops all further show and onCountdownEnd callbacks, which CountdownPopup
         * does on click.
         */
        public void setTipListener(TipListener tipListener) {
            this.tipListener = tipListener;
        }

        private TipListener tipListener;

        /**
         * The current combined state maps to exactly one callback: visible resumes, and anything
         * else pauses.
         */
        private void notifyListener() {
            if (tipListener != null) {
                if (isVisibleToUser()) {
                    tipListener.show();
                } else {
                    tipListener.onCountdownEnd();
                }
            }
        }

        public boolean isVisibleToUser() {
            return shown && windowVisible;
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            // The pre-draw listener is added on attach and removed on detach, so it never outlives
            // the view tree it observes.
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }

        @Override
        public void onWindowVisibilityChanged(int visibility) {
            super.onWindowVisibilityChanged(visibility);
            boolean newVisibility = visibility == VISIBLE;
            // Only real changes notify, so repeated VISIBLE calls don't queue extra ticks. Any
            // value other than VISIBLE, such as INVISIBLE or GONE, counts as hidden.
            if (newVisibility != windowVisible) {
                windowVisible = newVisibility;
                notifyListener();
            }
        }
    }

    public interface TipListener {

        /**
         * 开始
         */
        void show();

        /**
         * Called whenever the tip stops being visible to the user, not only when the count
         * finishes. CountdownPopup uses it to pause the ticks and report.
         */
        void onCountdownEnd();
    }
}
