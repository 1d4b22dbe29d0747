/*
 * Builds a 60dp square, rounded-corner ad card that the user can drag and that reports one
 * exposure each time it is attached and then drawn while shown. The image sits centered, a tag
 * strip runs along the bottom and a small close button sits in the top-right corner. Touch
 * handling is split between interception and onTouchEvent, which share the lastX/lastY anchor and
 * the isDragging flag. Movement is only reported to a DragListener, which must move the view
 * itself, since nothing here changes its position.
 */
package com.vivo.mobilead.unified.base.ad;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.widget.AdTagView;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.clickview.AdJumpButton;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.bridge.ExposureListener;
import com.vivo.mobilead.util.AdTextViewFactory;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.DensityUtils;

import java.io.File;

import obfuscation.strings.runtime.decoder.util.StringDecoder;
import obfuscation.strings.runtime.decoder.util.ByteDecoder;

public final class DraggableAdView extends FrameLayout {

    private float lastX;
    private float lastY;
    private float touchSlop;
    private DragListener dragListener;
    private ExposureListener exposureListener;
    private RelativeLayout closeButton;
    private AdJumpButton iconView;
    private AdTagView adBadgeView;
    private boolean isDragging = false;
    private boolean visible = true;

    // Reports an exposure the first time the view is about to be drawn while shown after it is attached.
    private ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (visible && isShown()) {
                if (exposureListener != null) {
                    // The listener is removed before the callback, so any further pre-draw pass in
                    // this attachment, including one the callback causes, does not report again;
                    // with no exposure listener set it is kept and checked on every frame.
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    exposureListener.onExposure();
                }
            }
            // Returning true lets the current frame draw; false would cancel it.
            return true;
        }
    };

    public DraggableAdView(@NonNull Context context) {
        this(context, null, 0, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DraggableAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Scaled to screen density; both touch handlers use it as the minimum movement, on either
        // axis, that counts as a drag step.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initViews();
    }

    private void initViews() {
        int cardIconRadius = DensityUtils.dp2px(getContext(), 8);
        int cardIconStrokeWidth = DensityUtils.dp2px(getContext(), 1);
        int dp = DensityUtils.dip2px(getContext(), 60);

        GradientDrawable gradientDrawable = new GradientDrawable();
        // Rounds all four corners of the card by 8dp.
        gradientDrawable.setCornerRadius(cardIconRadius);
        setBackground(gradientDrawable);
        setContentDescription(StringDecoder.decode(new byte[]{}, 241));

        // The image is created with the same 8dp radius as the card background.
        iconView = new AdJumpButton(getContext(), cardIconRadius);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconView.setContentDescription(ByteDecoder.decode(new byte[]{}, 136));
        LayoutParams params = new LayoutParams(dp, dp);
        params.gravity = Gravity.CENTER;
        addView(iconView, params);

        adBadgeView = new AdTagView(getContext());
        adBadgeView.setBackgroundStyle(Color.parseColor(ByteDecoder.decode(new byte[]{}, 60)),
                new float[]{0, 0, 0, 0, cardIconRadius, cardIconRadius, cardIconRadius, cardIconRadius});
        adBadgeView.setTextStyle(10, Color.WHITE);
        LayoutParams adBadgeViewLayoutParams = new LayoutParams(dp, LayoutParams.WRAP_CONTENT);
        adBadgeViewLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        addView(adBadgeView, adBadgeViewLayoutParams);

        GradientDrawable closeIconBgDrawable = new GradientDrawable();
        // GradientDrawable radii run in x,y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the top-right corner gets 8dp to follow the card's corner; the
        // other three use the 1dp value.
        closeIconBgDrawable.setCornerRadii(
                new float[]{cardIconStrokeWidth, cardIconStrokeWidth, cardIconRadius, cardIconRadius,
                        cardIconStrokeWidth, cardIconStrokeWidth, cardIconStrokeWidth, cardIconStrokeWidth});
        closeIconBgDrawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 112)));

        // With 4.33dp padding on each side of a 6.67dp icon, the close button is about 15.33dp
        // square.
        int closeSize = DensityUtils.dp2px(getContext(), 4.33f);
        int closeIconSize = DensityUtils.dp2px(getContext(), 6.67f);
        closeButton = new RelativeLayout(getContext());
        closeButton.setPadding(closeSize, closeSize, closeSize, closeSize);
        closeButton.setBackground(closeIconBgDrawable);
        closeButton.setContentDescription(StringDecoder.decode(new byte[]{}, 8));

        ImageView closeIcon = new ImageView(getContext());
        closeIcon.setContentDescription(StringDecoder.decode(new byte[]{}, 193));
        closeIcon.setImageDrawable(AssetDrawableLoader.loadDrawable(getContext(), ByteDecoder.decode(new byte[]{}, 19)));
        RelativeLayout.LayoutParams closeIconLayoutParams = new RelativeLayout.LayoutParams(closeIconSize, closeIconSize);

        closeButton.addView(closeIcon, closeIconLayoutParams);
        LayoutParams closeIconViewLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeIconViewLp.gravity = Gravity.RIGHT | Gravity.TOP;
        addView(closeButton, closeIconViewLp);
    }

    public void updateContent(Bitmap bitmap, byte[] gifImageData, File gifImageFile, String logo, String name, String title) {
        // Either GIF source takes priority, and the static bitmap is then ignored.
        if (gifImageData != null || gifImageFile != null) {
            this.iconView.setGifImage(gifImageData, gifImageFile);
        } else {
            this.iconView.setImageBitmap(bitmap);
        }
        int nameLength = name != null ? name.length() : 0;
        int titleLength = title != null ? title.length() : 0;
        // The logo string is used as a cache key; a miss gives a null bitmap, which widens the
        // shrink test below.
        Bitmap logoBitmap = CacheManager.getInstance().getBitmap(logo);
        adBadgeView.setContent(logoBitmap, name, title);
        // Use a smaller text size when the tag text is too long to fit.
        if (titleLength > 6 || ((logoBitmap == null) && (nameLength + titleLength > 6))) {
            adBadgeView.setTextStyle(7, Color.WHITE);
        }
    }

    public void bindClickListener(final AdWidgetClickListener listener, final AdConfig config) {
        // Any null context, config or download info, or an empty description, falls through to the
        // plain listener.
        if (getContext() != null && config != null && config.getDownloadInfo() != null && !TextUtils.isEmpty(config.getDownloadInfo().getDescription())) {
            // A description of 19 or more characters routes icon clicks through AdTextViewFactory
            // with the config and original listener; at 18 or fewer the listener gets the click
            // directly.
            if (config.getDownloadInfo().getDescription().length() > 18) {
                this.iconView.setOnADWidgetClickListener(new AdWidgetClickListener() {
                    @Override
                    public void onWidgetClick(View view, AdModel adModel) {
                        AdTextViewFactory.handleClick(getContext(), config, listener);
                    }
                });
            } else {
                this.iconView.setOnADWidgetClickListener(listener);
            }
        } else {
            this.iconView.setOnADWidgetClickListener(listener);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered again on each attach, so every attachment can report one new exposure.
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Records the anchor while children still receive the gesture; the value is
                // truncated to whole pixels.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float rawX = event.getRawX() - lastX;
                float rawY = event.getRawY() - lastY;
                // Once movement passes the slop, children lose the gesture and the rest of it goes
                // to onTouchEvent, which still measures from this anchor.
                if (Math.abs(rawX) >= touchSlop || Math.abs(rawY) >= touchSlop) {
                    return true;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured first, then the card is forced to 60dp square whatever the parent
        // asked for.
        int dp = DensityUtils.dip2px(getContext(), 60);
        setMeasuredDimension(dp, dp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float rawX = event.getRawX() - lastX;
                float rawY = event.getRawY() - lastY;
                // Example with an 8px slop: down at (100,200), move to (110,203) gives
                // onDrag(10,3) and a new anchor at (110,203). A following move to (112,204) is
                // under the slop, so nothing is reported and the anchor stays put.
                if (Math.abs(rawX) >= touchSlop || Math.abs(rawY) >= touchSlop) {
                    isDragging = true;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    if (dragListener != null) {
                        dragListener.onDrag(rawX, rawY);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Cleared before the return, so the up event itself goes to FrameLayout's default
                // handling.
                isDragging = false;
                break;
            }
        }
        // While dragging, every event is consumed here and never reaches the default handling.
        return !isDragging ? super.onTouchEvent(event) : true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setCloseListener(OnClickListener listener) {
        // Only the top-right close button gets this listener, not the card as a whole.
        closeButton.setOnClickListener(listener);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setExposureListener(ExposureListener listener) {
        this.exposureListener = listener;
    }

    public interface DragListener {
        /**
         * The deltas are raw screen pixels measured since the last reported step, not since the
         * finger went down.
         */
        void onDrag(float deltaX, float deltaY);
    }
}
