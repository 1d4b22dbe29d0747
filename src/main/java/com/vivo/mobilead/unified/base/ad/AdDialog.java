/*
 * Shows an ad in a dialog that touches outside it cannot close: a two-color header, a cover image,
 * a one-line title and description, an install button and a text action, stacked in a fixed-width
 * vertical container. The constructor builds the views once, and bindAd later fills them from an
 * AdConfig, loading the cover asynchronously. Each clickable view uses this dialog as its touch
 * listener, which records the lift coordinates that the click handlers send to the ActionListener
 * with a code. Each reported click then registers adTime with ExposureManager and dismisses the
 * dialog.
 */
package com.vivo.mobilead.unified.base.ad;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.ad.card.ImageUtils;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AppInfo;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.clickview.AdAreaClickView;
import com.vivo.mobilead.unified.base.clickview.AdJumpView;
import com.vivo.mobilead.unified.base.clickview.AdPreviewView;
import com.vivo.mobilead.unified.base.widget.content.AdContentView;
import com.vivo.mobilead.unified.base.widget.content.data.ClickData;
import com.vivo.mobilead.unified.base.widget.content.listener.ActionListener;
import com.vivo.mobilead.util.AdDisplayRules;
import com.vivo.mobilead.util.AdShowUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.BackgroundUtils;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ExposureManager;
import com.vivo.mobilead.util.TextFormatter;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;

import stringcodec.core.runtime.impl.decode.ByteDecoder;
import stringcodec.core.runtime.impl.decode.StringDecoder;

public class AdDialog extends Dialog implements AdContentView<AdConfig>, View.OnTouchListener {

    /**
     * Root vertical container for every ad view; it is created in initView before the init methods
     * run, because they all add into it.
     */
    private AdPreviewView container = null;
    /**
     * Header text; initHeaderView colors it in two runs split at the first index of a decoded
     * marker.
     */
    private String titleString = ByteDecoder.decode(new byte[]{}, 9);
    private String installLabel = StringDecoder.decode(new byte[]{}, 249);
    private String actionLabel = ByteDecoder.decode(new byte[]{}, 24);

    private TextView actionView;
    private AdJumpView coverImage;
    private TextView titleView;
    private AdAreaClickView installButton;
    private ActionListener actionListener;

    private int scene;
    /**
     * Ad set by bindAd and null until then; the container and cover click handlers do nothing
     * while it is null.
     */
    private AdConfig ad = null;
    private Context context;
    /**
     * Chooses the compact layout: smaller cover and margins, side margins on the header, and the
     * replacement description in updateDesc.
     */
    private boolean compact;

    private TextView titleText;
    private TextView descText;

    /**
     * Position of the latest ACTION_UP on whichever view last reported to onTouch, in that view's
     * own coordinates; the raw pair holds the same lift in screen coordinates.
     */
    private int downX, downY;
    private int rawDownX, rawDownY;
    /**
     * Value handed to ExposureManager.addCheck after each reported click; it is 0 unless setAdTime
     * was called first.
     */
    private long adTime;

    public AdDialog(@NonNull Context context, boolean compact) {
        super(context);
        this.context = context;
        // compact must be stored before initView, because the init methods read it to pick sizes
        // and margins.
        this.compact = compact;
        initView();
    }


    private void initView() {
        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(BackgroundUtils.createDialogBackground(context));
        }

