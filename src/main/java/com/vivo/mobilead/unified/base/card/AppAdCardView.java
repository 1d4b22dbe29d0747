/*
 * Builds a card-style ad view inside the inherited container, which is cast to RelativeLayout. The
 * card holds a status line, the app logo, a title, an app-info row with permission, privacy and
 * policy links, a gradient call-to-action button with two animated icons, a hint line and a second
 * close text. The constructor builds every view once, and the inherited compact flag picks between
 * two layouts: logo on the left with two info rows, or everything centred with one row.
 * updateCloseVisibility fills the views from an AdConfig, stores the adItem and reportSource that
 * the link clicks later report, and wires the click listeners. Two looping ValueAnimators start
 * and stop with window focus and attachment, and onShown discards them.
 */
package com.vivo.mobilead.unified.base.card;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdBodyConfig;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.RewardAdConfig;
import com.vivo.ad.widget.RoundedImageView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.clickview.NativeClickView;
import com.vivo.mobilead.unified.interstitial.view.AdMediaContainer;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AdUtils3;
import com.vivo.mobilead.util.AdVisibilityUtils;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import java.io.File;

import stringguard.runtime.codec.impl.decoder.ByteDecoder;
import stringguard.runtime.codec.impl.decoder.StringDecoder;

import org.json.JSONObject;

public class AppAdCardView extends AdContainerView {
    private TextView appNameView; // 左边应用名显示
    private TextView sizeView; // 中间包体大小
    private TextView versionView; // 版本信息
    private TextView permissionView; // 权限
    private TextView privacyView; // 隐私
    private TextView policyView; // 相关政策
    private TextView titleView;
    private RoundedImageView logoView;
    private NativeClickView ctaButton;
    private TextView hintView;
    private TextView closeButton2;

    /**
     * Top status line, whose text comes from onStateChanged (a highlighted number) or from
     * setCommonActionText (a fixed text chosen by view type).
     */
    private TextView statusText;
    /**
     * Small icon over the call-to-action button, driven by rippleAnimator through getRippleIcon.
     */
    private ImageView closeIcon;
    /**
     * Decorative icon drawn over closeIcon and driven by pulseAnimator.
     */
    private ImageView pulseIcon;
    /**
     * Created lazily in startAnimations and cancelled rather than released on focus loss or
     * detach, so one instance is reused; onShown clears it to null, and the next startAnimations
     * builds a new one.
     */
    private ValueAnimator pulseAnimator;
    /**
     * Same lifecycle as pulseAnimator, with a one-second restart loop.
     */
    private ValueAnimator rippleAnimator;

    public AppAdCardView(Context context, boolean isInterstitial) {
        super(context, isInterstitial);
        // Children are stacked vertically and centred; the card's own views go into the inherited
        // container, not directly into this layout.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // Runs inside the constructor, so every view field is non-null before any other method
        // here can be called.
        initViews();
    }

    private void initViews() {
        //text
        statusText = new TextView(getContext());
        // RelativeLayout rules position siblings by id, so each view that others refer to must get
        // a unique id before any rule uses it.
        statusText.setId(AdUtils3.nextId());
        statusText.setIncludeFontPadding(false);
        statusText.setTypeface(null, Typeface.BOLD);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // Colour comes from a decoded string parsed by ColorUtils2; setCommonActionText later
        // replaces it with a different decoded colour.
        statusText.setTextColor(ColorUtils2.parseColor(ByteDecoder.decode(new byte[]{}, 16)));
        statusText.setGravity(Gravity.CENTER);
        // Fixed height of 21dp with wrap-content width, centred horizontally 24dp below the
        // container top.
        RelativeLayout.LayoutParams statusTextLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(getContext(), 21));
        statusTextLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        statusTextLp.topMargin = DensityUtils.dip2px(getContext(), 24);
        container.addView(statusText, statusTextLp);

        // Order matters: the title is placed relative to logoView's id, the info row relative to
        // titleView's id, the button relative to logoView's id, and the hint and second close text
        // relative to ctaButton's id. Calling these in another order would call getId on a null
        // field.
        addLogo();
        addTitle();

        addInfoRow();
        addIconViews((RelativeLayout) container);

        addHintText(container);
        addCloseButton2();

