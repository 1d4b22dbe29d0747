/*
 * Builds a vertically stacked, centered app end card entirely in code. The stack holds an icon, a
 * single-line title, a description of up to two lines, an ending text that starts hidden, and a
 * score row. The score row holds a rating bar, a download count and an app size, separated by thin
 * vertical lines. All child views are created once during construction, so the setters afterwards
 * only change text, images, visibility or listeners. The description and the ending text take
 * turns in the same slot: showEndingText hides the description, and showDesc shows it again.
 */
package com.vivo.ad.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.unified.base.clickview.JumpIntClickView;
import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.StringUtil;

import java.io.File;

import strings.runtime.codec.core.decoder.ByteDecoder;
import strings.runtime.codec.core.decoder.StringDecoder;

/**
 * Every constructor ends in initView, so all view fields are set after construction and most
 * setters use them without null checks.
 */
public class EndCardView extends LinearLayout {

   private TextView desc;
   private LinearLayout.LayoutParams descParams;
   private TextView downloadCount;
   private RatingBar ratingBar;
   private LinearLayout scoreRow;
   private LinearLayout.LayoutParams scoreRowParams;
   private TextView appSize;
   private LinearLayout.LayoutParams installParams;
   private TextView endingText;
   private TextView title;
   private LinearLayout.LayoutParams titleParams;
   /**
    * Shows the app image and is also the click target wired up in setIconClick.
    */
   private JumpIntClickView icon;


   public EndCardView(Context context) {
       this(context, null);
   }

   public EndCardView(Context context, AttributeSet attrs) {
       this(context, attrs, 0);
   }

