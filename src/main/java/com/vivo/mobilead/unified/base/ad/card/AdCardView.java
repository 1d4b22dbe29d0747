/*
 * Builds a rounded ad card in code: an icon on the left, a title with a description under it, and
 * a click button against the right edge. Call setScene before bindAd. bindAd stores the ad config
 * and then runs buildLayout, which reads both the scene and the config to pick compact sizing,
 * width and horizontal placement. bindAd then fills the texts, loads the icon and hands the button
 * to AdShowUtils. onTouchEvent records where the last touch was released, and the card-wide
 * listener from setBtnClick reports that position.
 */
package com.vivo.mobilead.unified.base.ad.card;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.card.ImageUtils;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.widget.BaseRelativeLayout;
import com.vivo.ad.widget.RoundedImageView;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.unified.base.clickview.NativeClickView;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AdShowUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AdUtils3;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo2;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.sec.ViewPropertyUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import secure.strings.codec.text.decode.StringDecoder;
import secure.strings.codec.text.decode.ByteDecoder;

import org.json.JSONObject;

/**
 * 卡片布局
 */
public class AdCardView extends BaseRelativeLayout implements com.vivo.mobilead.nnative.viewcallback.S1View {
    private RoundedImageView iconView;
    private TextView titleView;
    private TextView descView;
    private NativeClickView buttonView;

    /**
     * Position of the most recent ACTION_UP, relative to this view (upX, upY) and to the screen
     * (upRawX, upRawY); all are zero until the first release.
     */
    private int upX, upY;
    private int upRawX, upRawY;

    /**
     * Set by bindAd just before buildLayout; buildLayout dereferences it without a null check, so
     * it must never run before an ad is stored.
     */
    private AdConfig adItem;
    /**
     * Supplied by setScene; buildLayout compares it with 1, 2 and 4, and bindAd forwards it to
     * AdShowUtils.showAd, so it only takes effect if set before bindAd.
     */
    private int scene;
    /**
     * Recomputed by each buildLayout call. It is true only in landscape when getVideoDuration
     * returns 104 and scene is 1. It picks smaller padding, height, icon, radius and text sizes,
     * and bindAd skips the text label when it is true.
     */
    public boolean compact = false;
    private String primaryText = ByteDecoder.decode(new byte[]{},203);
    private String secondaryText = ByteDecoder.decode(new byte[]{},127);
    private String extraText = StringDecoder.decode(new byte[]{},238);

    public AdCardView(Context context) {
        super(context);
    }

    public static AdCardView create(Context context) {
        return new AdCardView(context);
    }

