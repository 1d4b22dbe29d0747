/*
 * Builds a vertical confirmation panel with a bold centered title, a subtitle and a bottom row of
 * two equally wide text buttons, and forwards taps on those buttons to an AdActionListener.
 * dispatchTouchEvent records the local and screen position of each finger lift before the children
 * see it. The click handlers, which run after that lift, pack those coordinates into ClickData.
 * The left button reports onPrimaryClick and the right one onSecondaryClick, and neither reports
 * anything until setActionClickListener has supplied a listener.
 */
package com.vivo.mobilead.unified.base.ad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.unified.base.bridge.AdActionListener;
import com.vivo.mobilead.unified.base.widget.content.data.ClickData;
import com.vivo.mobilead.util.DensityUtils;

import stringcodec.core.runtime.impl.decode.ByteDecoder;
import stringcodec.core.runtime.impl.decode.StringDecoder;

public class AdConfirmView extends LinearLayout {

    /**
     * Position of the last ACTION_UP relative to this view; both stay 0 until the first lift.
     */
    private int touchX, touchY;
    /**
     * The same lift in screen coordinates.
     */
    private int touchRawX, touchRawY;
    private TextView titleView;
    private TextView subtitleView;
    private TextView leftView;
    private TextView rightView;

    private AdActionListener actionListener;


    public AdConfirmView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        // 0x14 is 20dp, converted to pixels and used on all four sides.
        int padding = DensityUtils.dip2px(context, 0x14);
        setPadding(padding, padding, padding, padding);

        setGravity(Gravity.CENTER_HORIZONTAL);

        // 标题
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 0x10);
        titleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(StringDecoder.decode(new byte[]{}, 0x20 ^ 0x1e));
        titleView.setGravity(Gravity.CENTER);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        addView(titleView, layoutParams);

        // 子标题
        subtitleView = new TextView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.33f);
        subtitleView.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 124)));
        subtitleView.setText(ByteDecoder.decode(new byte[]{}, 157));

        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dip2px(context, 13.33f);
        addView(subtitleView, layoutParams);

        // 底部控制条
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);

        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // This margin belongs to the bottom row: layoutParams is reused here and is only passed to
        // addView together with bottom at the end of the constructor.
        layoutParams.topMargin = DensityUtils.dip2px(context, 34.67f);

        leftView = new TextView(context);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
        leftView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                38)));
        leftView.setText(StringDecoder.decode(new byte[]{}, 18));
        leftView.setGravity(Gravity.CENTER);
        // Both buttons use MATCH_PARENT with weight 1, so in the horizontal row they split the
        // width evenly.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams1.weight = 1;
        bottom.addView(leftView, layoutParams1);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // These are the coordinates of the lift that completed this click, captured in
                    // dispatchTouchEvent.
                    ClickData clickData = new ClickData(touchRawX, touchRawY, touchX, touchY);
                    actionListener.onPrimaryClick(v, clickData, ClickConfig.DEFAULT);
                }
            }
        });

        rightView = new TextView(context);
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.67f);
        rightView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{},
                77)));
        rightView.setText(ByteDecoder.decode(new byte[]{}, 238));
        rightView.setGravity(Gravity.CENTER);
        layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams1.weight = 1;
        bottom.addView(rightView, layoutParams1);

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    ClickData clickData = new ClickData(touchRawX, touchRawY, touchX, touchY);
                    actionListener.onSecondaryClick(v, clickData , ClickConfig.DEFAULT);
                }
            }
        });

        addView(bottom, layoutParams);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the lift is recorded because a click completes on ACTION_UP. Storing it before
        // calling super means the values are set before any child runs its onClick.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchX = (int) event.getX();
            touchY = (int) event.getY();
            touchRawX = (int) event.getRawX();
            touchRawY = (int) event.getRawY();
        }
        // The event still reaches the children unchanged, so recording never consumes a touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * May be replaced or set to null; while it is null, both buttons ignore taps.
     */
    public void setActionClickListener(AdActionListener actionClickListener) {
        this.actionListener = actionClickListener;
    }
}
