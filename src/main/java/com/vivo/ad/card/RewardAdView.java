/*
 * Lays out a reward ad screen in a RelativeLayout. The layers are a center-cropped background
 * image filling the view, a 313 dp content column on the right holding an EndingCardView, and an
 * ad info stack along the bottom of that column. A corner view sits in the top right: a close
 * button for type 0 or a RewardView for type 1. Most setters forward to the card, while
 * type-guarded calls touch only the corner view that type created. Touch coordinates recorded in
 * onTouchEvent feed the AdModel built on a background click, and addInstallView and reattachViews
 * move existing children so they draw above the rest.
 */
package com.vivo.ad.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.logo.AdLogoView;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.lookup.BaseAdView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S3View;
import com.vivo.mobilead.unified.base.ad.AdInfoStackView;
import com.vivo.mobilead.unified.base.ad.card.RewardView;
import com.vivo.mobilead.unified.base.clickview.AdAreaClickView;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.util.AdShowUtils;
import com.vivo.mobilead.util.AdTextViewFactory;
import com.vivo.mobilead.util.AdUtils3;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import strings.runtime.codec.core.decoder.ByteDecoder;
import strings.runtime.codec.core.decoder.StringDecoder;

import org.json.JSONObject;

/**
 * The constructor's type is fixed for the life of the view. 0 creates closeView, 1 creates
 * rewardView, and any other value creates neither, which makes every type-guarded method do
 * nothing.
 */
public class RewardAdView extends BaseAdView implements AdContentView, S3View {

    private EndingCardView cardView;
    private ImageView backgroundImage;
    private RelativeLayout contentLayout;
    private AdLogoView logoView;
    private int type = 0;
    /**
     * Local (downX/downY) and screen (rawDownX/rawDownY) coordinates of the last ACTION_UP; each
     * touch overwrites them.
     */
    private int downX;
    private int downY;
    private int rawDownX;
    private int rawDownY;
    /**
     * Kept from setBtnClick so that bindAdInfoWithState can pass it to AdTextViewFactory.
     */
    private AdWidgetClickListener clickListener;
    private TextView closeView;
    private RewardView rewardView;
    private AdInfoStackView bottomView;
    /**
     * Reassigned on each bindAdInfoWithState; the previous instance is passed back into the
     * factory.
     */
    private TextView adTextView;
    private int adType;
    private String presetText = ByteDecoder.decode(new byte[]{}, 11);
    private String secondaryText = StringDecoder.decode(new byte[]{}, 162);
    private String tertiaryText = StringDecoder.decode(new byte[]{}, 174);

    public RewardAdView(Context context, int value) {
        super(context, null);
        initView(context, value);
    }

    /**
     * These static accessors, here and below, read the given instance's fields; setBgClick and
     * reattachViews call them from inner classes.
     */
    public static int getRawDownX(RewardAdView rewardAdView) {
        return rewardAdView.rawDownX;
    }

