/*
 * Builds an app ad's closing card in code. It is a centered column of icon, title, description, a
 * score row and a full-width install button, plus a hidden five-element strip pinned to the
 * bottom, which exists in landscape only. The constructor lays out every child once and picks
 * margins and corner rounding by the current orientation. Callers then fill the card through the
 * bind and set methods, and bindAppInfo hands the title, install button and card to AdViewUtils to
 * populate. Clicks are wired separately: bindAdListener covers the card, icon and strip, and
 * setBtnClick covers the install button.
 */
package com.vivo.ad.card;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.widget.RoundedImageView;
import com.vivo.mobilead.lookup.BaseAdView;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S15View;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.clickview.AdAreaClickView;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.StringUtil;
import com.vivo.mobilead.util.AdUtils3;
import com.vivo.mobilead.util.AdViewUtils;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;

import java.io.File;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

/**
 * The touch coordinates downX, downY, upX and upY used in the click handler are not declared here
 * and come from BaseAdView.
 */
public class EndingCardView extends BaseAdView  implements S15View {

    private RoundedImageView iconView;
    private TextView titleView;
    private TextView descView;
    private ImageView starView;
    private TextView scoreText;
    private TextView downloadCountView;
    private LinearLayout scoreLayout;
    private LinearLayout endingCardBtnLayout;
    private View scoreDivider;
    private View appSizeDivider;
    private TextView appSizeView;
    private AdAreaClickView installView;
    /**
     * Created only when the view is built in landscape and null in portrait, so each access here
     * is guarded by isLandscape().
     */
    private FiveElementView fiveElementView;
    /**
     * The same object is attached to installView, so setInstallSize changes its width and height
     * in place and reapplies it.
     */
    private LinearLayout.LayoutParams btnParams;
    /**
     * Layout of the button row; setDesc rewrites its topMargin once the description has been
     * measured.
     */
    private RelativeLayout.LayoutParams endingCardParams;
    private Context context;
    /**
     * Holds the ad config from the most recent bind or set call, and getEndingCardFiveElementView
     * validates it.
     */
    private AdConfig adData;
    private String encodedText1 = OOo0o0O.OOo0o0O(new byte[]{}, 160);
    private String encodedText2 = OOo0o0O.OOo0o0O(new byte[]{}, 34);
    private String encodedText3 = OOooOO0.OOo0o0O(new byte[]{}, 133);

    public EndingCardView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Adds the children top to bottom, each anchored BELOW the previous child's id from
     * AdUtils3.nextId, so every id must be set before a later child's rule reads it.
     */
    private void initViews(Context context) {
        this.context = context;
        int iconWidth = DensityUtils.dip2px(context, 60f);
        int iconHeight = DensityUtils.dip2px(context, 60f);
        int scoreWidth,scoreHeight;
        int titleWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;
        int titleHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
        // The icon's top margin is 50 dp in landscape and 32 dp in portrait.
        int dip50 = DensityUtils.dip2px(context, isLandscape() ? 50 : 32);
        int dip16 = DensityUtils.dip2px(context, 16);
        params.topMargin = dip50;
        params.bottomMargin = dip16;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        //标志
        iconView = new RoundedImageView(context, 14);
        iconView.setId(AdUtils3.nextId());
        addView(iconView, params);
        int pading28 = DensityUtils.dip2px(context, 28f);
        int pading43 = DensityUtils.dip2px(context, 43f);
        RelativeLayout.LayoutParams titleLayoutParma = new RelativeLayout.LayoutParams(titleWidth, titleHeight);
        // Landscape uses 43 dp side margins against 28 dp in portrait; with singleLine and END
        // ellipsizing, these margins bound how wide the title can grow before it is cut.
        if(isLandscape()){
            titleLayoutParma.leftMargin = pading43;
            titleLayoutParma.rightMargin = pading43;
        }else{
            titleLayoutParma.leftMargin = pading28;
            titleLayoutParma.rightMargin = pading28;
        }

        titleLayoutParma.bottomMargin = DensityUtils.dip2px(context, 13.33f);
        titleLayoutParma.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleLayoutParma.addRule(RelativeLayout.BELOW,iconView.getId());

        titleView = new TextView(context);
        titleView.setId(AdUtils3.nextId());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setIncludeFontPadding(false);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, titleLayoutParma);
        //描述
        RelativeLayout.LayoutParams tvDescParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if(isLandscape()){
            tvDescParams.leftMargin = pading43;
            tvDescParams.rightMargin = pading43;
        }else{
            tvDescParams.leftMargin = pading28;
            tvDescParams.rightMargin = pading28;
        }

        tvDescParams.bottomMargin = DensityUtils.dip2px(this.context, 10);
        tvDescParams.addRule(RelativeLayout.BELOW, titleView.getId());
        tvDescParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        descView = new TextView(context);

