/*
 * Shows ad text through an AdTextView inside a virtual-view template, picking the label from the
 * app status that AdUtils.getAppStatus reports for an ad. The setAttribute and setRPAttribute
 * overloads collect layout, style and text values into fields, or hand expression strings to the
 * view cache. onParseValueFinished then scales the stored values by mScaleFactor and applies them
 * to the native view. bindAd picks the text and background for an AdConfig, and both it and
 * onParseValueFinished route text through setRealText, which applies the HTML and line-height
 * handling.
 */
package com.vivo.mobilead.unified.base.nativeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdPolicy;
import com.vivo.ad.model.AdRange;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.Helper.RtlHelper;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.loader.StringLoader;
import com.vivo.advv.vaf.virtualview.view.image.ImageBase;
import com.vivo.advv.vaf.virtualview.view.text.NativeText;
import com.vivo.mobilead.model.GalbeTecError;
import com.vivo.mobilead.util.AdShowUtils;
import com.vivo.mobilead.util.AdUtils;
import com.vivo.mobilead.util.ColorUtils;
import com.vivo.mobilead.util.image.loader.ImageLoader;
import com.vivo.mobilead.util.image.loader.callback.ImageLoadCallback;

import java.io.File;

import stringguard.runtime.codec.core.decoder.StringDecoder;
import stringguard.runtime.codec.core.decoder.ByteDecoder;

public class NativeTextView extends NativeViewBase {

    private int textColor = Color.BLACK;
    private boolean isHtml = false;
    private float lineSpacingMult = 1;
    private float lineSpacingExtra = 0;
    /**
     * NaN means no line height was given; setRealText wraps text in the line-height builder only
     * when this holds a number.
     */
    private float lineHeight = Float.NaN;
    private String realText;
    /**
     * Created on the first setRealText call that needs it and reused for every later text.
     */
    public NativeText.VVLineHeightSpannableStringBuilder lineHeightBuilder;
    private AdTextView textView;
    /**
     * Template style bit mask: 1 adds fake bold, 4 underline and 8 strike-through to the paint
     * flags, while 2 triggers applyStyle with style 3, all in onParseValueFinished.
     */
    private int paintFlags;
    private int maxLines;
    /**
     * Index into TextUtils.TruncateAt.values(); it is applied whenever it is at least 0, so the
     * default of 0 selects START.
     */
    private int ellipsizeIndex;
    /**
     * Integer.MAX_VALUE marks an unset cap for width and height, and -1 marks unset ems; a set
     * maxEms takes precedence over both caps.
     */
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    private int maxEms = -1;
    private int borderWidth;
    /**
     * Index into ImageBase.IMAGE_SCALE_TYPE, read in onParseValueFinished.
     */
    public int scaleType = 1;
    private String bgImageUrl;
    /**
     * Zero counts as unset, and bindAd then uses its decoded default color instead.
     */
    private int tvBgColor;

    /**
     * Ids resolved once in the constructor through the string loader, then compared with incoming
     * attribute keys because these attributes have no fixed key constants.
     */
    private int bgImageAttrId;
    private int exprAttrId;
    private int tvBgColorAttrId;
    private int secondaryBgAttrId;

    /**
     * Candidate labels that bindAd chooses by app status: primary for 1, secondary for 2, fallback
     * for 3 when no source tag is used, and tertiary for 4.
     */
    private String primaryText;
    private String secondaryText;
    private String fallbackText;
    private String tertiaryText;
    private int primaryTextAttrId;
    private int secondaryTextAttrId;
    private int fallbackTextAttrId;
    private int tertiaryTextAttrId;

    /**
     * Passed to AdShowUtils.getBidAd and getAdSpec when bindAd looks up the label and message that
     * may override the status text.
     */
    private int sourceType = 5;

    public NativeTextView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
        textView = new AdTextView(context.forViewConstruction());
        // Registers the AdTextView as this node's native view in the base class.
        __mNative = textView;
        textView.setDynamicCondition(context.getDynamicCondition());
        textView.setViewBase(this);

