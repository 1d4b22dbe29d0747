/*
 * A two-part ad card: bindAd builds a left column of three text lines (tip, action button text,
 * jump hint) and a right-hand animation, and the setters later rewrite those texts. Because the
 * views only exist after bindAd, every setter called before it does nothing. Touches record the
 * release point in onTouchEvent, and onClick turns that point plus the big-card mode into an
 * AdModel for the registered listener. The animation loads on a worker thread and is attached on
 * the UI thread.
 */
package com.vivo.mobilead.unified.base.ad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.lookup.BaseAdView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.ViewClickInfo;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.util.AdInfoUtil;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.ThreadUtils;
import com.vivo.mobilead.util.AdShowUtils;

import obfuscation.strings.runtime.codec.decode.StringDecoder;
import obfuscation.strings.runtime.codec.decode.ByteDecoder;

public class AdCardView extends BaseAdView implements View.OnClickListener {

    private final Context context;
    private com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener listener;
    private com.vivo.ad.widget.AnimationAdView animationView;
    private TextView buttonText;
    private TextView tipsText;
    private TextView jumpText;
    private int touchX = 0;
    private int touchY = 0;
    private int rawTouchX = 0;
    private int rawTouchY = 0;
    private com.vivo.ad.model.AdConfig adInfo;
    /**
     * Multiplier for every dip size and margin; the constructor turns a zero or negative value
     * into 1.
     */
    private float scale = 1;
    /**
     * Chooses the click source onClick reports: 1, 2 and 3 map to 1002, 1003 and 1004; any other
     * value sets none.
     */
    private int bigCardMode = 0;

    public AdCardView(Context context) {
        this(context, 1);
    }

    public AdCardView(Context context, float scale) {
        super(context);
        new ViewClickInfo();
        this.context = context;
        setOnClickListener(this);

        this.scale = scale <= 0 ? 1 : scale;
    }

    /**
     * Types 1 and 2 share one label, as do 3 and 4, and 5 has its own; any other type gives an
     * empty string, which setCommonActionText takes as the cue to use its fallback text.
     */
    private String actionText(int interactionType) {
        String text = "";
        switch (interactionType) {
            case 1:
            case 2:
                text = ByteDecoder.decode(new byte[]{}, 236);
                break;
            case 3:
            case 4:
                text = ByteDecoder.decode(new byte[]{}, 252);
                break;
            case 5:
                text = StringDecoder.decode(new byte[]{}, 161);
                break;
        }
        return text;
    }