        descView.setId(AdUtils3.nextId());
        // Allows at most two lines; setDesc uses the measured line count to space the button row.
        descView.setMaxLines(2);
        descView.setLineSpacing(10, 1);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        descView.setEllipsize(TextUtils.TruncateAt.END);
        descView.setIncludeFontPadding(false);
        descView.setGravity(Gravity.CENTER);
        descView.setTextColor(Color.GRAY);
        descView.setGravity(Gravity.CENTER);
        addView(descView, tvDescParams);

        scoreHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
        scoreWidth = RelativeLayout.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(scoreWidth, scoreHeight);
        relParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relParams.addRule(RelativeLayout.BELOW,descView.getId());

        //评分
        scoreLayout = new LinearLayout(context);
        scoreLayout.setId(AdUtils3.nextId());
        scoreLayout.setOrientation(LinearLayout.HORIZONTAL);
        scoreLayout.setGravity(Gravity.CENTER_VERTICAL);
        scoreLayout.setLayoutParams(relParams);

        // Star icon loaded by asset name; if no bitmap is loaded, setImageBitmap with null leaves
        // the ImageView empty.
        Bitmap bitmap = AssetDrawableLoader.loadBitmap(context,OOo0o0O.OOo0o0O(new byte[]{}, 158));
        starView = new ImageView(context);
        LinearLayout.LayoutParams parms= new LinearLayout.LayoutParams(DensityUtils.dp2px(context, 11),DensityUtils.dp2px(context, 11));
        starView.setImageBitmap(bitmap);
        scoreLayout.addView(starView,parms);

