/*
 * Horizontal row of star images showing a rating. Each star is an ImageView holding one of three
 * asset bitmaps (empty, half, full), picked by comparing the rating with that star's index. The
 * constructor builds five stars at rating 5. setRating removes and rebuilds every star, so size
 * and first-margin changes reach only stars built after them.
 */
package com.vivo.ad.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.DensityUtils;

import protect.strings.codec.cipher.runtime.StringDecryptor;

public class RatingBar extends LinearLayout {
    private Bitmap emptyStar;
    private Bitmap halfStar;
    private Bitmap fullStar;
    private int starWidth;
    private int starHeight;
    private int starCount;
    private float rating;
    private int starSpacing;
    private boolean firstNoMargin;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RatingBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.firstNoMargin = false;
        init(context);
    }

    private void addStars(Context context) {
        for (int i = 0; i < this.starCount; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.starWidth, this.starHeight);
            // With firstNoMargin set, star 0 has no left margin; otherwise every star, the first
            // included, is offset by starSpacing.
            if (!this.firstNoMargin || i > 0) {
                layoutParams.leftMargin = this.starSpacing;
            }
            Bitmap bitmap;
            // For rating 4.5, stars 0 to 3 pass 4.5 > i+1 and are full. Star 4 fails 4.5 < 4.3 but
            // meets 4.5 <= 4.7, so it is half. At 4.2 it would be empty, and at 4.8 full.
            if (this.rating > ((float) (i + 1))) {
                bitmap = this.fullStar;
            } else if (this.rating < ((float) i) + 0.3f) {
                bitmap = this.emptyStar;
            } else if (this.rating <= ((float) i) + 0.7f) {
                bitmap = this.halfStar;
            } else {
                bitmap = this.fullStar;
            }
            imageView.setImageBitmap(bitmap);
            addView(imageView, layoutParams);
        }
    }

    private void init(Context context) {
        setOrientation(0);
        this.emptyStar = AssetDrawableLoader.loadBitmap(context, StringDecryptor.decrypt(new byte[]{}, 64));
        this.fullStar = AssetDrawableLoader.loadBitmap(context, StringDecryptor.decrypt(new byte[]{}, 89));
        this.halfStar = AssetDrawableLoader.loadBitmap(context, StringDecryptor.decrypt(new byte[]{}, 145));
        // Star size starts as the empty bitmap's pixel size, and all three bitmaps are shown at
        // that size.
        this.starWidth = this.emptyStar.getWidth();
        this.starHeight = this.emptyStar.getHeight();
        this.starCount = 5;
        this.rating = 5.0f;
        this.starSpacing = DensityUtils.dip2px(context, 3.0f);
        addStars(getContext());
    }

    public void setStarSize(int i, int i2) {
        // Sizes are in dp and both must be positive, or the current size is kept.
        if (i > 0 && i2 > 0) {
            this.starWidth = DensityUtils.dip2px(getContext(), i);
            this.starHeight = DensityUtils.dip2px(getContext(), i2);
        }
        requestLayout();
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int count = this.starCount;
        // Five stars 20px wide with 6px spacing give 100 + 24 + 10 = 134px of width, and the
        // height is one star.
        setMeasuredDimension((this.starWidth * count) + ((count - 1) * this.starSpacing) + 10, this.starHeight);
    }

    public void setFirstNoMargin(boolean z) {
        this.firstNoMargin = z;
    }

    public void setRating(float f) {
        // Clamped to the star count above and to 4 below.
        if (f > this.starCount) {
            this.rating = this.starCount;
        } else if (f < 4.0f) {
            this.rating = 4.0f;
        } else {
            this.rating = f;
        }
        removeAllViews();
        addStars(getContext());
    }
}
