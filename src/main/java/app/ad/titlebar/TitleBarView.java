/*
 * Builds an ad title bar as a RelativeLayout from a HybridADSetting. It places a back button at
 * the left, then a thin vertical separator and a close button chained to its right, a title
 * centered in the bar, and a 1 dp line along the bottom. Colors, sizes, the title and the button
 * images come from the setting. When a button image is unset or does not resolve to a
 * BitmapDrawable, an embedded bitmap is used instead. The separator and close button start
 * invisible, and the getters expose the views.
 */
package app.ad.titlebar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.hybrid.HybridADSetting;
import com.yq.mmmjgd.vivo.R;

import ad.net.util.ResourceUtils;
import ad.net.util.ViewUtils;

public class TitleBarView extends RelativeLayout {
    private final ImageView backButton;
    private final View backSeparator;
    private final ImageView closeButton;
    private final TextView titleView;
    private final View bottomSeparator;

    public TitleBarView(Context context, HybridADSetting setting) {
        super(context);

        setBackgroundColor(setting.getTitleBarColor());

        backButton = new ImageView(context);
        backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        backButton.setId(R.string.os9);

        // Only the embedded fallback bitmaps are scaled by this factor of half the density; a
        // supplied drawable keeps its intrinsic size. For example, at density 3.0 the factor is
        // 1.5, so a 40-pixel fallback becomes 60 px.
        float density = context.getResources().getDisplayMetrics().density / 2;
        final int backInset;
        final int width;
        Drawable drawable;
        // A null drawable or one that is not a BitmapDrawable falls through to the fallback.
        // backInset receives the width and width receives the height, and both become the layout
        // size.
        if (!TextUtils.isEmpty(setting.getBackButtonImage())
                && (drawable = ResourceUtils.getDrawable(context, setting.getBackButtonImage())) instanceof BitmapDrawable) {
            backInset = (drawable).getIntrinsicWidth();
            width = (drawable).getIntrinsicHeight();
            backButton.setImageDrawable(drawable);
        } else {
            final Bitmap bitmap = ResourceUtils.decodeBase64Bitmap(
                    "iVBORw0KGgoAAAANSUhEUgAAAFgAAABYBAMAAACDuy0HAAAAMFBMVEUAAAArLTQqLTMyMjMuLjQrLjMrLTMsLzYrLzMuLkYsLzMrLTQrLzUsLzQrMDQqLTMf2TcfAAAAD3RSTlMA2OYYJ/rzUTwLRst+YjvhhJY4AAAAXklEQVRIx2MYBaNgFIyCkQw4V5Kg2PA38WqZ5T+RYPD/cBIM/lowavAQNZiTFIO5/v8hISHrf2sgXrXT/wziFbOMGj1ojc4jxeiPDCQYTYpi5ssMo2AUjIJRMAoIAQAD4S52zh4qlgAAAABJRU5ErkJggg==");
            backInset = (int) (bitmap.getWidth() * density);
            width = (int) (bitmap.getHeight() * density);
            backButton.setImageBitmap(bitmap);
        }
        LayoutParams layoutParams = new LayoutParams(backInset, width);
        // Rule 15 is CENTER_VERTICAL and rule 9 is ALIGN_PARENT_LEFT; -1 is RelativeLayout's value
        // for true.
        layoutParams.addRule(15, -1);
        layoutParams.addRule(9, -1);
        addView(backButton, layoutParams);

        backSeparator = new View(context);
        backSeparator.setId(R.string.l40);
        backSeparator.setBackgroundColor(setting.getSeparatorColor());
        final LayoutParams layoutParams1 = new LayoutParams(ViewUtils.dpToPx(context, 1),
                ViewUtils.dpToPx(context, setting.getBackSeparatorLength()));
        layoutParams1.addRule(15, -1);
        // Rule 1 is RIGHT_OF and relies on the id set on backButton above, which places the 1 dp
        // separator after the back button.
        layoutParams1.addRule(1, R.string.os9);
        addView(backSeparator, layoutParams1);

        closeButton = new ImageView(context);
        closeButton.setId(R.string.zz9);
        closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final int closeInset;
        final int closeWidth;
        Drawable closeDrawable;
        if (!TextUtils.isEmpty(setting.getCloseButtonImage())
                && (closeDrawable = ResourceUtils.getDrawable(context, setting.getCloseButtonImage())) instanceof BitmapDrawable) {
            closeInset = (closeDrawable).getIntrinsicWidth();
            closeWidth = (closeDrawable).getIntrinsicHeight();
            closeButton.setImageDrawable(closeDrawable);
        } else {
            final Bitmap bitmap = ResourceUtils.decodeBase64Bitmap(
                    "iVBORw0KGgoAAAANSUhEUgAAAFgAAABYBAMAAACDuy0HAAAAKlBMVEUAAAAqLTQsMjMrLzMrLjMrLjQqLjMrLTQuLjMxMT2AgIAsLjMqLjQqLTM0qw1cAAAADXRSTlMAnSNB9eOqcTcVAoaFBOzX1gAAALFJREFUSMft0rENwlAMRVFDGqD6CyD9kgGyRppMwAJIVCzCAqzABqyQIqV3Aaqbys8D+HZujlw8q6qqquIu2+P5sqi9N45h+ljUwReO0ZuFnb0Br93CdtCjz0YxDaxpYE0DaxpY08ApGljTwAkaOEE7sKaBZYP71bKN7ksantabtzQ8Mz4Nd8anYcaXgQ1aw9AZGFrD0BqG1nCSPgL/6Xv8BfCPFnM6vbvRo1tVVVUV9QW8Pkx3bVKuuwAAAABJRU5ErkJggg==");
            closeInset = (int) (bitmap.getWidth() * density);
            closeWidth = (int) (bitmap.getHeight() * density);
            closeButton.setImageBitmap(bitmap);
        }
        LayoutParams layoutParams2 = new LayoutParams(closeInset, closeWidth);
        layoutParams2.addRule(15, -1);
        // Chains the close button after the separator; because INVISIBLE still takes space, the
        // close button keeps its place while the separator is hidden.
        layoutParams2.addRule(1, R.string.l40);
        addView(closeButton, layoutParams2);

        titleView = new TextView(context);
        titleView.setTextSize(setting.getTitleSize());
        titleView.setTextColor(setting.getTitleColor());
        titleView.setText(setting.getTitle());
        // Gravity 17 centers the text both ways. With the 160 dp cap, a single line and END
        // ellipsizing, a long title is cut short with an ellipsis.
        titleView.setGravity(17);
        titleView.setMaxWidth(ViewUtils.dpToPx(context, 160));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // -2 is WRAP_CONTENT, and rule 13 centers the title in the whole bar regardless of where
        // the buttons are.
        final LayoutParams layoutParams3 = new LayoutParams(-2, -2);
        layoutParams3.addRule(13, -1);
        addView(titleView, layoutParams3);

        bottomSeparator = new View(context);
        bottomSeparator.setBackgroundColor(setting.getSeparatorColor());
        // -1 is MATCH_PARENT, so the line spans the full width, and rule 12 pins it to the bottom.
        final LayoutParams layoutParams4 = new LayoutParams(-1, ViewUtils.dpToPx(context, 1));
        layoutParams4.addRule(12, -1);
        addView(bottomSeparator, layoutParams4);

        // INVISIBLE rather than GONE keeps their layout space, so showing them later shifts
        // nothing.
        backSeparator.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
    }

    public ImageView getCloseButton() {
        return closeButton;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public View getBackSeparator() {
        return backSeparator;
    }
}
