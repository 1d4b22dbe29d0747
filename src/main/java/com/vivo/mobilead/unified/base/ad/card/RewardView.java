package com.vivo.mobilead.unified.base.ad.card;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.util.DensityUtils;

/**
 * The reward badge of a reward card: the reward text, scrolling when it does not fit while the
 * badge runs (resume) and still while it is paused, and a close button.
 */
public class RewardView extends LinearLayout {
    private final TextView rewardText;
    private final TextView closeView;

    public RewardView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        rewardText = new TextView(context);
        rewardText.setTextColor(Color.WHITE);
        rewardText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        rewardText.setSingleLine();
        rewardText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        rewardText.setMarqueeRepeatLimit(-1);
        addView(rewardText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
        closeView = new TextView(context);
        closeView.setTextColor(Color.WHITE);
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        closeView.setText("\u00d7");
        closeView.setPadding(DensityUtils.dip2px(context, 8), 0, 0, 0);
        addView(closeView);
    }

    public void setRewardText(String text) {
        rewardText.setText(text);
    }

    public void setCloseListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void resume() {
        rewardText.setSelected(true);
    }

    public void pause() {
        rewardText.setSelected(false);
    }
}