    /**
     * Sets this card's own layout params and background, then creates and adds the button, icon,
     * title and description in that order.
     */
    private void buildLayout() {
        int padding = DensityUtils.dip2px(getContext(), 8);
        int paddingLarge = DensityUtils.dip2px(getContext(), 10);
        int imageSize = DensityUtils.dip2px(getContext(), 40);
        int imageSizeS = DensityUtils.dip2px(getContext(), 32);
        compact = DeviceInfo2.isLandscape(getContext()) && adItem.getVideoDuration() == 104 && scene == 1;
        // Padding is 8dp on every side for compact cards and 10dp otherwise.
        int p1 = compact ? padding : paddingLarge;
        setPadding(p1,p1,p1,p1);
        // The width starts at 0 and one of the orientation branches below always sets it. The
        // height is 48dp when compact and 60dp otherwise.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0x00000000, DensityUtils.dip2px(getContext(), compact ? 48 : 60));
        // Portrait cards match the parent's width with 13.3dp side margins. Landscape cards get a
        // 10dp top margin and a width from the branches below.
        if (DensityUtils.getOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 13.3f);
            layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 13.3f);
        } else {
            // Duration 103 can never coincide with compact, which requires 104, so the three
            // landscape branches are exclusive.
            if (adItem.getVideoDuration() == 103) {
                layoutParams.topMargin = paddingLarge;
                layoutParams.width = (int) DensityUtils.dip2px(getContext(), 251);
            } else if (compact) {
                layoutParams.topMargin = paddingLarge;
                // Compact width is 30% of the screen width minus 33.33dp; for example, a
                // 2400px-wide screen at density 3 gives 720 minus about 100, so roughly 620px.
                layoutParams.width = (int) (DeviceInfo2.getScreenWidth() * 0.3f - DensityUtils.dip2px(getContext(), 33.33f));
            } else {
                layoutParams.topMargin = paddingLarge;
                layoutParams.width = (int) DensityUtils.dip2px(getContext(), 333);
            }
        }
        // Interactive landscape ads in scene 2 or 4 sit against the parent's right edge with a
        // 390dp right margin. Every other case centres the card horizontally.
        if (isInteractiveAd()) {
            if (scene == 4 || scene == 2) {
                layoutParams.rightMargin = DensityUtils.dip2px(getContext(),390);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        setLayoutParams(layoutParams);
        // Corner radius 6 when compact and 16 otherwise, filled with a colour string taken from
        // ByteDecoder.
        setBackground(ImageUtils.createRoundedBackground(getContext(), compact ? 6 : 16, ByteDecoder.decode(new byte[]{},243)));

        // The button is given a generated id before the text views exist, because both text views
        // use LEFT_OF with that id to stop short of it.
        buttonView = new NativeClickView(getContext());
        buttonView.setId(AdUtils3.generateViewId());
        buttonView.initStyle();
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buttonLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        addView(buttonView, buttonLayoutParams);

        // Icon corners are 6dp when compact and 8dp otherwise. The icon is made non-clickable, so
        // as a standard View it does not claim taps meant for the card.
        iconView = new RoundedImageView(getContext(), DensityUtils.dip2px(getContext(), compact ? 6 : 8));
        iconView.setClickable(false);
        iconView.setId(AdUtils3.generateViewId());
        RelativeLayout.LayoutParams iconLayoutParams = new RelativeLayout.LayoutParams(
                compact ? imageSizeS : imageSize, compact ? imageSizeS : imageSize);
        iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(iconView, iconLayoutParams);

        titleView = new TextView(getContext());
        titleView.setId(AdUtils3.generateViewId());
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.leftMargin = DensityUtils.dip2px(getContext(), 8);
        // With RIGHT_OF the icon and LEFT_OF the button, these margins leave an 8dp gap after the
        // icon and 10dp before the button.
        titleLayoutParams.rightMargin = DensityUtils.dip2px(getContext(), 10);
        if (compact) {
            titleLayoutParams.topMargin = DensityUtils.dip2px(getContext(), 2.67f);
            titleLayoutParams.bottomMargin = DensityUtils.dip2px(getContext(), 2f);
        }
        titleLayoutParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        titleLayoutParams.addRule(RelativeLayout.LEFT_OF, buttonView.getId());
        // Single line with end ellipsis keeps long titles from wrapping into the description's
        // row. Font padding is off so the compact 2.67dp and 2dp margins set the spacing.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,compact ? 10 : 16);
        titleView.setTextColor(Color.BLACK);
        // The font family name comes from ByteDecoder.
        titleView.setTypeface(Typeface.create(ByteDecoder.decode(new byte[]{},62), Typeface.NORMAL));
        addView(titleView, titleLayoutParams);

        descView = new TextView(getContext());
        RelativeLayout.LayoutParams descLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descLayoutParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        descLayoutParams.addRule(RelativeLayout.LEFT_OF, buttonView.getId());
        // Aligning with the title's left and right edges keeps the description in the same column
        // as the title, below it.
        descLayoutParams.addRule(RelativeLayout.BELOW, titleView.getId());
        descLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, titleView.getId());
        descLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, titleView.getId());
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,compact ? 8 : 13);
        descView.setGravity(Gravity.LEFT);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setSingleLine();
        descView.setIncludeFontPadding(false);
        // Color.parseColor throws IllegalArgumentException if the chosen colour string is not a
        // valid colour.
        descView.setTextColor(Color.parseColor(compact ? StringDecoder.decode(new byte[]{},231) : ByteDecoder.decode(new byte[]{},97)));
        addView(descView, descLayoutParams);
    }

    /**
     * True only when an ad is bound, it has control info, the device is in landscape, and
     * getShowCount2 returns 101 or 102.
     */
    private boolean isInteractiveAd() {
        if (adItem != null) {
            AdConfig2 controlInfo = adItem.getControlInfo();
            return controlInfo != null && DeviceInfo2.isLandscape(getContext()) && (controlInfo.getShowCount2() == 101 || controlInfo.getShowCount2() == 102);
        } else {
            return false;
        }
    }

    /**
     * A null config is ignored and the card stays without children. Otherwise this stores the ad,
     * builds the layout and fills every child view.
     */
    public void bindAd(AdConfig adConfig) {

        if (adConfig == null) return;
        adItem = adConfig;
        buildLayout();
        // Download ads take the title from the download info's author, and leave the title empty
        // if that info is null. Other ads use AdUtils.getAdTitle.
        if (AdCheckUtils.isDownloadAd(adItem)) {
            final AppAdInfo downloadInfo = adItem.getDownloadInfo();
            if (downloadInfo != null) {
                titleView.setText(downloadInfo.getAuthor());
            }
        } else {
            titleView.setText(AdUtils.getAdTitle(adConfig));
        }
        // Runs after buildLayout on purpose, because compact is only known from then on. It
        // receives the title text that was just set.
        if (!compact) {
            AdViewUtils.showTextLabel(getContext(), adConfig, titleView, titleView.getText().toString());
        }
        descView.setText(AdUtils.getPackageName(adConfig));
        // 特定后缀的图标通过回调异步加载
        String targetImageUrl = AdUtils.getDownloadUrl(adConfig);
        // The callback posts its update, and View.post runs that update on this view's UI thread,
        // where iconView can be touched.
        if (!TextUtils.isEmpty(targetImageUrl) && targetImageUrl.endsWith(ByteDecoder.decode(new byte[]{},157))) {
            ImageLoader2.getInstance().loadImageWithCallback(targetImageUrl, new ImageLoadCallback() {
                @Override
                public void onImageLoaded(String url, final byte[] bytes, final File file) {
                    super.onImageLoaded(url, bytes, file);
                    post(new SafeRunnable() {

                        @Override
                        public void safelyRun() {
                            iconView.setImageData(bytes, file);
                        }
                    });
                }
            });
        } else {
            // Null or empty URLs also reach this branch and are passed unchanged to CacheManager
            // for a synchronous bitmap lookup.
            iconView.setImageBitmap(CacheManager.getInstance().getBitmap(targetImageUrl));
        }
        buttonView.setText(adConfig);
        AdShowUtils.showAd(getContext(), scene, adConfig, buttonView);
    }

    /**
     * Describes the button as JSON through ViewPropertyUtil; buttonView is still null until bindAd
     * has run.
     */
    public JSONObject getBtnCompntInfo() {
        return ViewPropertyUtil.buildViewInfo(buttonView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release position is kept. The standard View click handling inside
        // super.onTouchEvent runs after these fields are written, so the listener reads this tap's
        // values.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            upRawX = (int) event.getRawX();
            upRawY = (int) event.getRawY();
            upX = (int) event.getX();
            upY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Does nothing unless bindAd has created the button and a listener is given. The button gets
     * the listener directly. A tap elsewhere on the card builds an AdModel from the stored release
     * coordinates with ClickConfig.DEFAULT and passes it along with the tapped view.
     */
    public void setBtnClick(final AdWidgetClickListener clickListener) {
        if (buttonView != null && clickListener != null) {
            buttonView.setOnAWClickListener(clickListener);
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdModel adModel = AdModel.create(upRawX, upRawY, upX, upY, false, ClickConfig.DEFAULT)
                            .setView(v);
                    clickListener.onAdClick(v, adModel);
                }
            });
        }
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

}
