/*
 * Builds a vertical card shell: a label at the top, then a rounded, shadowed container that holds
 * a close button in its top-right corner. The constructor's order matters because the close button
 * is added into `container`, which only exists after `addContainer` runs. The `compact` flag is
 * fixed at construction and shortens both the container height and the bottom inset of the top
 * image layer. The sizing and background methods are public and non-final, so a subclass may
 * override them, but they are called from the constructor before any subclass fields are
 * initialised. Callers later fill `adItem`, `reportSource` and the listeners through the public
 * fields and setters.
 */
package com.vivo.mobilead.unified.base.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdBodyConfig;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.widget.AdDetailDialog;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.p.ContextUtils;
import com.vivo.mobilead.unified.base.ad.ShadowLayout;
import com.vivo.mobilead.unified.base.clickview.ClickCoordinateView;
import com.vivo.mobilead.util.AdCheckUtils;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.span.TextStyle;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

import org.json.JSONObject;

public class AdContainerView extends LinearLayout {
    private ImageView closeButton;
    private TextView adLabel;
    /**
     * Assigned in `addContainer` and null before that, so `addCloseButton` and any code that
     * reaches it must run after `addContainer`.
     */
    public ClickCoordinateView container;
    public AdWidgetClickListener onWidgetClickListener;
    public AdConfig adItem;
    public String reportSource;
    /**
     * Read by `createBackgroundDrawable` and `getContainerHeight` while the constructor is still
     * running, which is why it is assigned before any child view is built.
     */
    public final boolean compact;

    public AdContainerView(Context paramContext, boolean paramBoolean) {
        super(paramContext);
        compact = paramBoolean;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Adding order sets the vertical stacking: the label goes above the shadowed container,
        // and the close button comes last because it is placed inside the container, not in this
        // layout.
        addLabel();
        addContainer();
        addCloseButton();
    }

    private void addCloseButton() {
        closeButton = new ImageView(getContext());
        closeButton.setImageBitmap(AssetDrawableLoader.loadBitmap(getContext(), OOooOO0.OOo0o0O(new byte[]{}, 50)));
        int size = DensityUtils.dip2px(getContext(), 18);
        // RelativeLayout rules pin the 18dp button to the container's top-right corner, 16.33dp in
        // from the top and right edges.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 16.33F);
        layoutParams.rightMargin = DensityUtils.dip2px(getContext(), 16.33F);
        container.addView(closeButton, layoutParams);
    }

