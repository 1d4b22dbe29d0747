/*
 * Builds a fixed horizontal info row with 6dp top padding: a size text, a divider, a name text
 * that takes spare width and ellipsizes, a second divider and a privacy link. Only the constructor
 * builds and styles the children; the link is reachable through its public field.
 */
package com.vivo.ad.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.annotation.Nullable;
import com.vivo.mobilead.util.AdUtils3;
import com.vivo.mobilead.util.ColorUtils2;
import com.vivo.mobilead.util.DensityUtils;

import encoded.strings.codec.runtime.decoder.StringDecoder;

public class SimpleBottomInfoView extends LinearLayout {


    /**
     * Styled at construction, 9dip with their own colors, but given no text by this class.
     */
    private TextView nameText;
    private TextView sizeText;
    /**
     * Public for direct access by the host; setBottomPrivacy replaces the instance created in
     * initViews, and only the replacement is added to the row.
     */
    public PrivacyLinkView linkView;

    public SimpleBottomInfoView(Context context) {
        this(context, null);
    }

    public SimpleBottomInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleBottomInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        DensityUtils.dp2px(context, 147);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Only the top is padded, 6dp converted to pixels for the current density.
        setPadding(0, DensityUtils.dip2px(getContext(), 6), 0, 0);
        setGravity(Gravity.CENTER_VERTICAL);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        linkView = new PrivacyLinkView(getContext());
        setBottomPrivacy(getContext());
    }

    private void setBottomPrivacy(Context context) {
        sizeText = new TextView(context);
        sizeText.setTextColor(ColorUtils2.parseColor(StringDecoder.decode(new byte[]{},62)));
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        addView(sizeText);

        // Divider: 1dp by 8dp, 4dp on each side, vertically centred.
        View view = new View(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8));
        params.leftMargin = DensityUtils.dip2px(context, 4);
        params.rightMargin = DensityUtils.dip2px(context, 4);
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{},110)));
        addView(view, params);


        // Weight 1 gives the name all width left after the wrapped children; with single line and
        // END ellipsize, a long name is cut with an ellipsis instead of pushing the link out.
        // Unlike the size text, it has no em cap.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, 1);
        nameText = new TextView(getContext());
        nameText.setTextColor(ColorUtils2.parseColor(StringDecoder.decode(new byte[]{},235)));
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        nameText.setEllipsize(TextUtils.TruncateAt.END);
        nameText.setSingleLine();
        nameText.setLayoutParams(layoutParams);
        addView(nameText);

        view = new View(context);
        params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 1),
                DensityUtils.dip2px(context, 8));
        params.leftMargin = DensityUtils.dip2px(context, 4);
        params.rightMargin = DensityUtils.dip2px(context, 4);
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{},223)));
        addView(view, params);


        linkView = new PrivacyLinkView(getContext());
        linkView.setTextStyle(Color.parseColor(StringDecoder.decode(new byte[]{},95)), 9);
        // A generated id makes the link distinct from other views in the hierarchy.
        linkView.setId(AdUtils3.nextId());
        addView(linkView);


    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
