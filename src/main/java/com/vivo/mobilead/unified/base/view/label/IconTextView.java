/*
 * Builds a horizontal row for S4 ad layouts: a fixed-size image first, then a background frame
 * that centres a two-line label. bindAd decides whether that frame shows. It only finds text on
 * vivo phones, for non-null ads that are not app, reward-video or interstitial ads and whose
 * download package is not installed; the text is the control info's source tag when AdUtils
 * accepts that info. Otherwise the frame and label are hidden. Taps anywhere on the view go to the
 * listener given through setDownloadListener.
 */
package com.vivo.mobilead.unified.base.view.label;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.lookup.AdBaseView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.viewcallback.S4View;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.PostInfo;

import encrypted.strings.codec.runtime.decoder.StringDecoder;
import encrypted.strings.codec.runtime.decoder.ByteDecoder;

/**
 * 带图标的文本，用于S4
 */
public class IconTextView extends AdBaseView implements S4View {

    private String stringKey1 = StringDecoder.decode(new byte[]{}, 91);
    private String stringKey2 = StringDecoder.decode(new byte[]{}, 115);
    private String stringKey3 = ByteDecoder.decode(new byte[]{}, 110);

    private TextView titleView;
    private ViewGroup iconContainer;
    private ImageView iconView;

    private AdWidgetClickListener downloadListener;

    public IconTextView(Context context) {
        this(context, null);
    }

    /**
     * This constructor first chains to the three-argument one, which registers the click handler,
     * and then creates all child views. The one-argument constructor reaches the children through
     * this path too.
     */
    public IconTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

        setOrientation(LinearLayout.HORIZONTAL);
        iconView = new ImageView(context);
        iconView.setBackground(new BitmapDrawable(context.getResources(),
                AssetDrawableLoader.loadBitmap(context, ByteDecoder.decode(new byte[]{}, 49))));

        // The image is fixed at 52 by 60 dp, the same height as the frame added next, so the two
        // line up.
        ViewGroup.LayoutParams p = new LayoutParams(DensityUtils.dp2px(context, 52),
                DensityUtils.dp2px(context, 60));
        addView(iconView, p);

        iconContainer = new FrameLayout(context);
        iconContainer.setPadding(0, 0, DensityUtils.dip2px(context, 6), 0);
        iconContainer.setBackground(new BitmapDrawable(context.getResources(),
                AssetDrawableLoader.loadBitmap(context, ByteDecoder.decode(new byte[]{}, 73))));
        // A width of -2 means WRAP_CONTENT, so the frame is as wide as the label plus its 6 dp
        // right padding.
        p = new LayoutParams(-2, DensityUtils.dp2px(context, 60));
        addView(iconContainer, p);

        titleView = new TextView(context);
        titleView.setTextColor(ColorUtils2.parseColor(ByteDecoder.decode(new byte[]{}, 135)));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        // With a 36 dp maximum width and exactly two lines, a longer tag wraps onto the second
        // line instead of widening the frame.
        titleView.setMaxWidth(DensityUtils.dip2px(context, 36));
        titleView.setLines(2);
        FrameLayout.LayoutParams p1 = new FrameLayout.LayoutParams(-2, -2);
        p1.gravity = Gravity.CENTER;
        iconContainer.addView(titleView, p1);
    }

    public IconTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before setDownloadListener is called, or after it is called with null, are
                // ignored.
                if (downloadListener != null) {
                    AdModel adModel = AdModel.create(width, height, source, adId, true, ClickConfig.CLICK_AREA_NATIVE)
                            .setView(view);
                    downloadListener.onClick(view, adModel);
                }
            }
        });
    }

    @Override
    public void bindAd(AdConfig ad, Context context) {
        // Without a vivo phone or an ad, the method returns here and only the frame and label are
        // hidden; the image stays visible.
        if (!SystemUtils.isVivoPhone() || ad == null) {
            iconContainer.setVisibility(GONE);
            titleView.setVisibility(GONE);
            return;
        }

        boolean isInstallAd = false;
        if (!ad.isAppAd() && !ad.isRewardVideo()) {
            PostInfo postInfo = ad.getDownloadInfo();
            // With no download info, an empty package name is checked, so the install result
            // depends on how isAppInstalled treats an empty name.
            String pkg = postInfo == null ? "" : postInfo.getPackageName();
            isInstallAd = CommonHelper.isAppInstalled(context, pkg);
        }

        String text = "";
        // This branch is left empty on purpose: text stays empty, and the views are hidden below.
        if (isInstallAd || ad.isAppAd() || ad.isRewardVideo()
                || ad.isInterstitial()) {

        } else {
            AdConfig2 config = ad.getControlInfo();
            if (AdUtils.isVivoSupported(config) && config != null) {
                text = config.getSourceTag();
            }
        }

        // Only the hiding is done here. A later bind that finds text sets it but does not make
        // views hidden by an earlier bind visible again.
        if (!TextUtils.isEmpty(text)) {
            titleView.setText(text);
        } else {
            iconContainer.setVisibility(GONE);
            titleView.setVisibility(GONE);
        }
    }

    @Override
    public void setDownloadListener(AdWidgetClickListener clickListener) {
        downloadListener = clickListener;
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // The scale type applies only to the image, and its picture is set as a background.
        iconView.setScaleType(scaleType);
    }
}
