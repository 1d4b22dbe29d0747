/*
 * Small ad tag: an optional app icon, a one-line label and a tiny indicator image on a solid-color
 * background. bindAd stores the config, the label and the caller's dialog listeners. loadIcon then
 * takes the icon from CacheManager, or loads it through ImageLoader2, and passes the icon and
 * config strings to updateContent. A click starts an AdClickBuilder wired to inner show, dismiss
 * and load listeners. These track whether the dialog is showing, forward to the caller's listeners
 * and mark the view loaded, after which clicks show a toast instead.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.ad.dialog.builder.AdClickBuilder;
import com.vivo.ad.dialog.builder.AdLoadListener;
import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.dialog.DialogClickListener;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.p.ContextUtils;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.loader.ImageLoader2;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import protect.strings.codec.cipher.runtime.StringCipher;
import protect.strings.codec.cipher.runtime.StringDecryptor;

public class AdTagView2 extends LinearLayout {
    private ImageView iconView;
    private TextView tagTextView;
    private ImageView indicatorView;
    /**
     * False until the builder's load listener fires; from then on clicks show a toast instead of
     * starting the builder again.
     */
    private boolean loaded;
    private String label;
    private AdConfig adConfig;
    private final int backgroundColor;
    private final int textColor;
    private DialogInterface.OnShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * True from the inner show callback until the inner dismiss callback.
     */
    private boolean dialogShowing;
    private View.OnClickListener clickListener;
    private DialogInterface.OnShowListener innerShowListener;
    private DialogInterface.OnDismissListener innerDismissListener;
    private AdLoadListener loadListener;

    public AdTagView2(@NonNull Context context) {
        super(context);
        this.backgroundColor = Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 101));
        this.textColor = Color.parseColor(StringDecryptor.decrypt(new byte[]{}, 121));
        this.loaded = false;
        this.clickListener = new DialogClickListener() {
            @Override
            public void onViewClick(View view) {
                // Once loaded, a click only shows the toast.
                if (AdTagView2.this.loaded) {
                    AdTagView2.this.showToast();
                    return;
                }
                // The builder gets the context that ContextUtils.getActivity returns for the
                // view's context, not the view's context itself.
                Context dialogContext = ContextUtils.getActivity(AdTagView2.this.getContext());
                // The builder gets the inner listeners rather than the caller's, so this view
                // updates its own state before forwarding. label and adConfig are whatever bindAd
                // last stored, and stay null if bindAd was never called.
                new AdClickBuilder(dialogContext).setLabel(AdTagView2.this.label).setAdModel(AdTagView2.this.adConfig).setDismissListener(AdTagView2.this.innerDismissListener).setShowListener(AdTagView2.this.innerShowListener).setLoadListener(AdTagView2.this.loadListener).start();
            }
        };
        this.innerShowListener = new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                AdTagView2.this.dialogShowing = true;
                if (AdTagView2.this.showListener != null) {
                    AdTagView2.this.showListener.onShow(dialogInterface);
                }
            }
        };
        this.innerDismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                AdTagView2.this.dialogShowing = false;
                if (AdTagView2.this.dismissListener != null) {
                    AdTagView2.this.dismissListener.onDismiss(dialogInterface);
                }
            }
        };
        this.loadListener = new AdLoadListener() {
            @Override
            public void onLoad(String str) {
                AdTagView2.this.loaded = true;
            }
        };
        // Runs last because init registers clickListener; called before the listeners were
        // assigned, it would register null and clicks would do nothing.
        init();
    }

    private void init() {
        setTag(StringDecryptor.decrypt(new byte[]{}, 229));
        setOrientation(0);
        // Orientation 0 is horizontal and gravity 16 centers children vertically. Padding is 4dp
        // left and right and 2dp top and bottom.
        setGravity(16);
        int dp2px = DensityUtils.dp2px(getContext(), 4.0f);
        int dp2px2 = DensityUtils.dp2px(getContext(), 2.0f);
        setPadding(dp2px, dp2px2, dp2px, dp2px2);
        this.tagTextView = new TextView(getContext());
        this.tagTextView.setMaxLines(1);
        // Unit 1 is dip, so the text is 10dp and kept to one line.
        this.tagTextView.setTextSize(1, 10.0f);
        this.tagTextView.setTextColor(this.textColor);
        addView(this.tagTextView, new LinearLayout.LayoutParams(-2, -2));
        this.indicatorView = new ImageView(getContext());
        // The indicator starts hidden (8 is GONE); updateContent shows it only when the bound
        // config has materials.
        this.indicatorView.setVisibility(8);
        this.indicatorView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.indicatorView.setImageDrawable(AssetDrawableLoader.loadDrawable(getContext(), StringDecryptor.decrypt(new byte[]{}, 124)));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 6.5f), DensityUtils.dp2px(getContext(), 3.73f));
        layoutParams.leftMargin = DensityUtils.dip2px(getContext(), 2.0f);
        addView(this.indicatorView, layoutParams);
        setOnClickListener(this.clickListener);
        // Null radii leave the corners unrounded.
        applyBackground(this.backgroundColor, null);
    }

    /**
     * fArr follows GradientDrawable's layout of eight values, an x and a y radius for each corner.
     */
    public void applyBackground(int i, float[] fArr) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(i);
        gradientDrawable.setCornerRadii(fArr);
        setBackground(gradientDrawable);
    }

    public void setTagBackground(GradientDrawable gradientDrawable) {
        setBackground(gradientDrawable);
    }

    public void updateContent(Bitmap bitmap, String str, String str2) {
        String sb;
        // Null text is treated as empty.
        if (str2 == null) {
            str2 = "";
        }
        if (bitmap == null) {
            // Without an icon, str becomes a prefix of the text, so "AB" and "cd" give "ABcd";
            // with an icon, str is not shown.
            if (!TextUtils.isEmpty(str)) {
                str2 = str + str2;
            }
            ImageView imageView = this.iconView;
            if (imageView != null) {
                imageView.setVisibility(8);
            }
        } else {
            // The icon is created once, inserted at index 0 ahead of the text as an 11dp square
            // with a 3dp gap, and reused by later calls.
            if (this.iconView == null) {
                int dp2px = DensityUtils.dp2px(getContext(), 11.0f);
                this.iconView = new ImageView(getContext());
                this.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp2px, dp2px);
                layoutParams.rightMargin = DensityUtils.dp2px(getContext(), 3.0f);
                addView(this.iconView, 0, layoutParams);
            }
            this.iconView.setImageBitmap(bitmap);
            this.iconView.setVisibility(0);
        }
        // Text longer than ten characters is cut to its first ten and given a suffix. Exactly ten
        // stays whole, so twelve characters become ten plus the suffix.
        if (str2.length() > 10) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(str2.substring(0, 10));
            sb2.append(StringCipher.decrypt(new byte[]{}, 57));
            sb = sb2.toString();
        } else {
            sb = str2;
        }
        this.tagTextView.setText(sb);
        AdConfig adConfig = this.adConfig;
        if (adConfig == null || adConfig.getMaterials() == null || this.adConfig.getMaterials().size() <= 0) {
            this.indicatorView.setVisibility(8);
        } else {
            this.indicatorView.setVisibility(0);
        }
    }

    public void bindAd(AdConfig adConfig, String str, DialogInterface.OnShowListener onShowListener, DialogInterface.OnDismissListener onDismissListener) {
        // A null config is ignored, leaving any earlier binding and listeners in place.
        if (adConfig != null) {
            this.showListener = onShowListener;
            this.dismissListener = onDismissListener;
            this.label = str;
            this.adConfig = adConfig;
            loadIcon();
        }
    }

    public void setContent(Bitmap bitmap, String str, String str2) {
        updateContent(bitmap, str, str2);
    }

    private void loadIcon() {
        if (this.adConfig != null) {
            // The same getAppVersion value is the cache key and what ImageLoader2 is asked to
            // load; a cache hit fills the content at once.
            Bitmap bitmap = CacheManager.getInstance().getBitmap(this.adConfig.getAppVersion());
            if (bitmap == null) {
                ImageLoader2.getInstance().loadImageWithCallback(this.adConfig.getAppVersion(), new ImageLoadCallback() {
                    @Override
                    public void onSuccess(String str, Bitmap bitmap) {
                        // Both callbacks pass getReportId as prefix and getSlotId as text, so a
                        // failed load still shows the prefixed text. adConfig is read when the
                        // callback runs, so a rebind before then uses the newer config.
                        AdTagView2.this.setContent(bitmap, AdTagView2.this.adConfig.getReportId(), AdTagView2.this.adConfig.getSlotId());
                    }

                    @Override
                    public void onFailure(GalbeTecError galbeTecError) {
                        AdTagView2.this.setContent(null, AdTagView2.this.adConfig.getReportId(), AdTagView2.this.adConfig.getSlotId());
                    }
                });
                return;
            }
            setContent(bitmap, this.adConfig.getReportId(), this.adConfig.getSlotId());
        }
    }

    private void showToast() {
        // Duration 0 is the short length, and gravity 17 centers the toast on screen.
        Toast makeText = Toast.makeText(getContext(), StringCipher.decrypt(new byte[]{}, 189), 0);
        makeText.setGravity(17, 0, 0);
        makeText.show();
    }
}