    private void initView(Context context, int value) {
        type = value;
        backgroundImage = new ImageView(context);
        RelativeLayout.LayoutParams backgroundImageLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        backgroundImage.setLayoutParams(backgroundImageLayoutParams);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        contentLayout = new RelativeLayout(context);
        // The generated id is required because bottomView aligns its left edge to this layout by
        // id.
        contentLayout.setId(AdUtils3.nextId());
        cardView = new EndingCardView(context);
        cardView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 1)));
        cardView.setTitleTextSize(20);
        cardView.setTitleTextColor(ByteDecoder.decode(new byte[]{}, 154));
        cardView.setTitleTop(DensityUtils.dip2px(context, 12.0F));
        cardView.setDescTextSize(14);
        cardView.setDescTextColor(StringDecoder.decode(new byte[]{}, 103));
        cardView.setDescTop(DensityUtils.dip2px(context, 4.0F));
        cardView.setDownloadCountTextSize(13);
        cardView.setDownloadTextColor(ByteDecoder.decode(new byte[]{}, 15));
        cardView.setAppSizeTextColor(StringDecoder.decode(new byte[]{}, 230));
        Drawable drawable = AssetDrawableLoader.loadDrawable(context, StringDecoder.decode(new byte[]{}, 41));
        if (drawable != null) {
            // Bounds must be set because compound drawables draw at their own bounds; the sizes
            // are scaled by dip2px.
            drawable.setBounds(0, 0, DensityUtils.dip2px(context, drawable.getMinimumWidth()), DensityUtils.dip2px(context, drawable.getIntrinsicHeight()));
            cardView.setDownloadIcon(drawable);
        }
        cardView.setExtraTextSizes(13, 14);
        cardView.setScoreTop(DensityUtils.dip2px(context, 27.0F));
        cardView.setInstallTop(DensityUtils.dip2px(context, 15.0F));
        // 167 x 33 dp; addInstallView inserts a placeholder of the same size, so the two values
        // must change together.
        cardView.setInstallSize(DensityUtils.dip2px(context, 167.0F), DensityUtils.dip2px(context, 33.0F));
        cardView.setPadding(DensityUtils.dip2px(context, 34.0F), 0, DensityUtils.dip2px(context, 34.0F), 0);
        RelativeLayout.LayoutParams contentLayouParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 313.0F), LayoutParams.MATCH_PARENT);
        contentLayout.addView(cardView, contentLayouParams);
        // The close button is pinned top-right with 15 dp margins but added only after the other
        // children, so it draws above them.
        if (type == 0) {
            closeView = new TextView(getContext());
            closeView.setBackground(ImageUtils.createRoundedBackground(context, 18.0F, ByteDecoder.decode(new byte[]{}, 163)));
            closeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            closeView.setPadding(DensityUtils.dip2px(context, 16.0F), DensityUtils.dip2px(context, 7.0F), DensityUtils.dip2px(context, 16.0F), DensityUtils.dip2px(context, 7.0F));
            closeView.setTextColor(Color.WHITE);
            closeView.setText(StringDecoder.decode(new byte[]{}, 36));
            RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            closeLayoutParams.rightMargin = DensityUtils.dip2px(context, 15.0F);
            closeLayoutParams.topMargin = DensityUtils.dip2px(context, 15.0F);
            closeView.setLayoutParams(closeLayoutParams);
        }
        if (type == 1) {
            rewardView = new RewardView(context);
            RelativeLayout.LayoutParams rewardLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            rewardLayoutParams.rightMargin = DensityUtils.dip2px(getContext(), 15.0F);
            rewardLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 24.0F);
            rewardView.setBackground(ImageUtils.createTwoColorRoundRectDrawable(getContext(), 20.0F, StringDecoder.decode(new byte[]{}, 78), StringDecoder.decode(new byte[]{}, 21), 0.33f));
            rewardView.setPadding(DensityUtils.dip2px(getContext(), 13.0F), DensityUtils.dip2px(getContext(), 4.0F), DensityUtils.dip2px(getContext(), 13.0F), DensityUtils.dip2px(getContext(), 4.0F));
            rewardLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rewardLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            rewardView.setLayoutParams(rewardLayoutParams);
            // resume is called once here at construction; pauseReward and resumeReward call pause
            // and resume after that.
            rewardView.resume();
        }
        // Add order sets the drawing order: background at the bottom, then the content column, the
        // bottom stack, and the corner view last.
        addView(backgroundImage);
        // These params are separate from the card's and align the 313 dp column to this view's
        // right edge.
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 313.0F), LayoutParams.MATCH_PARENT);
        contentLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(contentLayout, contentLayoutParams);
        bottomView = new AdInfoStackView(context);
        RelativeLayout.LayoutParams stackParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Aligned to the bottom and right, with its left edge matching the content column, so the
        // stack spans the column minus the 37.33 dp side margins.
        stackParams.leftMargin = DensityUtils.dip2px(context, 37.33f);
        stackParams.rightMargin = DensityUtils.dip2px(context, 37.33f);
        stackParams.bottomMargin = DensityUtils.dip2px(context, 13.0F);
        stackParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        stackParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        stackParams.addRule(RelativeLayout.ALIGN_LEFT, contentLayout.getId());
        addView(bottomView, stackParams);
        if (type == 0) {
            addView(closeView);
        }
        if (type == 1) {
            addView(rewardView);
        }
    }

    public static int getRawDownY(RewardAdView rewardAdView) {
        return rewardAdView.rawDownY;
    }

    public static int getDownX(RewardAdView rewardAdView) {
        return rewardAdView.downX;
    }

    public static int getDownY(RewardAdView rewardAdView) {
        return rewardAdView.downY;
    }

    public static AdLogoView getLogoView(RewardAdView rewardAdView) {
        return rewardAdView.logoView;
    }

    @Override
    public void startReward() {
        // Only type 1 starts the card; for type 0, start is never called on it.
        if (type == 1) {
            cardView.start();
        }
    }

    @Override
    public void bindAdInfo(AdConfig adConfig, String adType) {
        super.bindAdInfo(adConfig, adType);
        cardView.bindAdInfo(adConfig, adType, false);
    }

    @Override
    public void bindAdInfoWithState(AdConfig adConfig, boolean isShowDislike, String adType) {
        super.bindAdInfoWithState(adConfig, isShowDislike, adType);
        if (bottomView != null) {
            bottomView.setAdInfo(adConfig, isShowDislike, adType);
        }
        // Call this after setBtnClick if the text view should get a click listener, since
        // clickListener stays null until then.
        adTextView = AdTextViewFactory.create(getContext(), true, this, adConfig, adTextView, clickListener);
    }

    @Override
    public void setLogoInfo(String adIconUrl, String adTypeTag, String adLogoUrl) {
        addLogoView(adIconUrl, adTypeTag, adLogoUrl);
    }

    @Override
    public void loadIcon(byte[] bytes, File file) {
        cardView.loadIcon(bytes, file);
    }

    public void addLogoView(String adLabel, String AdIconUrl, String adLogoUrl) {
        // Each call builds and adds a new logo view; the field keeps only the latest, and that is
        // the one reattachViews moves.
        logoView = new AdLogoView.Builder(getContext(), adLabel, AdIconUrl, adLogoUrl).build();
        RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        logoLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 20.0F);
        logoLayoutParams.leftMargin = DensityUtils.dip2px(getContext(), 20.0F);
        addView(logoView, logoLayoutParams);
    }

    @Override
    public void pauseReward() {
        if (type == 1) {
            // rewardView exists only for type 1, so this guard also prevents a null dereference.
            rewardView.pause();
        }
    }

    @Override
    public void reattachViews() {
        // 将奖励、关闭和 logo 视图重新添加到最上层
        post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Posted, so the moves run later on the UI thread. Each view must leave its parent
                // first because addView throws for a child that already has one, and re-adding
                // places it last, drawn above anything added since.
                if (rewardView != null) {
                    if (rewardView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) rewardView.getParent()).removeView(rewardView);
                    }
                    addView(rewardView);
                }
                if (closeView != null) {
                    if (closeView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) closeView.getParent()).removeView(closeView);
                    }
                    addView(closeView);
                }
                // The logo view is null until setLogoInfo has been called.
                if (getLogoView(RewardAdView.this) != null) {
                    if (getLogoView(RewardAdView.this).getParent() instanceof ViewGroup) {
                        ((ViewGroup) getLogoView(RewardAdView.this).getParent()).removeView(getLogoView(RewardAdView.this));
                    }
                    addView(getLogoView(RewardAdView.this));
                }
            }
        });
    }

    @Override
    public void resumeReward() {
        if (type == 1) {
            rewardView.resume();
        }
    }

    @Override
    public JSONObject getBtnCompntInfo() {
        if (cardView != null) {
            // Returns view info for the install button, or null when the card or its install view
            // is missing.
            AdAreaClickView adInstallView = cardView.getAdInstallView();
            if (adInstallView != null) {
                return ViewPropertyUtil.buildViewInfo(adInstallView);
            }
        }
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void addInstallView() {
        // 将安装按钮移出卡片放到本视图中，卡片内用同尺寸的占位 View 保持布局
        LinearLayout linearLayout = cardView.getEndingCardBtnLayout();
        linearLayout.removeView(cardView.getAdInstallView());
        // 167 x 33 dp matches setInstallSize, so the card's layout keeps the same size once the
        // button leaves.
        linearLayout.addView(new View(getContext()), new LinearLayout.LayoutParams(DensityUtils.dip2px(getContext(), 167.0F), DensityUtils.dip2px(getContext(), 33.0F)));
        // The button still holds its LinearLayout params after removal; only width and height are
        // copied into new RelativeLayout params.
        LinearLayout.LayoutParams installView = (LinearLayout.LayoutParams) cardView.getAdInstallView().getLayoutParams();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(installView.width, installView.height);
        // Each getTop is relative to that view's own parent and is 0 before the first layout pass,
        // so this offset has meaning only once layout has run.
        lp.topMargin = cardView.getTop() + linearLayout.getTop();
        lp.rightMargin = DensityUtils.dip2px(getContext(), 73.0F);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(cardView.getAdInstallView(), lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recorded on ACTION_UP before super.onTouchEvent runs, and View performs the click from
        // that up event, so the listener in setBgClick reads this touch's coordinates.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            downX = (int) event.getX();
            downY = (int) event.getY();
            rawDownX = (int) event.getRawX();
            rawDownY = (int) event.getRawY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setAppSize(long appSize) {
        cardView.setAppSize(appSize);
    }

    @Override
    public void setBg(Bitmap bitmap) {
        backgroundImage.setImageBitmap(bitmap);
    }

    @Override
    public void setBgClick(final AdWidgetClickListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This empty model is the fallback passed to the listener if building the full one
                // throws; every throwable is swallowed.
                AdModel clickArea = new AdModel();
                try {
                    // create receives the screen coordinates first, then the local ones; the area
                    // and jump values come from NativeManager for the clicked view.
                    clickArea = AdModel.create(getRawDownX(RewardAdView.this), getRawDownY(RewardAdView.this), getDownX(RewardAdView.this), getDownY(RewardAdView.this), false, ((ClickConfig) null).clickType).setArea(NativeManager.getInstance().getArea(v)).setJump(NativeManager.getInstance().handlerJump(v));
                } catch (Throwable ignored) {
                }
                if (listener != null) {
                    listener.onAdWidgetClick(v, clickArea);
                }
            }
        });
        if (cardView != null) {
            // Clicks on the card icon go to the same listener.
            cardView.setIconClick(listener);
        }
    }

    @Override
    public void setBtnClick(AdWidgetClickListener listener) {
        super.setBtnClick(listener);
        // Stored for the next bindAdInfoWithState call.
        clickListener = listener;
        cardView.setBtnClick(listener);

    }

    @Override
    public void setBtnText(AdConfig adConfig) {
        super.setBtnText(adConfig);
        cardView.setBtnText(adConfig);
        // After the button text is set, the card's install view is passed to AdShowUtils.showAd.
        AdShowUtils.showAd(getContext(), adType, adConfig, cardView.getAdInstallView());
    }

    @Override
    public void setCloseClick(OnClickListener listener) {
        // Each type has its own close target: the close button for 0, the reward view's close
        // listener for 1. Other types ignore the listener.
        if (type == 0) {
            closeView.setOnClickListener(listener);
        }
        if (type == 1) {
            rewardView.setCloseListener(listener);
        }
    }

    @Override
    public void setDesc(String desc) {
        cardView.setDesc(desc);
    }

    @Override
    public void setDownloadCount(String downloadCount) {
        cardView.setDownloadCount(downloadCount);
    }

    @Override
    public void setIcon(Bitmap bitmap) {
        cardView.setIcon(bitmap);
    }

    @Override
    public void setRewardText(String rewardText) {
        // Only the type 1 reward view shows reward text.
        if (type == 1) {
            rewardView.setRewardText(rewardText);
        }
    }

    @Override
    public void setScore(float score) {
        cardView.setScore(score);
    }

    @Override
    public void setScoreState(boolean isShow) {
        cardView.setScoreState(isShow);
    }

    @Override
    public void setTitle(String title) {
        cardView.setTitle(title);
    }
}
