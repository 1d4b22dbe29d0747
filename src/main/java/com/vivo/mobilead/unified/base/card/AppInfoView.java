/*
 * Builds an ad card as a vertical stack: app icon, title, hidden subtitle, hidden score row,
 * action row, and a fixed-height BigCardView at the bottom, all on a white rounded background.
 * bindData fills these views from an AdConfig, loads the icon asynchronously, and shows either the
 * score row or the subtitle depending on whether download info exists. Touch handling is split
 * across two methods. dispatchTouchEvent saves the coordinates of each ACTION_UP, and onTouchEvent
 * records gesture data and may consume the up as a slide. The click listener set by
 * setOnAdWidgetClickListener then reads those saved coordinates and the ad stored by bindData, so
 * bindData should run before clicks are expected.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdExtInfo;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.RewardExtInfo;
import com.vivo.ad.card.RatingBar;
import com.vivo.ad.widget.AdBottomInfoView;
import com.vivo.ad.widget.RoundedImageView;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.TouchInfo;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S1View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.clickview.AdPlainView2;
import com.vivo.mobilead.util.ActivityUtils;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdDisplayRules;
import com.vivo.mobilead.util.AdInfoUtil;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AdUtils3;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;

import java.io.File;

import guard.text.codec.core.strings.StringCipher;
import guard.text.codec.core.strings.StringDecoder;

import org.json.JSONObject;

public class AppInfoView extends AdPlainView2 implements S1View {

  /**
   * View-relative coordinates of the most recent ACTION_UP, saved in dispatchTouchEvent and passed
   * to AdModel.create when a click fires.
   */
  private int localX = 0;
  private int localY = 0;

  /**
   * Screen coordinates of that same ACTION_UP event.
   */
  private int rawX = 0;
  private int rawY = 0;
  /**
   * One instance is reused across gestures. onTouchEvent overwrites its start and end coordinates
   * and its touch flag and time on each event.
   */
  private final TouchInfo touchInfo = new TouchInfo();
  /**
   * Y of the last ACTION_DOWN; on ACTION_UP it is compared with the up Y to decide whether the
   * gesture was a slide.
   */
  private float touchDownY;
  private String hintText;
  /**
   * Set by bindData and forwarded to actionView.bindAd in bindAction. It stays null if bindAction
   * is called before bindData.
   */
  private String sourceTag;
  private String labelText;
  private RoundedImageView iconView;
  private TextView titleView;
  private AdBottomInfoView actionView;
  private RatingBar ratingView;
  private TextView scoreView;
  private TextView categoryView;
  private BigCardView bigCard;
  private String splitMarker;
  /**
   * Ad from the latest bindData call, or null before binding or after binding null. The click
   * listener and onTouchEvent both read it.
   */
  private AdConfig adInfo;
  private LinearLayout scoreLayout;
  private int clickArea = 0;
  private TextView subTitleView;

  public AppInfoView(Context context) {
    this(context, null);
  }

  public AppInfoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * super must run first so getContext() is valid inside initView, which creates every child view.
   */
  public AppInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    labelText = StringCipher.decode(new byte[]{}, 141);
    hintText = StringDecoder.decode(new byte[]{}, 251);
    splitMarker = StringCipher.decode(new byte[]{}, 159);
    initView();
  }

  /**
   * Children are added in this order: header views (icon, title, subtitle, score row, action row),
   * then the big card. Bottom gravity keeps the stack anchored to the lower edge.
   */
  private void initView() {
    setId(AdUtils3.generateViewId());
    setOrientation(LinearLayout.VERTICAL);
    LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
    setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    setLayoutParams(params);
    addHeaderViews(this);
    // Eight values in pairs: the first and last pairs get a 16dp radius and the middle two pairs
    // get none, so only some corners are rounded. The fill is opaque white.
    float radii = DensityUtils.dip2px(getContext(), 16f);
    Drawable bg = AdUtils3.createRoundDrawable(
        new float[]{radii, radii, 0f, 0f, 0, 0, radii, radii}, 0f,
        0xFFFFFFFF);
    setBackground(bg);
    addBigCard(this);
  }

  private void addHeaderViews(LinearLayout parent) {
    addIconView(parent);
    addTitleViews(parent);
  }

  /**
   * The icon is 50dp square with 12dp corners. Because it is not clickable, it does not consume
   * taps, and touches on it reach this view's own onTouchEvent and click listener.
   */
  private void addIconView(LinearLayout parent) {
    iconView = new RoundedImageView(
        getContext(), DensityUtils.dip2px(getContext(), 12f));
    iconView.setScaleType(ImageView.ScaleType.FIT_XY);
    iconView.setOnClickListener(null);
    iconView.setClickable(false);
    final int iconSize = DensityUtils.dip2px(getContext(), 50f);
    LinearLayout.LayoutParams iconParams =
        new LinearLayout.LayoutParams(iconSize, iconSize);
    iconParams.bottomMargin = DensityUtils.dip2px(getContext(), 10f);
    parent.addView(iconView, iconParams);
  }

  /**
   * The title is capped at 107dp and ellipsized on one line. The subtitle starts GONE and is shown
   * only by bindData when the ad has no download info.
   */
  private void addTitleViews(LinearLayout parent) {
    titleView = new TextView(getContext());
    titleView.setMaxWidth(DensityUtils.dip2px(getContext(), 107f));
    titleView.setId(AdUtils3.generateViewId());
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
    titleView.setTextColor(0xFF000000);
    titleView.setIncludeFontPadding(false);
    titleView.setEllipsize(TextUtils.TruncateAt.END);
    titleView.setSingleLine();
    LinearLayout.LayoutParams titleParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    parent.addView(titleView, titleParams);
    subTitleView = new TextView(getContext());
    subTitleView.setVisibility(View.GONE);
    subTitleView.setId(AdUtils3.generateViewId());
    subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
    subTitleView.setEllipsize(TextUtils.TruncateAt.END);
    subTitleView.setSingleLine();
    subTitleView.setTextColor(
        Color.parseColor(StringDecoder.decode(new byte[]{}, 211)));
    LinearLayout.LayoutParams subTitleParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    subTitleParams.topMargin = DensityUtils.dip2px(getContext(), 4f);
    parent.addView(subTitleView, subTitleParams);
    // Adding these last puts the score row and action row below the subtitle.
    addScoreRow(parent);
    addActionView(parent);
  }

  /**
   * The action view sits in a full-width centered row. The 34dp bottom margin separates it from
   * the big card added after it.
   */
  private void addActionView(LinearLayout parent) {
    LinearLayout layout = new LinearLayout(getContext());
    layout.setOrientation(LinearLayout.HORIZONTAL);
    layout.setGravity(Gravity.CENTER);
    LinearLayout.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 34f);
    layout.setLayoutParams(layoutParams);
    actionView = new AdBottomInfoView(getContext());
    actionView.setId(AdUtils3.generateViewId());
    layout.addView(actionView);
    parent.addView(layout);
  }

  /**
   * Mode 3 is passed to BigCardView unchanged. The fill 0x0D000000 is black at alpha 13 of 255, a
   * faint tint behind the card, with 14dp corners and a fixed 126dp height.
   */
  private void addBigCard(LinearLayout parent) {
    bigCard = new BigCardView(getContext());
    bigCard.setBigCardMode(3);
    final Drawable bg = AdUtils3.createRoundDrawable(null,
        DensityUtils.dip2px(getContext(), 14f), 0x0D000000);
    bigCard.setBackground(bg);
    parent.addView(bigCard, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        DensityUtils.dip2px(getContext(), 126f)));
  }

  /**
   * This row starts GONE. It holds the rating bar, the score text with a 3dp left gap, a 0.34dp by
   * 8dp divider with 8dp on each side, and the category text.
   */
  private void addScoreRow(LinearLayout parent) {
    scoreLayout = new LinearLayout(getContext());
    scoreLayout.setVisibility(View.GONE);
    scoreLayout.setGravity(Gravity.CENTER);
    ratingView = new RatingBar(getContext());
    ratingView.setFirstNoMargin(true);
    ratingView.setStarSize(10, 10);
    ratingView.setRating(0.0f);
    scoreLayout.addView(ratingView);
    LinearLayout.LayoutParams scoreParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    scoreParams.setMargins(DensityUtils.dip2px(getContext(), 3f), 0, 0, 0);
    scoreView = new TextView(getContext());
    scoreView.setTextColor(
        Color.parseColor(StringDecoder.decode(new byte[]{}, 121)));
    scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
    scoreLayout.addView(scoreView, scoreParams);
    View dividerView = new View(getContext());
    dividerView.setBackgroundColor(
        Color.parseColor(StringDecoder.decode(new byte[]{}, 71)));
    final int margin = DensityUtils.dip2px(getContext(), 8f);
    LinearLayout.LayoutParams dividerParams =
        new LinearLayout.LayoutParams(
            DensityUtils.dip2px(getContext(), 0.34f), margin);
    dividerParams.setMargins(margin, 0, margin, 0);
    scoreLayout.addView(dividerView, dividerParams);
    categoryView = new TextView(getContext());
    categoryView.setTextColor(
        Color.parseColor(StringCipher.decode(new byte[]{}, 244)));
    categoryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
    categoryView.setLines(1);
    Drawable rightIcon = AssetDrawableLoader.loadDrawable(getContext(),
        StringDecoder.decode(new byte[]{}, 184));
    // The drawable's pixel size is passed through dip2px, so it is scaled as if it were in dp. If
    // the asset fails to load, the category text shows without an icon.
    if (rightIcon != null) {
      rightIcon.setBounds(0, 0,
          DensityUtils.dip2px(getContext(), rightIcon.getMinimumWidth()),
          DensityUtils.dip2px(getContext(), rightIcon.getIntrinsicHeight()));
      categoryView.setCompoundDrawables(null, null, rightIcon, null);
      categoryView.setCompoundDrawablePadding(
          DensityUtils.dip2px(getContext(), 4f));
    }
    scoreLayout.addView(categoryView);
    parent.addView(scoreLayout);
  }

  /**
   * Acts only when the ad's ext info is a RewardExtInfo. If the download package is already
   * installed, it swaps in a fixed text, sets action type 2, and also overwrites the text stored
   * in the reward info. An empty result leaves the big card's button untouched.
   */
  public void bindRewardButton(AdConfig adInfo) {
    if (adInfo != null) {
      AdExtInfo extInfo = adInfo.getExtInfo();
      if (extInfo instanceof RewardExtInfo) {
        RewardExtInfo rewardInfo = (RewardExtInfo) extInfo;
        String buttonText = rewardInfo.getButtonText();
        if (adInfo.getDownloadInfo() != null
            && CommonHelper.isAppInstalled(getContext(),
                adInfo.getDownloadInfo().getPackageName())) {
          buttonText = StringDecoder.decode(new byte[]{}, 228);
          adInfo.setActionType(2);
          rewardInfo.setButtonText(StringDecoder.decode(new byte[]{}, 68));
        }
        if (TextUtils.isEmpty(buttonText)) {
          return;
        }
        String separator = StringCipher.decode(new byte[]{}, 32);
        // Appending the separator when it is absent guarantees that indexOf below finds it, so the
        // index != -1 branch is always taken.
        if (!buttonText.contains(separator)) {
          buttonText = buttonText + separator;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(buttonText);
        int index = buttonText.indexOf(separator);
        if (index != -1) {
          // Text before, at and after the separator gets its own color.
          builder.setSpan(new ForegroundColorSpan(
                  Color.parseColor(StringDecoder.decode(new byte[]{}, 41))),
              0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          ForegroundColorSpan separatorSpan = new ForegroundColorSpan(
              Color.parseColor(StringCipher.decode(new byte[]{}, 174)));
          // The middle span always covers exactly two characters from the separator's start. For
          // example, with the separator at index 5 in a 10-character text, the spans are [0,5),
          // [5,7) and [7,10).
          int separatorEnd = index + 2;
          builder.setSpan(separatorSpan, index, separatorEnd,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          builder.setSpan(new ForegroundColorSpan(
                  Color.parseColor(StringDecoder.decode(new byte[]{}, 27))),
              separatorEnd, buttonText.length(),
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          bigCard.setButtonTextReward(builder);
        }
      }
    }
  }

  /**
   * A click is reported only when a listener is given and AdDisplayRules.hasFlag1 accepts the
   * currently bound ad. The AdModel carries the coordinates saved at the last ACTION_UP, plus the
   * jump type and area NativeManager derives from the clicked view.
   */
  public void setOnAdWidgetClickListener(
      final AdWidgetClickListener adClickListener) {
    setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (adClickListener != null
            && AdDisplayRules.hasFlag1(adInfo)) {
          AdModel adModel = AdModel.create(
                  rawX,
                  rawY,
                  localX,
                  localY,
                  false,
                  ((ClickConfig) null).clickType)
              .setJumpType(NativeManager.getInstance().handlerJump(v))
              .setArea(NativeManager.getInstance().getArea(v));
          adClickListener.onAdClick(v, adModel);
        }
      }
    });
  }

  /**
   * On ACTION_DOWN it saves the start point and the down Y. On ACTION_CANCEL and ACTION_UP it
   * stamps the touch time. On ACTION_UP, if SlideClickHelper handles the vertical movement, it
   * returns true without calling super, so View's normal click handling does not run and no click
   * is reported.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int act = event.getAction();
    switch (act) {
      case MotionEvent.ACTION_DOWN:
        touchDownY = event.getY();
        float downX = event.getX();
        touchInfo.setStartCoordinate(event.getX(), event.getY());
        break;
      case MotionEvent.ACTION_CANCEL:
        touchInfo.setTouch(true, System.currentTimeMillis());
        break;
      case MotionEvent.ACTION_UP:
        touchInfo.setEndCoordinate(event.getX(), event.getY());
        touchInfo.setTouch(true, System.currentTimeMillis());
        boolean pass = SlideClickHelper
            .isSlideHandled(getContext(), adInfo, event.getY(), touchDownY);
        if (pass) {
          return true;
        }
        break;
    }
    return super.onTouchEvent(event);
  }

  /**
   * Rounds to one decimal, then raises anything below 4.0 to 4.0. For example, 3.46 becomes 35/10
   * = 3.5 and is shown as 4.0, while 4.26 becomes 43/10 = 4.3.
   */
  public void setAppTextScore(float rating) {
    float score = Math.round(rating * 10) / 10f;
    if (score < 4.0f) {
      score = 4.0f;
    }
    if (scoreView != null) {
      scoreView.setText(String.valueOf(score));
    }
  }

  /**
   * The tag and ad are stored before the null check, so binding null clears the ad the click
   * listener and onTouchEvent see. A style of 4 selects button style 3; any other style selects 1.
   */
  public void bindData(final AdConfig adInfo, String tag) {
    this.sourceTag = tag;
    this.adInfo = adInfo;

    if (adInfo == null) return;
    bigCard.bindAd(adInfo);
    String label = AdInfoUtil.getAdLabel(getContext(), adInfo);
    int buttonStyle = adInfo.getStyle() == 4 ? 3 : 1;
    bigCard.setButtonTextAndReport(label, buttonStyle);
    String title = AdUtils.getAdTitle(adInfo);
    String downloadUrl = AdUtils.getDownloadUrl(adInfo);
    final AppAdInfo downloadInfo = adInfo.getDownloadInfo();
    final boolean isAppAd = AdCheckUtils.isAppAd(adInfo);
    // The icon loads asynchronously, and each callback checks that the context is still alive
    // before touching iconView. A result arriving after the host has gone is therefore dropped.
    ImageLoader2.getInstance().loadImageWithCallback(downloadUrl,
        new ImageLoadCallback() {
          @Override
          public void onBitmapLoaded(String url, Bitmap bitmap) {
            if (!ActivityUtils
                .isContextAlive(AppInfoView.this.getContext())) {
              return;
            }
            iconView.setImageBitmap(bitmap);
          }

          @Override
          public void onDataLoaded(String url, byte[] data,
              File outFile) {
            if (!ActivityUtils
                .isContextAlive(AppInfoView.this.getContext())) {
              return;
            }
            iconView.setImageData(data, outFile);
          }
        });

    // For app ads the title shown is the download info's author rather than the ad title.
    if (AdCheckUtils.isAppAd(adInfo)) {
      title = adInfo.getDownloadInfo().getAuthor();
      titleView.setText(title);
    } else {
      titleView.setText(title);
    }
    // With download info, the score row is shown, and both the stars and the text are floored at
    // 4. Without it, the score row is hidden, the title grows to 16sp, and the subtitle shows the
    // package name.
    if (downloadInfo != null) {
      scoreLayout.setVisibility(View.VISIBLE);
      if (ratingView != null) {
        ratingView.setRating(Math.max(downloadInfo.getRating(), 4f));
      }
      setAppTextScore(downloadInfo.getRating());
      if (categoryView != null) {
        categoryView.setText(AdUtils.getAppTitleWithTag(downloadInfo));
      }
    } else {
      scoreLayout.setVisibility(View.GONE);
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      subTitleView.setVisibility(View.VISIBLE);
      subTitleView.setText(AdUtils.getPackageName(adInfo));
      ViewGroup.LayoutParams params = titleView.getLayoutParams();
      if (params instanceof RelativeLayout.LayoutParams) {
        ((RelativeLayout.LayoutParams) params).bottomMargin =
            DensityUtils.dip2px(getContext(), 5.3f);
      }
    }
    // isAppAd was computed before the image request using the same check as the title branch
    // above.
    bindAction(adInfo, isAppAd);
  }

  /**
   * App ads bind the action view with the tag stored by bindData; all other ads hide it.
   */
  public void bindAction(AdConfig adInfo, boolean isAppAd) {
    if (isAppAd) {
      if (actionView != null) {
        actionView.bindAd(adInfo, sourceTag);
      }
    } else {
      actionView.setVisibility(View.GONE);
    }
  }

  /**
   * Action 1 is MotionEvent.ACTION_UP. The coordinates are saved before super dispatches the
   * event, so they are already set when the up triggers the click listener. They are also saved
   * for ups that a child consumes.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == 1) {
      rawX = (int) ev.getRawX();
      rawY = (int) ev.getRawY();
      localX = (int) ev.getX();
      localY = (int) ev.getY();
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * Returns whatever ViewPropertyUtil builds from the big card view, describing the button
   * component.
   */
  public JSONObject getBtnCompntInfo() {
    return ViewPropertyUtil.buildViewInfo(bigCard);
  }

  /**
   * Sets the big card's own click callback, separate from this view's listener. It does nothing if
   * the card is absent.
   */
  public void setBtnClick(AdWidgetClickListener callback) {
    if (bigCard != null) {
      bigCard.setOnADWidgetClickListener(callback);
    }
  }

  /**
   * Forwards to the action view, which shows its detail dialog through AdDetailDialog.
   */
  public void setDialogListener(AdDetailDialog.Callback2 callback) {
    if (actionView != null) {
      actionView.setDialogListener(callback);
    }
  }

  /**
   * Replaces the big card's button text directly, without the colored spans bindRewardButton
   * applies.
   */
  public void setButtonText(String text) {
    if (bigCard != null) {
      bigCard.setButtonText(text);
    }
  }

  public void setClickArea(int clickArea) {
    this.clickArea = clickArea;
  }

  public int getClickArea() {
    return clickArea;
  }
}