        StringLoader stringLoader = context.getStringLoader();
        bgImageAttrId = stringLoader.getStringId(ByteDecoder.decode(new byte[]{}, 122), false);
        exprAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 202), false);
        tvBgColorAttrId = stringLoader.getStringId(ByteDecoder.decode(new byte[]{}, 84), false);
        secondaryBgAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 95), false);
        primaryTextAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 168), false);
        secondaryTextAttrId = stringLoader.getStringId(StringDecoder.decode(new byte[]{}, 43), false);
        fallbackTextAttrId = stringLoader.getStringId(ByteDecoder.decode(new byte[]{}, 15), false);
        tertiaryTextAttrId = stringLoader.getStringId(ByteDecoder.decode(new byte[]{}, 228), false);
    }

    /**
     * Static accessor that lets the anonymous image callback in bindAd reach the AdTextView.
     */
    public static AdTextView getTextView(NativeTextView nativeTextView) {
        return nativeTextView.textView;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void bindAd(AdConfig adConfig) {
        // Returns early without changing text or background if the ad, the VafContext or its
        // construction Context is missing.
        if (adConfig == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        Context context = mContext.forViewConstruction();
        if (context == null) {
            return;
        }
        // An unknown status keeps this empty text, and an unset candidate field leaves it null; in
        // both cases setRealText later receives an empty string.
        String text = "";
        // 应用状态
        int appStatus = AdUtils.getAppStatus(context, adConfig);
        if (appStatus == 1) {
            text = primaryText;
        } else if (appStatus == 2) {
            text = secondaryText;
        } else if (appStatus == 3) {
            // Status 3 uses the control info's source tag when the support check on the control
            // info passes and the tag is non-empty; otherwise it falls back to fallbackText.
            AdConfig2 controlInfo = adConfig.getControlInfo();
            if (AdUtils.isVivoSupported(controlInfo)) {
                if (controlInfo != null) {
                    String tagName = controlInfo.getSourceTag();
                    if (!TextUtils.isEmpty(tagName)) {
                        text = tagName;
                    }
                }
            }
            if (com.vivo.advv.TextUtils.isEmpty(text)) {
                text = fallbackText;
            }
        } else if (appStatus == 4) {
            text = tertiaryText;
        }

        // Stored so that onParseValueFinished can reapply the text if parsing finishes after
        // binding.
        realText = text;

        String url = bgImageUrl;
        // Declared final so the image callback can capture it.
        final int tvBg = (tvBgColor != 0) ? tvBgColor :
                ColorUtils.parseColor(StringDecoder.decode(new byte[]{}, 102));

        // Without a URL, the solid color is applied directly; with a URL, the color is used only
        // if loading fails.
        if (com.vivo.advv.TextUtils.isEmpty(url)) {
            textView.setTvBg(tvBg);
        } else {
            ImageLoader.getInstance().loadImageWithCallback(url, new ImageLoadCallback() {
                @Override
                public void onFailed(GalbeTecError e) {
                    getTextView(NativeTextView.this).setTvBg(tvBg);
                }

                @Override
                public void onBitmapLoaded(String url, Bitmap bitmap) {
                    super.onBitmapLoaded(url, bitmap);
                    // A loaded image replaces the solid background: the color is reset to 0 before
                    // the bitmap is set, and the file-based path below does the same with the raw
                    // data.
                    getTextView(NativeTextView.this).setTvBg(0);
                    getTextView(NativeTextView.this).setPicBg(bitmap);
                }

                @Override
                public void onFileLoaded(String url, byte[] data, File dir) {
                    super.onFileLoaded(url, data, dir);
                    getTextView(NativeTextView.this).setTvBg(0);
                    getTextView(NativeTextView.this).setDataBg(data, dir);
                }
            });
        }
        // The setRealText calls below run in order and each overrides the one before it. The
        // status text is set first, then a non-empty policy message, then a non-empty range label.
        // With both a message and a label present, the label is what shows.
        AdRange adRange = AdShowUtils.getBidAd(mContext.forViewConstruction(), adConfig, sourceType, -1);
        AdPolicy adPolicy = AdShowUtils.getAdSpec(mContext.forViewConstruction(), adConfig, sourceType, -1);
        setRealText(!TextUtils.isEmpty(text) ? text : "");
        if (adPolicy != null && !com.vivo.advv.TextUtils.isEmpty(adPolicy.getMessage())) {
            setRealText(adPolicy.getMessage());
        }
        if (adRange != null && !com.vivo.advv.TextUtils.isEmpty(adRange.getLabel())) {
            setRealText(adRange.getLabel());
        }
    }

    @Override
    public void onParseValueFinished(float scaleFactor) {
        // Base parsing runs first; the fields read below, such as mClickArea, mGravity,
        // mScaleFactor and the border radii, are inherited from it.
        super.onParseValueFinished(scaleFactor);
        textView.setClickArea(mClickArea);
        if (isRtl()) {
            // Mirrors the template gravity for right-to-left layouts before its bits are mapped to
            // Android Gravity below.
            mGravity = RtlHelper.resolveRtlGravity(mGravity);
        }
        textView.setScaleType(ImageBase.IMAGE_SCALE_TYPE.get(scaleType));
        // When maxEms is set, the width and height caps are ignored. Otherwise each set cap is
        // scaled, for example maxWidth 100 px with mScaleFactor 1.5 becomes setMaxWidth(150).
        if (maxEms != -1) {
            textView.setMaxEms(maxEms);
        } else {
            if (maxWidth != Integer.MAX_VALUE) {
                textView.setMaxWidth((int) (maxWidth * mScaleFactor));
            }
            if (maxHeight != Integer.MAX_VALUE) {
                textView.setMaxHeight((int) (maxHeight * mScaleFactor));
            }
        }
        // borderWidth is already in pixels from dp2px or rp2px and is scaled here like the radii
        // below, which truncate to int.
        textView.applySize(0, borderWidth * mScaleFactor);

        textView.setBorderTopLeftRadius((int) (mBorderTopLeftRadius * mScaleFactor));
        textView.setBorderTopRightRadius((int) (mBorderTopRightRadius * mScaleFactor));
        textView.setBorderBottomLeftRadius((int) (mBorderBottomLeftRadius * mScaleFactor));
        textView.setBorderBottomRightRadius((int) (mBorderBottomRightRadius * mScaleFactor));

        textView.setTextColor(textColor);
        // style bits are mapped onto paint flags
        int paint = Paint.ANTI_ALIAS_FLAG;
        if ((paintFlags & 1) != 0) {
            paint |= Paint.FAKE_BOLD_TEXT_FLAG;
        }
        if ((paintFlags & 8) != 0) {
            paint |= Paint.STRIKE_THRU_TEXT_FLAG;
        }
        if ((paintFlags & 4) != 0) {
            paint |= Paint.UNDERLINE_TEXT_FLAG;
        }
        textView.setPaintFlags(paint);
        // The italic-type bit is applied through applyStyle, not through a paint flag, after the
        // paint flags are set.
        if ((paintFlags & 2) != 0) {
            textView.applyStyle(null, 3);
        }
        // A maxLines of 0, the default, leaves the line count alone; a positive value fixes the
        // exact number of lines through setLines.
        if (maxLines > 0) {
            textView.setLines(maxLines);
        }
        // An index at or past the number of TruncateAt constants throws
        // ArrayIndexOutOfBoundsException.
        if (ellipsizeIndex >= 0) {
            textView.setEllipsize(TextUtils.TruncateAt.values()[ellipsizeIndex]);
        }

        // Per axis, the first matching template bit wins: horizontally 1 is left, 2 right and 4
        // center; vertically 8 is top, 0x10 bottom and 0x20 center. For example, mGravity 0x24
        // maps to CENTER_HORIZONTAL with CENTER_VERTICAL.
        int gravity = Gravity.NO_GRAVITY;
        if ((mGravity & 1) != 0) {
            gravity |= Gravity.LEFT;
        } else if ((mGravity & 2) != 0) {
            gravity |= Gravity.RIGHT;
        } else if ((mGravity & 4) != 0) {
            gravity |= Gravity.CENTER_HORIZONTAL;
        }

        if ((mGravity & 8) != 0) {
            gravity |= Gravity.TOP;
        } else if ((mGravity & 0x10) != 0) {
            gravity |= Gravity.BOTTOM;
        } else if ((mGravity & 0x20) != 0) {
            gravity |= Gravity.CENTER_VERTICAL;
        }

        textView.setGravity(gravity);

        textView.applyLineSpacing(lineSpacingExtra, lineSpacingMult);

        // Reapplies the stored text so that isHtml and the final mScaleFactor take effect on a
        // text set earlier.
        setRealText(!TextUtils.isEmpty(realText) ? realText : "");
    }

    @Override
    public boolean setAttribute(int key, float value) {
        // The base class gets the first claim; only the keys it rejects are checked here, and
        // false reports that this view did not consume the key.
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            ret = true;
            switch (key) {
                case -1003668786:
                    // Border width is rounded to whole dp before conversion, for example 1.6
                    // becomes 2 dp, while line height converts the fractional value.
                    borderWidth = Utils.dp2px(Math.round(value));
                    break;
                case -515807685:
                    lineHeight = Utils.dp2px(value);
                    break;
                case -667362093:
                    lineSpacingMult = value;
                    break;
                case -1118334530:
                    lineSpacingExtra = value;
                    break;
                case 506010071:
                    // Any positive value turns on HTML parsing in setRealText.
                    isHtml = value > 0;
                    break;
                default:
                    ret = false;
                    break;
            }
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, int value) {
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            ret = true;
            if (-1003668786 == key) {
                // Dimension values are converted from dp to pixels as soon as they arrive; scaling
                // by mScaleFactor waits until onParseValueFinished or setRealText.
                borderWidth = Utils.dp2px(value);
            } else if (-1063571914 == key) {
                textColor = value;
            } else if (-1048634236 == key) {
                paintFlags = value;
            } else if (102977279 == key) {
                maxLines = value;
            } else if (1554823821 == key) {
                ellipsizeIndex = value;
            } else if (506010071 == key) {
                isHtml = value > 0 ? true : false;
            } else if (-667362093 == key) {
                lineSpacingMult = value;
            } else if (-1118334530 == key) {
                lineSpacingExtra = value;
            } else if (390232059 == key) {
                // Unlike maxLines, which waits for onParseValueFinished and uses setLines, this
                // key reaches the native view at once.
                textView.setMaxLines(value);
            } else if (-515807685 == key) {
                lineHeight = Utils.dp2px(value);
            } else if (400381634 == key) {
                maxWidth = Utils.dp2px(value);
            } else if (-906066005 == key) {
                maxHeight = Utils.dp2px(value);
            } else if (-1081163577 == key) {
                maxEms = value;
            } else if (-1877911644 == key) {
                scaleType = value;
            } else if (tvBgColorAttrId == key) {
                // Read by bindAd; a value of 0 still means the default color is used.
                tvBgColor = value;
            } else if (secondaryBgAttrId != key) {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public boolean setAttribute(int key, String value) {
        boolean ret = super.setAttribute(key, value);
        if (!ret) {
            ret = true;
            // For text-bearing keys, a plain value is stored in its field, while an expression
            // detected by Utils.isEL is handed to mViewCache with a type code instead.
            if (3556653 == key) {
                if (!Utils.isEL(value)) {
                    realText = value;
                } else {
                    mViewCache.put(this, 3556653, value, 2);
                }
            } else if (-675792745 == key) {
                // accepted without effect
            } else if (-1003668786 == key) {
                // The string forms of border width, text color, style flags and line height always
                // go to the cache, whether or not they are expressions.
                mViewCache.put(this, -1003668786, value, 1);
            } else if (-1063571914 == key) {
                mViewCache.put(this, -1063571914, value, 3);
            } else if (-1048634236 == key) {
                mViewCache.put(this, -1048634236, value, 8);
            } else if (-515807685 == key) {
                mViewCache.put(this, -515807685, value, 1);
            } else if (bgImageAttrId == key) {
                if (!Utils.isEL(value)) {
                    bgImageUrl = value;
                } else {
                    mViewCache.put(this, key, value, 2);
                }
            } else if (exprAttrId == key) {
                // A plain value for this key is accepted but not stored; only expressions reach
                // the cache.
                if (Utils.isEL(value)) {
                    mViewCache.put(this, key, value, 2);
                }
            } else if (tvBgColorAttrId == key || secondaryBgAttrId == key) {
                // Both color keys go to the cache with the same type code whatever the string
                // holds.
                mViewCache.put(this, key, value, 3);
            } else if (primaryTextAttrId == key) {
                if (!Utils.isEL(value)) {
                    primaryText = value;
                } else {
                    mViewCache.put(this, key, value, 2);
                }
            } else if (secondaryTextAttrId == key) {
                if (!Utils.isEL(value)) {
                    secondaryText = value;
                } else {
                    mViewCache.put(this, key, value, 2);
                }
            } else if (fallbackTextAttrId == key) {
                if (!Utils.isEL(value)) {
                    fallbackText = value;
                } else {
                    mViewCache.put(this, key, value, 2);
                }
            } else if (tertiaryTextAttrId == key) {
                if (!Utils.isEL(value)) {
                    tertiaryText = value;
                } else {
                    mViewCache.put(this, key, value, 2);
                }
            } else {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public boolean setRPAttribute(int key, float value) {
        // Values in rp units are converted with rp2px. The float overload handles only border
        // width and line height; the int overload also covers the width and height caps.
        boolean ret = super.setRPAttribute(key, value);
        if (!ret) {
            ret = true;
            if (key == -1003668786) {
                borderWidth = rp2px(value);
            } else if (key == -515807685) {
                lineHeight = rp2px(value);
            } else {
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public boolean setRPAttribute(int key, int value) {
        boolean ret = super.setRPAttribute(key, value);
        if (!ret) {
            ret = true;
            switch (key) {
                case -1003668786:
                    borderWidth = rp2px(value);
                    break;
                case -515807685:
                    lineHeight = rp2px(value);
                    break;
                case 400381634:
                    maxWidth = rp2px(value);
                    break;
                case -906066005:
                    maxHeight = rp2px(value);
                    break;
                default:
                    ret = false;
                    break;
            }
        }
        return ret;
    }

    public void setRealText(String realText) {

        CharSequence text = realText;
        // Html.fromHtml parses the markup, so tags in the text become spans instead of showing
        // literally.
        if (isHtml) {
            text = Html.fromHtml(realText);
        }

        if (!Float.isNaN(lineHeight)) {
            if (lineHeightBuilder == null) {
                lineHeightBuilder = new NativeText.VVLineHeightSpannableStringBuilder();
            }
            // lineHeight is held in unscaled pixels, so it is multiplied here; for example, 20 px
            // with mScaleFactor 1.5 gives a 30 px line height.
            lineHeightBuilder.setContent(text, lineHeight * mScaleFactor);
            textView.setText(lineHeightBuilder);
        } else {
            textView.setText(text);
        }
    }

    public static class Builder implements ViewBase.IBuilder {

        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            // Each build call creates a new NativeTextView bound to the given context and view
            // cache.
            return new NativeTextView(context, viewCache);
        }
    }

}