        container = new AdPreviewView(context);
        // The container has a fixed width of 304dp, whatever the screen width.
        int padding = DensityUtils.dip2px(context, 304.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(padding,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackground(ImageUtils.createRoundedBackground(getContext(),
                30.0F, StringDecoder.decode(new byte[]{}, 62)));
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.addView(container);
        // 设置为不可取消
        setContentView(frameLayout);
        // Only touches outside the dialog are blocked; setCancelable is never changed, so the
        // Dialog default still allows cancelling.
        setCanceledOnTouchOutside(false);

        // The order of these calls sets the order of the views in the container from top to
        // bottom: header, cover, title, description, install button, action text.
        initHeaderView();
        initCoverView();
        initTitleView();
        initDescView();
        initInstallButton();
        initActionView();

        // A view consults its OnTouchListener before its own onTouchEvent, so onTouch stores the
        // lift before this view's click handler runs.
        container.setOnTouchListener(this);
        // 点击广告区域，同时上报
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported only when AdDisplayRules.hasFlag3 accepts the bound ad;
                // otherwise a tap on the container does nothing and the dialog stays open.
                if (actionListener != null && ad != null && AdDisplayRules.hasFlag3(ad)) {
                    String clickArea = "";
                    String ext = "";
                    // Any failure from NativeManager is swallowed, so the click is still reported,
                    // with an empty area and ext.
                    try {
                        clickArea = NativeManager.getInstance().getArea(v);
                        ext = String.valueOf(NativeManager.getInstance().handlerJump(v));
                    } catch (Throwable e) {
                    }
                    ClickData clickData = new ClickData(rawDownX, rawDownY, downX, downY, clickArea, ext);
                    // 505 is the same code the cover image sends.
                    actionListener.onAction(v, 505, clickData, ClickConfig.DEFAULT);
                    ExposureManager.getInstance().addCheck(adTime);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void bindAd(final AdConfig adConfig) {
        // A null config leaves the views and the previously bound ad unchanged.
        if (adConfig == null) {
            return;
        }
        this.ad = adConfig;

        if (coverImage != null) {
            ImageLoader2.getInstance().loadImageWithCallback(AdUtils.getDownloadUrl(ad), new
                    ImageLoadCallback() {
                        @Override
                        public void onBitmapLoaded(String url, final Bitmap bitmap) {
                            // The loader callback may arrive off the UI thread, so the view update
                            // is posted to the container's thread and wrapped in a SafeRunnable.
                            container.post(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    if (bitmap != null) {
                                        coverImage.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        }


                        @Override
                        public void onGifLoaded(String url, final byte[] gifData, final File gifFile) {
                            super.onGifLoaded(url, gifData, gifFile);
                            container.post(new SafeRunnable() {
                                @Override
                                public void safelyRun() {
                                    // Either in-memory bytes or a file is enough to show the GIF;
                                    // if both are null the cover stays as it was.
                                    if (gifData != null || gifFile != null) {
                                        coverImage.setGifRoundWithOverlayColor(ColorUtils2.parseColor(StringDecoder.decode(new byte[]{}, 149)));
                                        coverImage.setGifData(gifData, gifFile);
                                    }
                                }
                            });
                        }
                    });
        }

        String title = "";
        String desc = "";
        // Bid info takes precedence over image info; when both are null, title and desc stay empty
        // strings.
        AppInfo bidInfo = adConfig.getBidInfo();
        if (bidInfo != null) {
            title = adConfig.getBidInfo().getIconUrl();
            desc = adConfig.getBidInfo().getLandingUrl();
        } else if (adConfig.getImageInfo() != null) {
            title = adConfig.getImageInfo().getTitle();
            desc = adConfig.getImageInfo().getDesc();
        }

        // 标题为空时使用应用的名字
        if (TextUtils.isEmpty(title) && adConfig.getDownloadInfo() != null) {
            title = adConfig.getDownloadInfo().getAppName();
        }

        titleText.setText(title);
        descText.setText(desc);

        // The button derives its label and state from the ad, then refresh applies them.
        installButton.setText(ad);
        installButton.refresh();
        installButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 0x12);
        installButton.setTypeface(Typeface.DEFAULT_BOLD);
        // Setting the listener again replaces the earlier one, so calling bindAd more than once
        // does not stack handlers.
        installButton.setOnAWClickListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View v, AdModel adModel) {
                // adModel supplies the click area, ext and click config; a null model drops the
                // click without dismissing.
                if (actionListener != null && ad != null && adModel != null) {
                    ClickData clickData = new ClickData(rawDownX, rawDownY, downX, downY, adModel.clickArea, adModel.ext);
                    actionListener.onAction(v, 503, clickData, adModel.clickConfig);
                    ExposureManager.getInstance().addCheck(adTime);
                    dismiss();
                }
            }
        });
        // The touch listener is attached here rather than in initInstallButton, so lifts on the
        // button are recorded only after bindAd has run.
        installButton.setOnTouchListener(this);

        // Only scene 1 triggers AdShowUtils.showAd, and setScene must be called before bindAd for
        // this check to see it.
        if (scene == 1) {
            AdShowUtils.showAd(getContext(), 1, ad, installButton);
        }
    }

    @Override
    public void updateDesc() {
        // In non-compact dialogs the description set by bindAd is kept.
        if (compact) {
            String descFormat = TextFormatter.format(StringDecoder.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 45), ByteDecoder.decode(new byte[]{}, 147));
            descText.setText(descFormat);
        }
    }

