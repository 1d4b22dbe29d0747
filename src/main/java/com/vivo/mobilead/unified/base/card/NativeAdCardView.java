/*
 * Lays out a white, rounded native-ad card in a relative layout: an icon, a title under it, then
 * either a description or a score row (stars, score, divider, download count) with an ad-info tag,
 * and a large button card below. Within this class, every size, margin and corner shape is chosen
 * once in `initViews` from the orientation at construction time. Callers fill the card through the
 * S15View methods. `bindAdInfo` decides which of the description, tag and score row are visible;
 * the setters push text, icon, score and button state. `setBtnClick` wires clicks that build an
 * AdModel report from touch fields inherited from BaseAdView.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.card.RatingBar;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.widget.AdBottomInfoView;
import com.vivo.ad.widget.RoundedImageView;
import com.vivo.mobilead.lookup.BaseAdView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdUtils3;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.DensityUtils;

import java.io.File;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class NativeAdCardView extends BaseAdView implements S15View {

    private TextView titleView;
    private RoundedImageView adIcon;
    private RatingBar ratingBar;
    private LinearLayout scoreRow;
    private TextView scoreText;
    private TextView downloadCountView;
    private TextView descView;
    private AdBottomInfoView adTagView;
    private SmallCardView downloadButton;
    private String hintTitle = OOooOO0.OOo0o0O(new byte[]{}, 51);
    private String hintDesc = OOooOO0.OOo0o0O(new byte[]{}, 101);
    private String hintTag = OOooOO0.OOo0o0O(new byte[]{}, 31);

    public NativeAdCardView(Context context) {
        this(context, null);
    }

    public NativeAdCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeAdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        Context context = getContext();
        // The background is set first and chosen by orientation; see `createBackground` for the
        // corner shapes.
        setBackground(createBackground(context));

        // 创建图标视图
        int size = DensityUtils.dip2px(context, isLandscape() ? 50 : 60);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(size, size);
        iconParams.topMargin = DensityUtils.dip2px(context, isLandscape() ? 78.66F : 24);
        iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adIcon = new RoundedImageView(context, 14);
        // Clearing the listener and turning off clickability means the icon does not consume
        // touches, so taps on it reach the card itself.
        adIcon.setOnClickListener(null);
        adIcon.setClickable(false);
        adIcon.setId(AdUtils3.nextId());
        addView(adIcon, iconParams);

        // 创建标题视图
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, isLandscape() ? 152 : 184), LayoutParams.WRAP_CONTENT);
        // In landscape the title is placed by fixed left and right margins instead of being
        // centred; portrait centres it horizontally. Width is 152dp or 184dp respectively.
        if (isLandscape()) {
            titleParams.leftMargin = DensityUtils.dip2px(context, 72.33f);
            titleParams.rightMargin = DensityUtils.dip2px(context, 68.92f);
        } else {
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        titleParams.topMargin = DensityUtils.dip2px(context, isLandscape() ? 10 : 12.66f);
        titleParams.addRule(RelativeLayout.BELOW, adIcon.getId());
        titleView = new TextView(context);
        titleView.setId(AdUtils3.nextId());
        // A long title stays on one line and is cut with an ellipsis at the end.
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, titleParams);


        // 创建描述视图
        RelativeLayout.LayoutParams descParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        descParams.rightMargin = descParams.leftMargin = DensityUtils.dip2px(context, isLandscape() ? 25 : 17.33f);
        descParams.topMargin = DensityUtils.dip2px(context, isLandscape() ? 4 : 7.33f);
        // The description and the score row are both anchored directly BELOW the title, so they
        // occupy the same slot. `bindAdInfo` hides one of them depending on `isNativeVideo`.
        descParams.addRule(RelativeLayout.BELOW, titleView.getId());
        descParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        descView = new TextView(context);
        descView.setId(AdUtils3.nextId());
        descView.setMaxLines(2);
        // The extra line spacing is added in pixels, not dp, on top of the normal line height.
        // Combined with the two-line limit, longer text is ellipsized at the end.
        descView.setLineSpacing(10.0F, 1.0F);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setIncludeFontPadding(false);
        descView.setGravity(Gravity.CENTER);
        descView.setTextColor(Color.GRAY);
        descView.setGravity(Gravity.CENTER);
        addView(descView, descParams);

        // 创建分数行（横向线性布局）
        RelativeLayout.LayoutParams scoreRowParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scoreRowParams.topMargin = DensityUtils.dip2px(context, isLandscape() ? 4 : 3);
        scoreRowParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        scoreRowParams.addRule(RelativeLayout.BELOW, titleView.getId());
        scoreRow = new LinearLayout(context);
        scoreRow.setId(AdUtils3.nextId());
        scoreRow.setOrientation(LinearLayout.HORIZONTAL);
        scoreRow.setGravity(Gravity.CENTER_VERTICAL);
        scoreRow.setLayoutParams(scoreRowParams);
        // 分数评级条
        ratingBar = new RatingBar(getContext());
        ratingBar.setFirstNoMargin(true);
        ratingBar.setStarSize(10, 10);
        // The stars start at 0 until `setScore` supplies a value.
        ratingBar.setRating(0f);
        scoreRow.addView(ratingBar);

        // 分数文本
        scoreText = new TextView(context);
        scoreText.setTextColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 62)));
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        LinearLayout.LayoutParams scoreTextParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        scoreTextParams.setMargins(DensityUtils.dip2px(context, 1), 0, 0, 0);
        scoreRow.addView(scoreText, scoreTextParams);

        // 分隔线
        int dividerHeight = DensityUtils.dip2px(context, 8);
        int dividerMargin = DensityUtils.dip2px(context, 6);
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 235)));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1), dividerHeight);
        dividerParams.setMargins(dividerMargin, 0, dividerMargin, 0);
        scoreRow.addView(divider, dividerParams);

        // 下载量视图
        downloadCountView = new TextView(context);
        downloadCountView.setTextColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 65)));
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        downloadCountView.setLines(1);
        // 设置下载量图标
        Drawable downloadIcon = AssetDrawableLoader.loadDrawable(context, OOo0o0O.OOo0o0O(new byte[]{}, 65));
        // The icon is optional. If the asset does not load, the count is shown without an icon.
        if (downloadIcon != null) {
            // The drawable's minimum width and intrinsic height are passed through `dip2px` as dp
            // values. At density 2.0, a 12 by 12 drawable is given bounds of 24 by 24 px.
            downloadIcon.setBounds(0, 0, DensityUtils.dip2px(context, downloadIcon.getMinimumWidth()), DensityUtils.dip2px(context, downloadIcon.getIntrinsicHeight()));
            downloadCountView.setCompoundDrawables(downloadIcon, null, null, null);
            downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 2));
        }
        scoreRow.addView(downloadCountView);
        // The score row is added without params here because its RelativeLayout params were
        // attached earlier with `setLayoutParams`.
        addView(scoreRow);

        // 创建广告标签视图
        adTagView = new AdBottomInfoView(context);
        adTagView.setId(AdUtils3.nextId());
        RelativeLayout.LayoutParams adTagParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        adTagParams.topMargin = DensityUtils.dip2px(context, 4);
        // The tag sits 4dp under the score row and is centred horizontally.
        adTagParams.addRule(RelativeLayout.BELOW, scoreRow.getId());
        adTagParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(adTagView, adTagParams);
        // 创建下载按钮
        RelativeLayout.LayoutParams downloadBtnParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, isLandscape() ? 293 : 296), DensityUtils.dip2px(context, isLandscape() ? 139 : 103));
        downloadBtnParams.addRule(RelativeLayout.BELOW, titleView.getId());
        downloadBtnParams.topMargin = DensityUtils.dip2px(context, isLandscape() ? 68.33f : 60.66f);
        downloadBtnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        downloadButton = new SmallCardView(context);
        downloadButton.setId(AdUtils3.nextId());
        downloadButton.setBackground(createButtonBackground(context));
        // Only landscape gets left and top padding (7dp and 14dp); portrait has none.
        downloadButton.setPadding(DensityUtils.dip2px(context, isLandscape() ? 7 : 0), DensityUtils.dip2px(context, isLandscape() ? 14 : 0), 0, 0);
        addView(downloadButton, downloadBtnParams);

        if (!isLandscape()) {
            // Portrait only: 4dp of bottom padding on the card itself.
            int bottom = DensityUtils.dip2px(getContext(), 4f);
            setPadding(0, 0, 0, bottom);
        }
    }

    private boolean isLandscape() {
        // Reads the current resource configuration on each call. `initViews` calls it many times,
        // so all of those calls see the orientation at construction.
        Configuration cfg = getResources().getConfiguration();
        return cfg.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private GradientDrawable createBackground(Context context) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.WHITE);
        int radius = DensityUtils.dp2px(context, 30);
        // In landscape, only the top-left and bottom-left corners are rounded. The radii array
        // holds two values per corner in the order top-left, top-right, bottom-right, bottom-left.
        // Portrait rounds all four corners by 30dp.
        if (isLandscape()) {
            background.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        } else {
            background.setCornerRadius(radius);
        }
        return background;
    }

    private GradientDrawable createButtonBackground(Context context) {
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setShape(GradientDrawable.RECTANGLE);
        buttonBackground.setColor(Color.parseColor(OOo0o0O.OOo0o0O(new byte[]{}, 103)));
        // In landscape, every corner except bottom-right gets a 30dp radius (the 0,0 pair is the
        // third corner). Portrait rounds all four corners by 26dp.
        if (isLandscape()) {
            int cornerRadius = DensityUtils.dip2px(context, 30);
            buttonBackground.setCornerRadii(new float[]{
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0, 0, cornerRadius,
                    cornerRadius
            });
        } else {
            buttonBackground.setCornerRadius(DensityUtils.dip2px(context, 26));
        }
        return buttonBackground;
    }


    @Override
    public void bindAdInfo(AdConfig adItem, String reportSource) {
        if (adItem == null) {
            return;
        }
        if (adItem.isNativeVideo()) {
            if (AdCheckUtils.hasAppInfo(adItem)) {
                adTagView.bindAd(adItem, reportSource);
                adTagView.setVisibility(VISIBLE);
            } else {
                adTagView.setVisibility(GONE);
            }
            descView.setVisibility(View.GONE);
        } else {
            adTagView.setVisibility(View.GONE);
            scoreRow.setVisibility(View.GONE);
            descView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setIconData(byte[] bytes, File cacheFile) {
        // Forwards the bytes and cache file unchanged to the icon view.
        adIcon.a(bytes, cacheFile);
    }

    public void setIcon(Bitmap bitmap) {
        adIcon.setImageBitmap(bitmap);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setDesc(String desc) {
        descView.setText(desc);
    }

    @Override
    public void setScore(float score) {
        // Rounds to one decimal place. For example, 4.26 gives Math.round(42.6) = 43, and 43 / 10
        // = 4.3. Then 3.84 rounds to 3.8 and is lifted to 4.0, while values above 4.0 have no
        // upper cap. Both the text and the stars receive the adjusted value.
        float adjustedScore = (float) Math.round(score * 10) / 10;
        // scores below 4.0 are shown as 4.0
        adjustedScore = Math.max(adjustedScore, 4.0f);
        scoreText.setText(String.valueOf(adjustedScore));
        ratingBar.setRating(adjustedScore);
    }

    @Override
    public void setDownloadCount(String count) {
        downloadCountView.setText(count);
    }

    @Override
    public void setScoreState(boolean isShow) {
        // This alone controls the score row in the native-video case, because `bindAdInfo` only
        // forces it GONE in the other branch.
        scoreRow.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAppSize(long size) {

    }

    @Override
    public void setAdItemData(AdConfig adItem) {
        // Passes the ad item straight to the button card, which handles its own binding.
        downloadButton.bindAd(adItem);
    }

    @Override
    public void setButtonState(String text, int progress) {
        downloadButton.setButtonTextAndReport(text, progress);
    }

    @Override
    public void triggerAction() {
        // Uses the same path as `setButtonState`, with a fixed text and a progress value of 2.
        downloadButton.setButtonTextAndReport(OOooOO0.OOo0o0O(new byte[]{}, 229), 2);
    }

    @Override
    public void setBtnClick(final AdWidgetClickListener listener) {
        // Replaces any earlier click listener on the button. A null listener still installs a
        // handler, which then does nothing on click.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    AdModel report;
                    try {
                        // The four static getters pass the inherited fields `downX`, `downY`,
                        // `upX` and `upY`, in that order, as the first four arguments.
                        report = AdModel
                                .create(getAdType(NativeAdCardView.this), getAdPosition(NativeAdCardView.this), getAdSource(NativeAdCardView.this), getAdRequestId(NativeAdCardView.this), false, ((ClickConfig) null).triggerType)
                                .setArea(NativeManager.getInstance().getArea(v))
                                .setJumpType(NativeManager.getInstance().handlerJump(v));
                    } catch (Exception e) {
                        // If building the report throws, a default AdModel is sent instead, so the
                        // listener still gets exactly one call per click.
                        report = new AdModel();
                    }
                    listener.onWidgetClick(v, report);
                }

            }
        });
    }

    /**
     * Static accessors used by the click handler; each returns one inherited BaseAdView field
     * directly: `getAdSource` returns `upX`, `getAdRequestId` `upY`, `getAdType` `downX` and
     * `getAdPosition` `downY`.
     */
    public static int getAdSource(NativeAdCardView in) {
        return in.upX;
    }

    public static int getAdRequestId(NativeAdCardView in) {
        return in.upY;
    }

    public static int getAdType(NativeAdCardView in) {
        return in.downX;
    }

    public static int getAdPosition(NativeAdCardView in) {
        return in.downY;
    }
}