    /**
     * The composition is built off the UI thread, then handed to animationView on the UI thread,
     * since views may only be touched there; bindAd must run first so animationView is not null
     * when the posted task runs.
     */
    private void loadAnimation() {
        ThreadUtils.runOnWorkerThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                final LottieTask task = LottieCompositionFactory.fromJsonInputStream
                        (AssetDrawableLoader.openAsset(context, ByteDecoder.decode(new byte[]{}, 65)), ByteDecoder.decode(new byte[]{}, 202));
                ThreadUtils.runOnUiThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        animationView.setCompositionTask(task);
                    }
                });
            }
        });
    }

    /**
     * The number sits between a prefix chosen by isReward and a shared suffix, so count 5 yields
     * prefix + "5" + suffix.
     */
    public void setCountText(int count, boolean isReward){
        if(buttonText != null){
            String str = String.valueOf(count);
            if(isReward){
                str = StringDecoder.decode(new byte[]{}, 127) + str + StringDecoder.decode(new byte[]{},
                        217);
            }else{
                str = ByteDecoder.decode(new byte[]{}, 26) + str + StringDecoder.decode(new byte[]{},
                        217);
            }
            buttonText.setText(str);
        }
    }

    /**
     * A null config leaves the card empty and the earlier config in place. Each call adds a new
     * set of child views without removing the old ones.
     */
    public void bindAd(AdConfig adInfo) {
        if (adInfo == null) {
            return;
        }
        this.adInfo = adInfo;

        RelativeLayout tipsLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams tipsLayoutParams = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tipsLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        // Sizes scale linearly: at scale 1.5 this left margin is dip2px(21) and the animation box
        // below is dip2px(139.5) square.
        tipsLayoutParams.setMargins(DensityUtils.dip2px(context, 14 * scale), 0, 0, 0);
        addView(tipsLayout, tipsLayoutParams);

        tipsText = new TextView(context);
        tipsText.setId(View.generateViewId());
        tipsText.setTextColor(Color.BLACK);
        tipsText.setText(StringDecoder.decode(new byte[]{}, 1));
        tipsText.setSingleLine();
        tipsText.setEllipsize(TextUtils.TruncateAt.END);
        // Limits the tip width so the button text placed to its right keeps room on the same line.
        tipsText.setMaxEms(4);
        tipsText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        tipsText.setTypeface(Typeface.DEFAULT_BOLD);

        RelativeLayout.LayoutParams tipsTextParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsTextParam.rightMargin = DensityUtils.dip2px(context, 10 * scale);
        tipsLayout.addView(tipsText, tipsTextParam);


        buttonText = new TextView(context);
        buttonText.setId(View.generateViewId());
        buttonText.setText(AdInfoUtil.getAdLabel(context, adInfo));

        buttonText.setTextColor(0xff0f77ff);
        buttonText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * scale);
        buttonText.setTypeface(Typeface.DEFAULT_BOLD);
        buttonText.setSingleLine();
        buttonText.setEllipsize(TextUtils.TruncateAt.END);
        buttonText.setMaxEms(8);

        RelativeLayout.LayoutParams buttonTextParam = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonTextParam.addRule(RelativeLayout.RIGHT_OF, tipsText.getId());
        // Baseline alignment keeps the tip and the button text, both 16 dip bold, on one text
        // line.
        buttonTextParam.addRule(RelativeLayout.ALIGN_BASELINE, tipsText.getId());
        tipsLayout.addView(buttonText, buttonTextParam);


        jumpText = new TextView(context);
        jumpText.setId(View.generateViewId());
        jumpText.setText(ByteDecoder.decode(new byte[]{}, 54));
        jumpText.setTextColor(0xff666666);
        jumpText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13 * scale);
        jumpText.setSingleLine();
        jumpText.setEllipsize(TextUtils.TruncateAt.END);
        jumpText.setMaxEms(7);

        RelativeLayout.LayoutParams jumpTextParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        jumpTextParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The jump hint sits under the button text, which shares the tip's row, so it starts a
        // second line at the left edge.
        jumpTextParam.addRule(RelativeLayout.BELOW, buttonText.getId());
        jumpTextParam.topMargin = DensityUtils.dip2px(context, 8 * scale);
        tipsLayout.addView(jumpText, jumpTextParam);

        RelativeLayout lottieLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams lottieLayoutParams = new RelativeLayout.LayoutParams(ViewGroup
                .LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lottieLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lottieLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        animationView = new com.vivo.ad.widget.AnimationAdView(context);
        int width = DensityUtils.dip2px(context, 93 * scale);
        RelativeLayout.LayoutParams lottieParam = new RelativeLayout.LayoutParams(width, width);
        lottieParam.topMargin = DensityUtils.dip2px(context, 4 * scale);
        lottieParam.rightMargin = DensityUtils.dip2px(context, 6.67f * scale);
        lottieLayout.addView(animationView, lottieParam);

        addView(lottieLayout, lottieLayoutParams);

        loadAnimation();
    }


    /**
     * Empty text falls back to a fixed label before the show is reported, so the report always
     * sees a labelled button; the adInfo passed on is the one bindAd stored.
     */
    public void setButtonTextAndReport(CharSequence text, int ratio) {
        if (buttonText != null) {
            buttonText.setText(TextUtils.isEmpty(text) ? StringDecoder.decode(new byte[]{}, 115)
                    : text);

            AdShowUtils.showAd(context, ratio, adInfo, buttonText);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click is ignored and no AdModel is built.
        if (listener != null) {
            setTag(9);
            AdModel adModel;
            int interactionType = 1;
            try {


                adModel = AdModel.create(rawTouchX, rawTouchY, touchX, touchY,
                        true, ((com.vivo.mobilead.model.click.ClickExtras) null).extra)
                        .setInteractionType(interactionType)
                        .setOffset(-1.0)
                        .setOffset(-1.0)
                        .setArea(NativeManager.getInstance().getArea(v))
                        .setJumpType(NativeManager.getInstance().handlerJump(v));
                // Only modes 1 to 3 add a click source; mode 0, the default, leaves it unset.
                if (bigCardMode == 1) {
                    adModel.setClickSource(1002);
                } else if (bigCardMode == 2) {
                    adModel.setClickSource(1003);
                } else if (bigCardMode == 3) {
                    adModel.setClickSource(1004);
                }


            } catch (Throwable e) {
                // Any failure while building the model still gives the listener a default AdModel,
                // so every click with a listener set reaches onAdWidgetClick.
                adModel = new AdModel();
            }
            listener.onAdWidgetClick(v, adModel);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Coordinates are stored on release, before super handles the event and fires the click,
        // so onClick reads the point of the touch that triggered it; raw values are screen-based,
        // the others relative to this view.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            //记录坐标点
            rawTouchX = (int) event.getRawX();
            rawTouchY = (int) event.getRawY();

            touchX = (int) event.getX();
            touchY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }


    public void setBigCardMode(int mode) {
        bigCardMode = mode;
    }


    public void setButtonText(String text) {
        if (buttonText != null) {
            buttonText.setText(TextUtils.isEmpty(text) ? ByteDecoder.decode(new byte[]{}, 223) : text);
        }
    }

    public void setButtonTextReward(SpannableStringBuilder ssb) {
        if (tipsText != null) {
            tipsText.setVisibility(View.GONE);
        }
        if (buttonText != null) {
            // Widened from 8 to 20 ems because the tip is hidden and the reward text gets the
            // whole row.
            buttonText.setMaxEms(20);
            buttonText.setText(TextUtils.isEmpty(ssb) ? StringDecoder.decode(new byte[]{}, 146) : ssb);
        }
    }

    public void setClickTips(String text) {
        if (tipsText != null) {
            tipsText.setText(TextUtils.isEmpty(text) ? StringDecoder.decode(new byte[]{}, 154) : text);
        }
    }

    public void setCommonActionText(int interactionType) {
        if (buttonText != null) {
            String text = actionText(interactionType);

            // An empty label means an unknown interaction type: the fallback text is shown with
            // the tip visible. A known type hides the tip and lets the button text run to 10 ems.
            // tipsText is never null here because bindAd creates it together with buttonText.
            if (TextUtils.isEmpty(text)) {
                text = StringDecoder.decode(new byte[]{}, 24);
                tipsText.setVisibility(View.VISIBLE);
            } else {
                buttonText.setMaxEms(10);
                tipsText.setVisibility(View.GONE);
            }
            buttonText.setText(text);
        }
    }


    public void setJumpTips(String text) {
        if (jumpText != null) {
            jumpText.setText(TextUtils.isEmpty(text) ? StringDecoder.decode(new byte[]{}, 74) : text);
        }
    }




    /**
     * Replaces any earlier listener; passing null makes clicks do nothing.
     */
    public void setOnADWidgetClickListener(com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener listener) {
        this.listener = listener;
    }

}