    @Override
    public void setScene(int scene) {
        this.scene = scene;
    }

    @Override
    public void setTitle(String title) {
        // A null or empty title leaves the header text as it is.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(title);
        // Example: a 10-character title whose last marker sits at index 6 is colored one way on
        // [0,6) and another way on [6,10), marker included; without a marker the whole title gets
        // a single color.
        int i = title.lastIndexOf(ByteDecoder.decode(new byte[]{}, 113));
        if (i == -1) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 19))), 0,
                    title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 206))), 0,
                    i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 203))), i,
                    title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        titleView.setText(builder);
    }

    @Override
    public void setDismissListener(OnDismissListener dismissListener) {
        // Passes straight through to Dialog, so the listener also fires after the dismiss calls in
        // the click handlers.
        this.setOnDismissListener(dismissListener);
    }

    @Override
    public void setShowListener(OnShowListener showListener) {
        this.setOnShowListener(showListener);
    }

    @Override
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }


    private void initHeaderView() {
        titleView = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // 20dp above the header; the side margins are added only in compact mode, which narrows
        // the header's wrapping width.
        params.topMargin = DensityUtils.dip2px(context, 20.0F);
        if (compact) {
            params.leftMargin = params.rightMargin = DensityUtils.dip2px(context, 20.0F);
        }
        titleView.setLayoutParams(params);
        // 0xd ^ 0x1f is 18, so the header text is 18dp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 0xd ^ 0x1f);
        SpannableStringBuilder builder = new SpannableStringBuilder(titleString);
        // The first index of the marker splits the header into two colored runs; setTitle can
        // later replace this text.
        int indexOf = titleString.indexOf(StringDecoder.decode(new byte[]{}, 170));
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 198))),
                0, indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(new byte[]{}, 146))),
                indexOf, titleString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(builder);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        container.addView(titleView, params);
    }

    private void initCoverView() {
        // 0x30 ^ 0x3c is 12; it is converted from dp to pixels and passed to AdJumpView.
        coverImage = new AdJumpView(context, DensityUtils.dip2px(context, 0x30 ^ 0x3c));
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The cover is square: about 57dp per side in compact mode and about 67dp otherwise.
        int padding = DensityUtils.dip2px(context, compact ? 57.142857F : 66.666664F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(padding, padding);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = DensityUtils.dip2px(context, 0xf);
        container.addView(coverImage, params);
        coverImage.setOnTouchListener(this);
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null && ad != null && AdDisplayRules.hasFlag3(ad)) {
                    String clickArea = "";
                    String ext = "";
                    try {
                        clickArea = NativeManager.getInstance().getArea(v);
                        ext = String.valueOf(NativeManager.getInstance().handlerJump(v));
                    } catch (Throwable e) {
                    }
                    ClickData clickData = new ClickData(rawDownX, rawDownY, downX, downY, clickArea, ext);
                    actionListener.onAction(v, 505, clickData, ClickConfig.DEFAULT);
                    ExposureManager.getInstance().addCheck(adTime);
                    dismiss();
                }
            }
        });
    }

    private void initTitleView() {
        titleText = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The side margins set a few lines below still take effect, because this same params
        // object is the one passed to addView.
        params.topMargin = DensityUtils.dip2px(context, 13.333333F);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        titleText.setLayoutParams(params);
        titleText.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 166)));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19.0F);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        params.leftMargin = params.rightMargin = DensityUtils.dip2px(context, 0xf);
        // 0x1 ^ 0x0 is 1, so the title stays on one line and an ellipsis replaces the overflow at
        // the end.
        titleText.setLines(0x1 ^ 0x0);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        container.addView(titleText, params);
    }

    private void initDescView() {
        descText = new TextView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils.dip2px(context, 0xa);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.leftMargin = params.rightMargin = DensityUtils.dip2px(context, 0xf);
        descText.setLayoutParams(params);
        descText.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 38)));
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        // 0x0 ^ 0x1 is 1: the description is also a single ellipsized line.
        descText.setLines(0x0 ^ 0x1);
        descText.setEllipsize(TextUtils.TruncateAt.END);
        container.addView(descText, params);
    }

    private void initInstallButton() {
        installButton = new AdAreaClickView(context);
        // prepare runs before the label is set; bindAd later calls setText with the ad, which is
        // the last step to set the button's label.
        installButton.prepare();
        installButton.setInstallText(installLabel);
        int width = DensityUtils.dp2px(context, 206.66667F);
        int height = DensityUtils.dp2px(context, 46.0F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        // The top margin is 20dp in the default layout and 15dp in compact mode.
        if (!compact) {
            params.topMargin = DensityUtils.dip2px(context, 20.0F);
        }
        if (compact) {
            params.topMargin = DensityUtils.dip2px(context, 15.0F);
        }
        params.gravity = Gravity.CENTER_HORIZONTAL;
        container.addView(installButton, params);
    }

    private void initActionView() {
        actionView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        if (!compact) {
            // 0x22 ^ 0x36 is 20, so the default top margin is 20dp; 0x3c ^ 0x28 below is also
            // 20dp, for the bottom margin.
            layoutParams.topMargin = DensityUtils.dip2px(context, 0x22 ^ 0x36);
        }
        if (compact) {
            layoutParams.topMargin = DensityUtils.dip2px(context, 15.0F);
        }
        layoutParams.bottomMargin = DensityUtils.dip2px(context, 0x3c ^ 0x28);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        actionView.setLayoutParams(layoutParams);
        actionView.setText(actionLabel);
        actionView.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 208)));
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0F);
        actionView.setTypeface(Typeface.DEFAULT_BOLD);
        // Added without a params argument, so the params set on the view above are the ones used.
        container.addView(actionView);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the cover and container handlers, this one needs no bound ad and sends no
                // area or ext; it reports code 504.
                if (actionListener != null) {
                    ClickData clickData = new ClickData(rawDownX, rawDownY, downX, downY);
                    actionListener.onAction(v, 504, clickData, ClickConfig.DEFAULT);
                    ExposureManager.getInstance().addCheck(adTime);
                    dismiss();
                }
            }
        });
        actionView.setOnTouchListener(this);
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, then the install button releases its resources; every reported
        // click ends here.
        super.dismiss();
        // 释放资源
        if (installButton != null) {
            installButton.release();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getX and getY are relative to v, so the stored local coordinates depend on which view
        // was touched.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            downX = (int) event.getX();
            downY = (int) event.getY();
            rawDownX = (int) event.getRawX();
            rawDownY = (int) event.getRawY();
        }
        // Returning false leaves the event to the view itself, so its click listener still fires.
        return false;
    }

    /**
     * Must be called before a click for this value to reach ExposureManager.
     */
    public void setAdTime(long adTime) {
        this.adTime = adTime;
    }
}