    private void addContainer() {
        LayerDrawable background = createBackgroundDrawable();

        // The same radius is given to both the shadow wrapper and the clickable container, so the
        // shadow outline follows the card's corners.
        int radius = getContainerRadius();
        int shadowRadius = DensityUtils.dip2px(getContext(), 10);
        ShadowLayout wrapper = new ShadowLayout(getContext());
        wrapper.setCornerRadius(radius);
        wrapper.setShadowRadius(shadowRadius);
        wrapper.setShadowColor(ColorUtils2.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 201)));
        wrapper.setShadowOffset(0, 0);

        container = new ClickCoordinateView(getContext());
        container.setRadius(radius);
        container.setBackground(background);

        int width = getContainerWidth();
        int height = getContainerHeight();
        // The container gets a fixed pixel size from the overridable getters, while the wrapper
        // itself is added with WRAP_CONTENT.
        wrapper.addView(container, width, height);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The margin is 11dp minus the shadow radius. At density 2.0 that is 22 - 20 = 2px, and at
        // density 1.0 it is 11 - 10 = 1px.
        params.topMargin = DensityUtils.dip2px(getContext(), 11) - shadowRadius;
        addView(wrapper, params);
    }

    private void addLabel() {
        adLabel = new TextView(getContext());
        adLabel.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
        adLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        adLabel.setIncludeFontPadding(false);

        Bitmap bitmap = AssetDrawableLoader.loadBitmap(getContext(), OOo0o0O.OOo0o0O(new byte[]{}, 180));
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        int size = DensityUtils.dip2px(getContext(), 13.33F);
        // Compound drawables need explicit bounds to be drawn. The icon is forced to a 13.33dp
        // square whatever the bitmap's own size.
        drawable.setBounds(0, 0, size, size);

        adLabel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        adLabel.setCompoundDrawablePadding(DensityUtils.dip2px(getContext(), 3));
        // The same drawable object is set on both the left and right sides, so the text is flanked
        // by two identical icons, each with 3dp padding.
        adLabel.setCompoundDrawables(drawable, null, drawable, null);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        adLabel.setLayoutParams(params);
        addView(adLabel);
    }

    /**
     * Returns a 0.67dp by 10dp rectangle in 0x15000000, which is black at alpha 0x15 (21/255,
     * about 8%). Its bounds are set to its intrinsic size, so it can be drawn or used as a
     * compound drawable without further sizing.
     */
    public Drawable createDivider() {
        GradientDrawable divider = new GradientDrawable();
        divider.setShape(GradientDrawable.RECTANGLE);
        divider.setSize(DensityUtils.dip2px(getContext(), 0.67F), DensityUtils.dip2px(getContext(), 10));
        divider.setColor(0x15000000);
        divider.setBounds(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        return divider;
    }

    /**
     * Empty hooks in this class; `onShown` and `onStateChanged` do nothing unless a subclass
     * overrides them.
     */
    public void onShown() {
    }

    public void onStateChanged(int state, boolean visible) {
    }

    /**
     * Opens the detail dialog on the tab given by `action`, but only when an ad item is set and
     * `AdCheckUtils.hasAppInfo` accepts it; otherwise nothing happens. The dialog's activity is
     * resolved from this view's context.
     */
    public void reportAction(int action) {
        AdConfig adItem = this.adItem;
        if (adItem != null && AdCheckUtils.hasAppInfo(adItem)) {
            AdDetailDialog dialog = new AdDetailDialog(ContextUtils.getActivity(getContext()), this.adItem, reportSource);
            dialog.showAtTab(action);
        }
    }

    /**
     * Always returns null here; a subclass may override it to supply button component data.
     */
    public JSONObject getBtnCompntInfo() {
        return null;
    }

    public LayerDrawable createBackgroundDrawable() {
        GradientDrawable backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{});

        BitmapDrawable gradientDrawable = new BitmapDrawable(getResources(),
                AssetDrawableLoader.loadBitmap(getContext(), OOooOO0.OOo0o0O(new byte[]{}, 174)));
        // The bitmap layer is drawn at alpha 0xB2, which is 178 of 255, about 70% opacity.
        gradientDrawable.setAlpha(0xB2);
        gradientDrawable.setBounds(0, 0, gradientDrawable.getIntrinsicWidth(), gradientDrawable.getIntrinsicHeight());

        LayerDrawable drawable = new LayerDrawable(new Drawable[]{backgroundDrawable, gradientDrawable});
        // The bitmap layer is inset from the bottom by 124.33dp in compact mode and 188dp
        // otherwise. Against container heights of 276.33dp and 340dp, both modes leave the top
        // 152dp covered.
        int bottom = DensityUtils.dip2px(getContext(), compact ? 124.33F : 188);
        drawable.setLayerInset(1, 0, 0, 0, bottom);
        return drawable;
    }

    /**
     * The height depends on `compact`: 276.33dp or 340dp. Width (330dp) and radius (15dp) are the
     * same in both modes.
     */
    public int getContainerHeight() {
        return DensityUtils.dip2px(getContext(), compact ? 276.33F : 340);
    }

    public int getContainerWidth() {
        return DensityUtils.dip2px(getContext(), 330);
    }

    public int getContainerRadius() {
        return DensityUtils.dip2px(getContext(), 15);
    }

    public void setOnAdWidgetClickListener(AdWidgetClickListener listener) {
        onWidgetClickListener = listener;
    }

    /**
     * Returns early when the item or its control info is null. Visibility only changes when a view
     * config exists and reports a supported mode: the button is VISIBLE if `isClickable` is true
     * and GONE otherwise. In every other case the current visibility is kept.
     */
    public void updateCloseVisibility(AdConfig adItem, String reportSource) {
        if (adItem == null || adItem.getControlInfo() == null) {
            return;
        }
        AdBodyConfig bodyConfig = adItem.getViewConfig();
        if (bodyConfig != null && bodyConfig.isSupportedMode()) {
            closeButton.setVisibility(bodyConfig.isClickable() ? VISIBLE : GONE);
        }
    }

    /**
     * Registers the listener on the close button created in the constructor, replacing any earlier
     * one.
     */
    public void setOnCloseClick(OnClickListener onClickListener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Picks one of three label strings, and video takes priority when both flags are true. The
     * text colour, shadow colour and a 1.33dp offset are computed before the branch, so they are
     * shared by all three cases.
     */
    public void setLabelText(boolean isVideo, boolean isNativeVideo) {
        if (adLabel != null) {
            int color = ColorUtils2.parseColor(OOooOO0.OOo0o0O(new byte[]{}, 193));
            int shadowColor = ColorUtils2.parseColor(OOo0o0O.OOo0o0O(new byte[]{}, 70));
            int offset = DensityUtils.dip2px(getContext(), 1.33F);
            SpannableString spanText;
            if (isVideo) {
                spanText = new SpannableString(OOo0o0O.OOo0o0O(new byte[]{}, 87));
            } else if (isNativeVideo) {
                spanText = new SpannableString(OOooOO0.OOo0o0O(new byte[]{}, 25));
            } else {
                spanText = new SpannableString(OOooOO0.OOo0o0O(new byte[]{}, 251));
            }
            TextStyle textStyle = new TextStyle().a(true).a(color).a(5, 0, offset, shadowColor);
            // One TextStyle span covers the whole string. SPAN_EXCLUSIVE_EXCLUSIVE means text
            // inserted at either edge later would not pick up the style.
            spanText.setSpan(textStyle, 0, spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            adLabel.setText(spanText);
        }
    }
}