   /**
    * Both shorter constructors delegate here, so the children are built once per instance
    * whichever constructor is used.
    */
   public EndCardView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      initView(context);
   }


   private void initView(Context context) {
       setOrientation(LinearLayout.VERTICAL);
       setGravity(Gravity.CENTER);
       //初始化 icon
       this.icon = new JumpIntClickView(context, DensityUtils.dip2px(context, 16.0F));
       LinearLayout.LayoutParams iconParams = new LayoutParams(DensityUtils.dip2px(context, 60.0F), DensityUtils.dip2px(context, 60.0F));
       icon.setLayoutParams(iconParams);
       // 初始化title
       this.title =new TextView(context);
       titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
       titleParams.topMargin = DensityUtils.dip2px(context, 17.0F);
       title.setLayoutParams(titleParams);
       // The 181 dp max width, together with single line and END ellipsize, cuts long titles with
       // a trailing ellipsis instead of wrapping them.
       title.setMaxWidth(DensityUtils.dip2px(context, 181.0F));
       title.setEllipsize(TextUtils.TruncateAt.END);
       title.setSingleLine();
       title.setIncludeFontPadding(false);
       title.setTypeface(Typeface.create(ByteDecoder.decode(new byte[]{}, 185), Typeface.NORMAL));
       // This size is given in dp units, while the other texts pass a dip2px pixel value with
       // COMPLEX_UNIT_PX; neither form follows the system font scale.
       title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
       title.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 107)));
       // 初始化desc
       this.desc = new TextView(context);
       descParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
       descParams.topMargin = DensityUtils.dip2px(context, 10f);
       desc.setLayoutParams(descParams);
       desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15f));
       desc.setMaxLines(2);
       desc.setMaxWidth(DensityUtils.dip2px(context, 260f));
       desc.setAlpha(0.7f);
       // 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16), so each of the up to two
       // lines is centered.
       desc.setGravity(17);
       desc.setIncludeFontPadding(false);
       desc.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 243)));
       //初始化评分布局
       scoreRow = new LinearLayout(context);
       scoreRow.setOrientation(HORIZONTAL);
       scoreRow.setGravity(Gravity.CENTER_VERTICAL);
       scoreRowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
       scoreRowParams.topMargin = DensityUtils.dip2px(context, 10f);
       scoreRow.setLayoutParams(scoreRowParams);
       //初始化评分控件
       ratingBar = new RatingBar(context);
       //初始化间接线
       View leftLine = new View(context);
       View rightLine = new View(context);
       // One LayoutParams object is shared by both separator lines, so changing its size or
       // margins changes both.
       LinearLayout.LayoutParams lineParams = new LayoutParams(DensityUtils.dip2px(context, 1f), DensityUtils.dip2px(context, 8f));
       //左右间隔8dp
       lineParams.leftMargin = DensityUtils.dip2px(context, 8f);
       lineParams.rightMargin = DensityUtils.dip2px(context, 8f);
       leftLine.setLayoutParams(lineParams);
       leftLine.setBackgroundColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 56)));
       rightLine.setLayoutParams(lineParams);
       rightLine.setBackgroundColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 72)));
       // 下载量
       this.downloadCount = new TextView(context);
       downloadCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15f));
       downloadCount.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 204)));
       //设置图片
       Drawable dowanIcon = AssetDrawableLoader.loadDrawable(context, ByteDecoder.decode(new byte[]{}, 214));
       // The download icon is optional; if the asset fails to load, the count is shown as text
       // only.
       if (dowanIcon != null) {
           // setCompoundDrawables draws with the drawable's own bounds, so bounds must be set
           // first or the icon takes no space. dip2px scales the minimum width and intrinsic
           // height as if they were dp values.
           dowanIcon.setBounds(0, 0, DensityUtils.dip2px(context, dowanIcon.getMinimumWidth()), DensityUtils.dip2px(context, dowanIcon.getIntrinsicHeight()));
           downloadCount.setCompoundDrawables(null, null, dowanIcon, null);
           downloadCount.setCompoundDrawablePadding(DensityUtils.dip2px(context, 4f));
       }
       //apk size
       this.appSize = new TextView(context);
       appSize.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dip2px(context, 15f));
       appSize.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 170)));
       // 添加到容器
       scoreRow.addView(ratingBar);
       scoreRow.addView(leftLine);
       scoreRow.addView(downloadCount);
       scoreRow.addView(rightLine);
       scoreRow.addView(appSize);
       //安装按钮布局参数
       installParams = new LayoutParams(DensityUtils.dip2px(context, 200f), DensityUtils.dip2px(context, 41f));
       installParams.topMargin = DensityUtils.dip2px(context, 20f);
       // Add order is the vertical order: icon, title, description, the ending text from
       // initEndingView, then the score row. The ending text must be added right after the
       // description so that it appears in the description's place when the two swap.
       addView(icon);
       addView(title);
       addView(desc);
       initEndingView();
       addView(scoreRow);
   }

    /**
     * 初始化app结束卡文案
     */
    private void initEndingView() {
        endingText = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Gravity CENTER in the params centers the text horizontally inside the vertical parent.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 10.0F);
        endingText.setLayoutParams(layoutParams);
        endingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        endingText.setLines(1);
        endingText.setEllipsize(TextUtils.TruncateAt.END);
        endingText.setTypeface(Typeface.DEFAULT_BOLD);
        endingText.setPadding(DensityUtils.dip2px(getContext(), 10.0F), 0, DensityUtils.dip2px(getContext(), 10.0F), 0);
        // Starts hidden; showEndingText is the only method that makes it visible.
        endingText.setVisibility(GONE);
        addView(endingText, layoutParams);
    }

    /**
     * 显示app简介
     */
    public void showDesc() {
        // Reverses showEndingText; each view is touched only if it exists.
        if (endingText != null){
            endingText.setVisibility(GONE);
        }
        if (desc != null){
            desc.setVisibility(VISIBLE);
        }
    }

    /**
     * 展示结束卡文案替代应用简介
     *
     * @param spannableStringBuilder 结束卡文
     */
    public void showEndingText(SpannableStringBuilder spannableStringBuilder) {

        // The text is set before the view becomes visible, so old content is never shown.
        endingText.setText(spannableStringBuilder);
        endingText.setVisibility(VISIBLE);
        // GONE frees the description's height for the ending text; INVISIBLE would keep both
        // heights reserved.
        desc.setVisibility(GONE);
    }

    /**
     * 加载icon
     *
     * @param bytes 图片bytes
     * @param file  图片
     */
    public void loadIcon(byte[] bytes, File file) {
        icon.loadImage(bytes, file);
    }

    /**
     * 隐藏评分 行
     */
    public void hideScoreRow() {
        // INVISIBLE keeps the row's height, so the centered content above it does not shift when
        // the row is hidden.
        scoreRow.setVisibility(INVISIBLE);
    }

    /**
     * 使用默认desc文本
     */
    public void setDefaultDesc() {
        // Replaces the description with fixed text that StringUtil.buildText joins from four
        // decoded parts; a later setDesc overwrites it.
        desc.setText(StringUtil.buildText(StringDecoder.decode(new byte[]{}, 226), ByteDecoder.decode(new byte[]{}, 207), ByteDecoder.decode(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 0)));
    }

    /**
     * @return 应用简介view
     */
    public TextView getDescView() {
        return desc;
    }

    /**
     * @return 应用标题view
     */
    public TextView getTvTitle() {
        return title;
    }

    /**
     * 设置应用大小
     */
    public void setAppSize(long size) {
        try {
            // Integer division truncates: 5,242,880 becomes 5120 and 3000 becomes 2, then the
            // decoded suffix is appended. Any exception is swallowed and the previous text stays.
            appSize.setText(size / 1024L + ByteDecoder.decode(new byte[]{}, 247));
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置应用简介
     */
    public void setDesc(String desc) {
        this.desc.setText(desc);
    }

    /**
     * 设置下载量
     */
    public void setDownloadCount(String downloadCount) {
        this.downloadCount.setText(downloadCount);
    }

    /**
     * 设置icon
     */
    public void setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    public void setIconClick(final AdWidgetClickListener listener) {
        if (listener != null && icon != null) {
            // The icon gets a wrapper that forwards each widget click, with its view and click
            // info unchanged, to the caller's listener. A null listener leaves any earlier wrapper
            // in place.
            icon.setOnADWidgetClickListener(new AdWidgetClickListener() {
                @Override
                public void onWidgetClick(View view, AdModel clickInfo) {
                    listener.onAdWidgetClick(view, clickInfo);
                }
            });
        }
    }

    public void setLlScoreState(boolean isShow) {
        // Hiding also uses INVISIBLE, like hideScoreRow, so the row keeps its space in both
        // states.
        scoreRow.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    /**
     * 设置评分
     */
    public void setScore(float score) {
        ratingBar.setRating(score);
    }

    /**
     * 设置app标题
     */
    public void setTitle(String title) {
        this.title.setText(title);
    }
}