        // Starts the animators before the view is attached; onAttachedToWindow and
        // onWindowFocusChanged start or cancel them again later.
        startAnimations();
    }

    /**
     * Static accessor that the anonymous image-load callbacks in updateCloseVisibility use to
     * reach the logo.
     */
    public static RoundedImageView getLogoView(AppAdCardView appAdCardView) {
        return appAdCardView.logoView;
    }
    private void addTitle() {
        titleView = new TextView(getContext());
        titleView.setId(AdUtils3.nextId());
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
        titleView.setTextColor(0xFF333333);
        titleView.setSingleLine();
        // Width cap in ems keeps the single-line title short enough to fit beside the logo in
        // compact mode (8) and under it otherwise (11); overflow is cut with a trailing ellipsis.
        titleView.setMaxEms(compact ? 8 : 11);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Compact mode puts the title to the right of the logo, aligned with its top edge;
        // otherwise the title is centred 16dp below the logo.
        if (compact) {
            titleLp.addRule(RelativeLayout.ALIGN_TOP, logoView.getId());
            titleLp.addRule(RelativeLayout.RIGHT_OF, logoView.getId());
            titleLp.leftMargin = DensityUtils.dip2px(getContext(), 8);
        } else {
            titleLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleLp.addRule(RelativeLayout.BELOW, logoView.getId());
            titleLp.topMargin = DensityUtils.dip2px(getContext(), 16);
        }
        container.addView(titleView, titleLp);
    }
    private void addLogo() {
        // 60dp square logo with 12dp rounded corners, converted to pixels for the current density.
        final int logoSize = DensityUtils.dip2px(getContext(), 60);
        logoView = new RoundedImageView(getContext(), DensityUtils.dip2px(getContext(), 12));
        logoView.setId(AdUtils3.nextId());
        // Clicks on the logo are switched off, so taps on it fall through to whatever handles the
        // surrounding container.
        logoView.setOnClickListener(null);
        logoView.setClickable(false);
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(logoSize, logoSize);
        // Both branches of the ternary give 68.67dp, so the top margin is the same in either
        // layout; only the horizontal placement differs.
        iconLp.topMargin = DensityUtils.dip2px(getContext(), compact ? 68.67F : 68.67F);
        if (compact) {
            iconLp.leftMargin = DensityUtils.dip2px(getContext(), 46.67F);
        } else {
            iconLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        container.addView(logoView, iconLp);
    }
    @Override
    public void onStateChanged(int progress, boolean isCompleted) {
        // Builds a text made of a decoded prefix, the progress number and a decoded suffix. The
        // prefix depends on isCompleted, and the number is shown bold in a decoded colour.
        if (statusText != null) {
            String num = String.valueOf(progress);
            String prefix = isCompleted ? ByteDecoder.decode(new byte[]{}, 242) : StringDecoder.decode(new byte[]{}, 34);
            String statusStr = prefix
                    + num + ByteDecoder.decode(new byte[]{}, 142);
            // The span runs from the end of the prefix to one character past the number. For a
            // 3-character prefix and progress 15, start is 3 and end is 6, covering "15" and the
            // first suffix character. The suffix must therefore have at least one character, or
            // setSpan is given an end beyond the text.
            int start = prefix.length();
            int end = start + num.length() +1;
            SpannableString spannableString = new SpannableString(statusStr);
            // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start of the span take the
            // styling and text inserted at its end not take it.
            spannableString.setSpan(new ForegroundColorSpan(ColorUtils2.parseColor(ByteDecoder.decode(new byte[]{}, 212))), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            statusText.setText(spannableString);
        }
    }

    @Override
    public void updateCloseVisibility(AdConfig config, String reportSource) {
        // The parent's handling always runs first; the early returns below only skip the
        // card-specific filling.
        super.updateCloseVisibility(config, reportSource);
        // Without control info, or with a missing or unsupported view config, the method returns
        // before adItem and reportSource are stored. The link click handlers then report with
        // whatever those inherited fields already held.
        if (config == null || config.getControlInfo() == null) {
            return;
        }
        AdBodyConfig viewConfig = config.getViewConfig();
        if (viewConfig == null || !viewConfig.isSupportedMode()) {
            return;
        }
        this.reportSource = reportSource;
        this.adItem = config;
        // Passes true only for view type 6.
        setLabelText(config.getViewType() == 6, false);
        // When the URL is non-empty the logo loads asynchronously; the callback sets either a
        // decoded bitmap or raw bytes with their cached file, whichever the loader delivers.
        String adMark = AdUtils.getDownloadUrl(config);
        if(!TextUtils.isEmpty(adMark)){
            ImageLoader2.getInstance().loadImageWithCallback(adMark, new ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(String s, Bitmap bitmap) {
                    getLogoView(AppAdCardView.this).setImageBitmap(bitmap);
                }

                @Override
                public void onBytesLoaded(String s, byte[] bytes, File file) {
                    getLogoView(AppAdCardView.this).setImageData(bytes, file);
                }
            });
        }
        // View type 1 replaces the call-to-action text set in addIconViews with another decoded
        // text.
        if(config.getViewType() == 1){
            ctaButton.setText(ByteDecoder.decode(new byte[]{}, 147));
        }
        titleView.setText(AdUtils.getAdTitle(config));
        AppAdInfo appInfo = config.getDownloadInfo();
        // The info row is filled only for native video configs that have download info and pass
        // AdCheckUtils.shouldShowAppInfo. In every other case all six info views are hidden.
        if(config.isNativeVideo() && appInfo != null && AdCheckUtils.shouldShowAppInfo(config)){
            appNameView.setText(appInfo.getLandingUrl());
            // The number from getExpireTime is divided by 1024 before a decoded suffix is added;
            // for example, 5120 becomes 5.
            sizeView.setText( (appInfo.getExpireTime() / 1024) + ByteDecoder.decode(new byte[]{}, 226));
            versionView.setText(StringDecoder.decode(new byte[]{}, 213) + appInfo.getAdLabel());
            // Only the three link views are set visible here; the name, size and version views
            // keep whatever visibility they already had.
            permissionView.setVisibility(View.VISIBLE);
            privacyView.setVisibility(View.VISIBLE);
            policyView.setVisibility(View.VISIBLE);
        }else {
            appNameView.setVisibility(View.GONE);
            sizeView.setVisibility(View.GONE);
            versionView.setVisibility(View.GONE);
            permissionView.setVisibility(View.GONE);
            privacyView.setVisibility(View.GONE);
            policyView.setVisibility(View.GONE);
        }
        // The hint shows only for native video configs for which AdVisibilityUtils.shouldShowHint
        // agrees; otherwise it is GONE and takes no space.
        hintView.setVisibility(config.isNativeVideo() && AdVisibilityUtils.shouldShowHint(config) ? View.VISIBLE : View.GONE);
        // Reward configs show the skip time as a highlighted number through onStateChanged. Other
        // configs show a fixed text chosen by view type, in a different colour.
        if (viewConfig instanceof RewardAdConfig) {
            RewardAdConfig rewardAdConfig = (RewardAdConfig) viewConfig;
            onStateChanged(rewardAdConfig.getSkipTime(), false);
        }else {
            setCommonActionText(config.getViewType());
        }
        // Clicks on the button are tagged with click area 1002 before being forwarded to the
        // inherited onWidgetClickListener. A null model is forwarded untagged, and nothing happens
        // if no listener is set.
        ctaButton.setOnAWClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View v, AdModel model) {
                if (model != null) {
                    model.setClickArea(String.valueOf(1002));
                }
                if(onWidgetClickListener != null) {
                    onWidgetClickListener.onAdClick(v, model);
                }
            }
        });
        // Only vertical layouts make the whole container clickable, with click area 1001, so the
        // button's 1002 and the container's 1001 tell the two sources apart.
        if(viewConfig.isLayoutVertical()){
            container.setOnADWidgetClickListener(new AdWidgetClickListener() {
                @Override
                public void onWidgetClick(View v, AdModel model) {
                    if (model != null) {
                        model.setClickArea(String.valueOf(1001));
                    }
                    if(onWidgetClickListener != null) {
                        onWidgetClickListener.onAdClick(v, model);
                    }
                }
            });
        }
    }

    @Override
    public void onShown() {
        // Cancels both loops and drops their listeners and references. A later focus gain or
        // attach sees null fields and builds fresh animators.
        if(pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator = null;
        }
        if(rippleAnimator != null){
            rippleAnimator.cancel();
            rippleAnimator.removeAllUpdateListeners();
            rippleAnimator = null;
        }
    }

    @Override
    public JSONObject getBtnCompntInfo() {
        // Returns the JSON description that ViewPropertyUtil builds from the call-to-action
        // button.
        return ViewPropertyUtil.buildViewInfo(ctaButton);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Animations run only while the window has focus; losing focus cancels them but keeps the
        // objects for reuse.
        if (hasWindowFocus) {
            startAnimations();
        }else {
            stopAnimations();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching without focus leaves the animations stopped until onWindowFocusChanged reports
        // focus.
        if (hasWindowFocus()) {
            startAnimations();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the infinite loops from updating views that are no longer
        // shown.
        stopAnimations();
    }

    private void startAnimations() {
        // Builds the animator only when none exists, so repeated calls reuse the same instance and
        // never stack listeners.
        if (pulseAnimator == null) {
            pulseAnimator = ValueAnimator.ofFloat(0, 1f).setDuration(500);
            pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    // The pivot sits at the icon's top-left corner, so scaling grows it toward the
                    // bottom right. At the peak value of 1 it is 1.1 times its size and shifted 10
                    // pixels (not dp) right and down.
                    getPulseIcon(AppAdCardView.this).setPivotX(0);
                    getPulseIcon(AppAdCardView.this).setPivotY(0);
                    getPulseIcon(AppAdCardView.this).setScaleX(1 + value * 0.1F);
                    getPulseIcon(AppAdCardView.this).setScaleY(1 + value * 0.1F);
                    getPulseIcon(AppAdCardView.this).setTranslationX(value * 10);
                    getPulseIcon(AppAdCardView.this).setTranslationY(value * 10);
                }
            });
            // REVERSE with INFINITE repeats makes the value go 0 to 1 and back in 500ms halves,
            // giving a continuous back-and-forth pulse.
            pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
            pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            pulseAnimator.setInterpolator(new LinearInterpolator());
        }
        if (rippleAnimator == null) {
            rippleAnimator = ValueAnimator.ofFloat(0, 1f).setDuration(1000);
            rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    // At value 0.5 the icon is half transparent and 1.5 times its size; at value 1
                    // it is fully transparent and doubled, then RESTART jumps back to opaque and
                    // normal size.
                    getRippleIcon(AppAdCardView.this).setAlpha(1-value);
                    // The centre pivot is read on every frame because the width and height are 0
                    // until layout has run.
                    getRippleIcon(AppAdCardView.this).setPivotX(getRippleIcon(AppAdCardView.this).getWidth() / 2f);
                    getRippleIcon(AppAdCardView.this).setPivotY(getRippleIcon(AppAdCardView.this).getHeight() / 2f);
                    getRippleIcon(AppAdCardView.this).setScaleX(1 + value);
                    getRippleIcon(AppAdCardView.this).setScaleY(1 + value);
                }
            });
            rippleAnimator.setRepeatMode(ValueAnimator.RESTART);
            rippleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rippleAnimator.setInterpolator(new LinearInterpolator());
        }
        // Both animators start together; on the first call they were just created in this method.
        pulseAnimator.start();
        rippleAnimator.start();
    }

    private void stopAnimations() {
        // cancel leaves the animators and their listeners in place so startAnimations can start
        // them again; onShown is the only place that releases them.
        if(pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        if(rippleAnimator != null) {
            rippleAnimator.cancel();
        }
    }

    private void addIconViews(final RelativeLayout relativeLayout) {

        // The button is 240dp wide in compact mode and 206.67dp otherwise, and always 46dp high.
        final int buttonWidth  = DensityUtils.dip2px(getContext(), compact ? 240F : 206.67F);
        final int buttonHeight = DensityUtils.dip2px(getContext(), 46F);
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFFF9950, 0xFFFF644D});
        // A corner radius of half the height turns the orange left-to-right gradient into a pill
        // shape.
        gradientDrawable.setCornerRadius(buttonHeight / 2F);
        ctaButton = new NativeClickView(getContext());
        ctaButton.setId(AdUtils3.nextId());
        ctaButton.setIncludeFontPadding(false);
        ctaButton.setBackground(gradientDrawable);
        ctaButton.setTypeface(Typeface.MONOSPACE);
        ctaButton.setTextColor(Color.WHITE);
        ctaButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        ctaButton.setGravity(Gravity.CENTER);
        ctaButton.setText(StringDecoder.decode(new byte[]{}, 154));
        // The tag is the integer 2.
        ctaButton.setTag(2);
        RelativeLayout.LayoutParams btnLp = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        btnLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnLp.addRule(RelativeLayout.BELOW, logoView.getId());
        // The button sits below the logo, 21.33dp down in compact mode (where the title and info
        // are beside the logo) and 80dp down otherwise, leaving room for the centred title and
        // info row.
        btnLp.topMargin = DensityUtils.dip2px(getContext(), compact ? 21.33F : 80);
        relativeLayout.addView(ctaButton, btnLp);

        closeIcon = new ImageView(getContext());
        closeIcon.setId(AdUtils3.nextId());
        closeIcon.setImageBitmap(AssetDrawableLoader.loadBitmap(getContext(),ByteDecoder.decode(new byte[]{}, 3)));
        final int iconSize = DensityUtils.dip2px(getContext(), 22);
        RelativeLayout.LayoutParams iconLp = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // Aligns the 22dp icon with the button's top-right corner, then insets it 18dp from the
        // right and 12dp from the top so it sits inside the button.
        iconLp.addRule(RelativeLayout.ALIGN_RIGHT, ctaButton.getId());
        iconLp.rightMargin = DensityUtils.dip2px(getContext(), 18);
        iconLp.addRule(RelativeLayout.ALIGN_TOP, ctaButton.getId());
        iconLp.topMargin = DensityUtils.dip2px(getContext(), 12);
        relativeLayout.addView(closeIcon, iconLp);


        pulseIcon = new ImageView(getContext());
        pulseIcon.setImageBitmap(AssetDrawableLoader.loadBitmap(getContext(), ByteDecoder.decode(new byte[]{}, 89)));
        RelativeLayout.LayoutParams pulseParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(getContext(), 56f),
                DensityUtils.dip2px(getContext(), 48f)
        );
        // The pulse icon, 56 by 48dp, is anchored 4dp in from closeIcon's top-left corner. It is
        // added after closeIcon, so it is drawn over it.
        pulseParams.addRule(RelativeLayout.ALIGN_LEFT, closeIcon.getId());
        pulseParams.leftMargin = DensityUtils.dip2px(getContext(), 4f);
        pulseParams.addRule(RelativeLayout.ALIGN_TOP, closeIcon.getId());
        pulseParams.topMargin = DensityUtils.dip2px(getContext(), 4f);
        // The same params are also passed to addView below, which sets them again.
        pulseIcon.setLayoutParams(pulseParams);
        relativeLayout.addView(pulseIcon, pulseParams);
    }

    private void addHintText(AdMediaContainer container) {
        hintView = new TextView(getContext());
        hintView.setIncludeFontPadding(false);
        hintView.setText(ByteDecoder.decode(new byte[]{}, 40));
        // 0x59000000 is black at about 35% opacity (0x59 = 89 of 255), the same grey used by the
        // info row.
        hintView.setTextColor(0x59000000);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        RelativeLayout.LayoutParams hintLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The hint has no id; nothing else is positioned relative to it.
        hintLp.addRule(RelativeLayout.BELOW, ctaButton.getId());
        hintLp.topMargin = DensityUtils.dip2px(getContext(), 8);
        container.addView(hintView, hintLp);
    }
    /**
     * Public so callers can reset the status line to the fixed text for a view type; it does
     * nothing if statusText is null.
     */
    public void setCommonActionText(int viewType) {
        if (statusText != null) {
            // Changes the colour as well as the text, so after a reward countdown this replaces
            // the colour set in initViews.
            statusText.setTextColor(ColorUtils2.parseColor(ByteDecoder.decode(new byte[]{}, 206)));
            statusText.setText(getStatusText(viewType));
        }
    }
    private void addCloseButton2() {
        closeButton2 = new TextView(getContext());
        closeButton2.setIncludeFontPadding(false);
        closeButton2.setText(ByteDecoder.decode(new byte[]{}, 220));
        closeButton2.setTextColor(0xFF666666);
        closeButton2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        RelativeLayout.LayoutParams hintLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hintLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        hintLp.addRule(RelativeLayout.BELOW, ctaButton.getId());
        // Also placed below the button, but 42dp down compared with the hint's 8dp, so it appears
        // under the hint line.
        hintLp.topMargin = DensityUtils.dip2px(getContext(), 42);
        container.addView(closeButton2, hintLp);
    }
    private void addInfoRow() {
        appNameView = new TextView(getContext());
        appNameView.setId(AdUtils3.nextId());
        appNameView.setIncludeFontPadding(false);
        appNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        appNameView.setTextColor(0x59000000);
        appNameView.setSingleLine();
        appNameView.setMaxEms(5);
        appNameView.setEllipsize(TextUtils.TruncateAt.END);
        // Each info item except the last in a row carries a divider drawable on its right, with
        // 4dp between text and divider.
        appNameView.setCompoundDrawables(null, null, createDivider(), null);
        appNameView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4F));

        sizeView = new TextView(getContext());
        sizeView.setId(AdUtils3.nextId());
        sizeView.setIncludeFontPadding(false);
        sizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        sizeView.setTextColor(0x59000000);
        // The size text may use up to 4 ems and is cut in the middle rather than at the end.
        sizeView.setMaxLines(1);
        sizeView.setGravity(Gravity.CENTER);
        sizeView.setMaxEms(4);
        sizeView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        sizeView.setCompoundDrawables(null, null, createDivider(), null);
        sizeView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4F));

        versionView = new TextView(getContext());
        versionView.setId(AdUtils3.nextId());
        versionView.setIncludeFontPadding(false);
        versionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        versionView.setTextColor(0x59000000);
        versionView.setSingleLine();
        versionView.setMaxEms(4);
        versionView.setEllipsize(TextUtils.TruncateAt.END);
        // In compact mode the version view ends the first row, so it gets no divider; in the
        // single-row layout more items follow it.
        if(!compact){
            versionView.setCompoundDrawables(null, null, createDivider(), null);
            versionView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4F));
        }

        permissionView = new TextView(getContext());
        permissionView.setId(AdUtils3.nextId());
        permissionView.setIncludeFontPadding(false);
        permissionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        permissionView.setTextColor(0x59000000);
        permissionView.setText(ByteDecoder.decode(new byte[]{}, 52));

        permissionView.setCompoundDrawables(null, null, createDivider(), null);
        permissionView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4F));
        // Each link click reports the ad action with the stored adItem and reportSource, then
        // calls reportAction with its own index: 0 for permission, 1 for privacy, 2 for policy.
        permissionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportUtil2.reportAdAction(adItem, reportSource);
                reportAction(0);
            }
        });

        privacyView = new TextView(getContext());
        privacyView.setId(AdUtils3.nextId());
        privacyView.setIncludeFontPadding(false);
        privacyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        privacyView.setTextColor(0x59000000);
        privacyView.setText(StringDecoder.decode(new byte[]{}, 83));

        privacyView.setCompoundDrawables(null, null, createDivider(), null);
        privacyView.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 4F));
        privacyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportUtil2.reportAdAction(adItem, reportSource);
                reportAction(1);
            }
        });

        // The policy view gets no id; it is last in both layouts, so no rule refers to it.
        this.policyView = new TextView(getContext());
        this.policyView.setIncludeFontPadding(false);
        this.policyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        this.policyView.setTextColor(0x59000000);
        this.policyView.setText(StringDecoder.decode(new byte[]{}, 255));
        this.policyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdReportUtil2.reportAdAction(adItem, reportSource);
                reportAction(2);
            }
        });

        // Compact mode lays out two rows with RelativeLayout rules: name, size and version under
        // the title, then permission, privacy and policy under the name.
        if (compact) {
            RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.addRule(RelativeLayout.ALIGN_LEFT, titleView.getId());
            nameParams.addRule(RelativeLayout.BELOW, titleView.getId());
            nameParams.topMargin = DensityUtils.dip2px(getContext(), 4F);
            container.addView(appNameView, nameParams);

            RelativeLayout.LayoutParams sizeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sizeParams.addRule(RelativeLayout.ALIGN_TOP, appNameView.getId());
            sizeParams.addRule(RelativeLayout.RIGHT_OF, appNameView.getId());
            sizeParams.leftMargin = DensityUtils.dip2px(getContext(), 4F);
            container.addView(sizeView, sizeParams);

            RelativeLayout.LayoutParams versionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            versionParams.addRule(RelativeLayout.ALIGN_TOP, appNameView.getId());
            versionParams.addRule(RelativeLayout.RIGHT_OF, sizeView.getId());
            versionParams.leftMargin = DensityUtils.dip2px(getContext(), 4F);
            container.addView(versionView, versionParams);

            RelativeLayout.LayoutParams permissionParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            permissionParams.addRule(RelativeLayout.ALIGN_LEFT, appNameView.getId());
            permissionParams.addRule(RelativeLayout.BELOW, appNameView.getId());
            permissionParams.topMargin = DensityUtils.dip2px(getContext(), 4F);
            container.addView(permissionView, permissionParams);

            RelativeLayout.LayoutParams privacyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            privacyParams.addRule(RelativeLayout.RIGHT_OF, permissionView.getId());
            privacyParams.addRule(RelativeLayout.ALIGN_TOP, permissionView.getId());
            privacyParams.leftMargin = DensityUtils.dip2px(getContext(), 4F);
            container.addView(privacyView, privacyParams);

            RelativeLayout.LayoutParams policyParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            policyParams.addRule(RelativeLayout.RIGHT_OF, privacyView.getId());
            policyParams.addRule(RelativeLayout.ALIGN_TOP, privacyView.getId());
            policyParams.leftMargin = DensityUtils.dip2px(getContext(), 4F);
            container.addView(this.policyView, policyParams);
        } else {
            // One LayoutParams instance is shared by the five views after the name, so editing it
            // changes the 4dp left spacing of all of them.
            LinearLayout.LayoutParams paramsSpacing = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paramsSpacing.leftMargin = DensityUtils.dip2px(getContext(), 4F);

            LinearLayout pairContainer = new LinearLayout(getContext());
            pairContainer.setOrientation(LinearLayout.HORIZONTAL);
            // Added without params, so the first item gets the default wrap-content layout and no
            // left margin.
            pairContainer.addView(appNameView);
            pairContainer.addView(sizeView, paramsSpacing);
            pairContainer.addView(versionView, paramsSpacing);
            pairContainer.addView(permissionView, paramsSpacing);
            pairContainer.addView(privacyView, paramsSpacing);
            pairContainer.addView(this.policyView, paramsSpacing);

            // The single row is centred 8dp below the title.
            RelativeLayout.LayoutParams hintLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            hintLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            hintLp.addRule(RelativeLayout.BELOW, titleView.getId());
            hintLp.topMargin = DensityUtils.dip2px(getContext(), 8);
            container.addView(pairContainer, hintLp);

        }
    }

    /**
     * Maps a view type to a decoded status text. Types 1 and 2 share one text, 3 and 4 share
     * another, 5 has its own, and any other value gives an empty string.
     */
    private String getStatusText(int createType) {
        switch (createType) {
            case 1:
            case 2:
                return ByteDecoder.decode(new byte[]{}, 186);
            case 3:
            case 4:
                return StringDecoder.decode(new byte[]{}, 255);
            case 5:
                return ByteDecoder.decode(new byte[]{}, 184);
            default:
                return "";
        }
    }

    @Override
    public void setOnCloseClick(OnClickListener l) {
        super.setOnCloseClick(l);
        // The null check guards against a call made before addCloseButton2 has run; afterwards the
        // second close text uses the same listener as the parent's close control.
        if(closeButton2 != null){
            closeButton2.setOnClickListener(l);
        }
    }

    /**
     * Static accessor used by the pulse animator's update listener.
     */
    public static ImageView getPulseIcon(AppAdCardView appAdCardView) {
        return appAdCardView.pulseIcon;
    }

    /**
     * Returns closeIcon, so the ripple animation drives closeIcon's alpha and scale.
     */
    public static ImageView getRippleIcon(AppAdCardView appAdCardView) {
        return appAdCardView.closeIcon;
    }
}