        scoreText = new TextView(context);
        scoreText.setTextColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 250)));
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        parms.setMargins(DensityUtils.dip2px(this.context, 1),0,0,0);
        scoreLayout.addView(scoreText,parms);

        // Both dividers in the score row are 1 dp wide and 8 dp tall, with 6 dp on each side.
        int dar = DensityUtils.dip2px(this.context,8);

        int dap6 = DensityUtils.dip2px(this.context,6);
        int dap1 = DensityUtils.dip2px(this.context,1);
        scoreDivider = new View(this.context);
        scoreDivider.setBackgroundColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 185)));
        parms = new LinearLayout.LayoutParams(dap1,dar);
        parms.setMargins(dap6,0,dap6,0);
        scoreLayout.addView(this.scoreDivider,parms);

        downloadCountView = new TextView(this.context);
        downloadCountView.setTextColor(Color.parseColor(OOo0o0O.OOo0o0O(new byte[]{}, 54)));
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        downloadCountView.setLines(1);
        Drawable drawable = AssetDrawableLoader.loadDrawable(context,OOooOO0.OOo0o0O(new byte[]{}, 148));
        // The leading icon is attached only when the asset loads; otherwise the download count
        // shows as plain text.
        if (drawable != null) {
            int width = drawable.getMinimumWidth();
            int height1 = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0,DensityUtils.dip2px(this.context, width), DensityUtils.dip2px(this.context, height1));
            this.downloadCountView.setCompoundDrawables(drawable, null, null, null);
            this.downloadCountView.setCompoundDrawablePadding(DensityUtils.dip2px(this.context, 2));
        }
        scoreLayout.addView(downloadCountView);

        // The size divider and size text start GONE and are revealed together by setAppSize.
        appSizeDivider = new View(this.context);
        appSizeDivider.setBackgroundColor(Color.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 31)));
        appSizeDivider.setVisibility(View.GONE);
        parms = new LinearLayout.LayoutParams(dap1,dar);
        parms.setMargins(dap6,0,dap6,0);
        scoreLayout.addView(this.appSizeDivider, parms);

        appSizeView = new TextView(this.context);
        appSizeView.setTextColor(Color.parseColor(OOo0o0O.OOo0o0O(new byte[]{}, 130)));
        appSizeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        appSizeView.setLines(1);
        appSizeView.setVisibility(View.GONE);
        scoreLayout.addView(appSizeView);

        addView(scoreLayout, relParams);

        int dp22 = DensityUtils.dip2px(this.context, 22f);
        int dp37 = DensityUtils.dip2px(this.context, 37f);
        endingCardBtnLayout = new LinearLayout(this.context);
        endingCardBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
        endingCardBtnLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The row spans the parent between the side margins at a fixed 48 dp height. Its 42 dp top
        // margin is the single-line default that setDesc may lower to 23 dp.
        endingCardParams =  new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, DensityUtils.dip2px(this.context, 48));
        endingCardParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        endingCardParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        endingCardParams.addRule(RelativeLayout.BELOW, scoreLayout.getId());
        endingCardParams.leftMargin = isLandscape() ?  dp37 : dp22;
        endingCardParams.rightMargin = isLandscape() ? dp37 : dp22;
        endingCardParams.bottomMargin = dp22;
        endingCardParams.topMargin = DensityUtils.dip2px(this.context, 42);
        btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        installView = new AdAreaClickView(context);
        installView.setGravity(Gravity.CENTER);
        installView.setId(AdUtils3.nextId());
        installView.initStyle();
        endingCardBtnLayout.addView(installView,btnParams);
        addView(endingCardBtnLayout,endingCardParams);

        int fiveWidth = RelativeLayout.LayoutParams.WRAP_CONTENT, fiveHeight = RelativeLayout.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams fiveParams = new RelativeLayout.LayoutParams(fiveWidth, fiveHeight);
        fiveParams.bottomMargin = dp22;
        fiveParams.leftMargin = dp22;
        fiveParams.rightMargin = dp22;
        fiveParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        fiveParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        fiveParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        // The strip sits at the bottom with 22 dp margins and stays GONE until bindFiveElements
        // receives valid data.
        if (isLandscape()) {
            fiveElementView = new FiveElementView(context);
            addView(fiveElementView, fiveParams);
            fiveElementView.setVisibility(View.GONE);
        }

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(Color.WHITE);
        int radius = DensityUtils.dp2px(context, 30);
        // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only indexes 0, 1, 6 and 7 get the 30 dp radius.
        if (isLandscape()) {
            // Landscape: only the left-hand corners are rounded
            background.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
        }
        else {
            // In portrait all four corners are rounded by 30 dp.
            background.setCornerRadius(radius);
        }
        setBackground(background);
    }

    /**
     * Reads the orientation at call time; 2 is Configuration.ORIENTATION_LANDSCAPE.
     */
    private boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == 2;
    }

    /**
     * Replaces the description with text assembled by StringUtil.buildText from four constant
     * strings; a later setDesc call overwrites it.
     */
    public  void fillDescription() {
        descView.setText(
                StringUtil.buildText(
                        OOo0o0O.OOo0o0O(new byte[]{}, 248),
                        OOooOO0.OOo0o0O(new byte[]{}, 58),
                        OOooOO0.OOo0o0O(new byte[]{}, 73),
                        OOooOO0.OOo0o0O(new byte[]{}, 162)));
    }

    /**
     * Stores the config, gives the listener to the icon, and makes a click anywhere on the card
     * build an AdModel from the recorded touch coordinates.
     */
    public  void bindAdListener(final AdConfig adData, final AdWidgetClickListener listener) {
        this.adData = adData;
        if (listener != null && this.iconView != null) {
            this.iconView.setOnADWidgetClickListener(listener);
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    AdModel adModel = new AdModel();
                    // If building the model or reading area and jump throws, the plain new AdModel
                    // is kept, so the listener is still called.
                    try {
                        adModel = AdModel.create(downX,
                                downY,
                                upX,
                                upY,
                                false,
                                ClickConfig.CLICK).setArea(NativeManager.getInstance().getArea(v))
                        .setJump(NativeManager.getInstance().handlerJump(v));
                    }
                    catch (Throwable throwable) {}
                    listener.onClick(v, adModel);
                }
            }
        });
        // The strip gets the same listener only in landscape with a valid config; a null listener
        // is passed through unchanged.
        if (isLandscape() && AdCheckUtils.isValid(this.adData)) {
            fiveElementView.setOnADWidgetClickListener(listener);
        }
    }

    public  void bindAppInfo(AdConfig adData, String posId) {
        this.adData = adData;
        // Population is delegated: the position and the trailing argument (2 or 0) are both chosen
        // by the current orientation.
        AdViewUtils.showAllItemsAtPosition(context, adData, titleView, posId, installView, this, isLandscape() ? ImageUtils.AdPosition.LANDSCAPE : ImageUtils.AdPosition.PORTRAIT,isLandscape() ? 2 : 0);
    }

    /**
     * Passes both the raw bytes and the file to the icon view, which decides how to load the
     * image.
     */
    public  void loadIcon(byte[] iconBytes, File iconFile) {
        iconView.setImageData(iconBytes, iconFile);
    }

    public  void bindFiveElements(AdConfig adData, String posId) {
        this.adData = adData;
        // Does nothing in portrait or for an invalid config, so the strip stays hidden.
        if (isLandscape() && AdCheckUtils.isValid(adData)) {
            fiveElementView.bindData(adData, posId);
            fiveElementView.setVisibility(View.VISIBLE);
        }
    }

    public  AdAreaClickView getAdInstallView() {
        return installView;
    }

    public  LinearLayout getEndingCardBtnLayout() {
        return endingCardBtnLayout;
    }
    public  FiveElementView getEndingCardFiveElementView() {
        // Returns null in portrait or when the stored config is not valid, so callers must handle
        // null.
        if (isLandscape() && AdCheckUtils.isValid(adData)) {
            return fiveElementView;
        }
        return null;
    }

    public  void setAppSize(long bytes) {
        try {
            // Integer division drops the remainder; for example, 5,242,880 bytes gives 5120
            // followed by a constant suffix. Any exception is swallowed and leaves both views
            // hidden.
            appSizeView.setText(bytes/1024 + OOo0o0O.OOo0o0O(new byte[]{}, 73));
            appSizeView.setVisibility(View.VISIBLE);
            appSizeDivider.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    public  void setBtnClick(AdWidgetClickListener listener) {
        installView.setOnAWClickListener(listener);
    }

    public  void setBtnText(AdConfig adData) {
        this.adData = adData;
        installView.setText(adData);
    }

    public  void setDesc(String desc) {
        descView.setText(desc);
        // Once laid out, pull the button up when the description wraps
        descView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // After layout, a description that wraps to two lines pulls the button row up to a
                // 23 dp top margin, and a single line keeps 42 dp.
                int dip = descView.getLineCount() > 1 ? 23 : 42;
                endingCardParams.topMargin = (DensityUtils.dip2px(context, dip));
                endingCardBtnLayout.setLayoutParams(endingCardParams);
                // Unregistering makes the check run once per setDesc call; each new call registers
                // a fresh listener.
                descView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public  void setDownloadCount(String count) {
        downloadCountView.setText(count);
    }

    public  void setIcon(Bitmap icon) {
        iconView.setImageBitmap(icon);
    }

    public  void setScore(float score) {
        scoreText.setText(String.valueOf(score));
    }

    public  void setScoreState(boolean state) {
        scoreLayout.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    public  void setTitle(String title) {
        titleView.setText(title);
    }

    /** Binds the app's info and, when asked, its five elements. */
    public void bindAdInfo(AdConfig adData, String posId, boolean withFiveElements) {
        // App info is always bound; the five-element strip is bound only on request, and even then
        // only in landscape with valid data.
        bindAppInfo(adData, posId);
        if (withFiveElements) {
            bindFiveElements(adData, posId);
        }
    }

    /** Lets the install button pulse, to draw the eye once the card is on. */
    public void start() {
        // Scales the button from 1 to 1.05 on both axes; with REVERSE and 500 ms each way, one
        // grow-and-shrink takes 1 s and repeats without end.
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(installView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.05f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.05f));
        pulse.setDuration(500);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        // The animator is not stored, so a second start call adds another animator on the same
        // view.
        pulse.start();
    }

    public void setIconClick(AdWidgetClickListener listener) {
        iconView.setOnADWidgetClickListener(listener);
    }

    /**
     * The size is in dp, like the other text-size setters here.
     */
    public void setTitleTextSize(int sizeDp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
    }

    public void setTitleTextColor(String color) {
        titleView.setTextColor(ColorUtils2.parseColor(color));
    }

    /**
     * top is applied as raw pixels, unlike the dp text sizes.
     */
    public void setTitleTop(int top) {
        setTopMargin(titleView, top);
    }

    public void setDescTextSize(int sizeDp) {
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
    }

    public void setDescTextColor(String color) {
        descView.setTextColor(ColorUtils2.parseColor(color));
    }

    public void setDescTop(int top) {
        setTopMargin(descView, top);
    }

    public void setDownloadCountTextSize(int sizeDp) {
        downloadCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
    }

    public void setDownloadTextColor(String color) {
        downloadCountView.setTextColor(ColorUtils2.parseColor(color));
    }

    public void setAppSizeTextColor(String color) {
        appSizeView.setTextColor(ColorUtils2.parseColor(color));
    }

    /** The icon in front of the download count; the caller sets its bounds. */
    public void setDownloadIcon(Drawable icon) {
        downloadCountView.setCompoundDrawables(icon, null, null, null);
    }

    /** Text sizes (dp) of the score and of the install button. */
    public void setExtraTextSizes(int scoreSizeDp, int installSizeDp) {
        scoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scoreSizeDp);
        installView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, installSizeDp);
    }

    public void setScoreTop(int top) {
        setTopMargin(scoreLayout, top);
    }

    public void setInstallTop(int top) {
        setTopMargin(endingCardBtnLayout, top);
    }

    /**
     * width and height are pixels or MATCH_PARENT/WRAP_CONTENT constants, written into the shared
     * btnParams.
     */
    public void setInstallSize(int width, int height) {
        btnParams.width = width;
        btnParams.height = height;
        installView.setLayoutParams(btnParams);
    }

    /**
     * Casts to MarginLayoutParams, so the view must already be attached with margin-capable
     * params; requestLayout makes the new margin take effect.
     */
    private static void setTopMargin(View view, int top) {
        ((MarginLayoutParams) view.getLayoutParams()).topMargin = top;
        view.requestLayout();
    }

}
