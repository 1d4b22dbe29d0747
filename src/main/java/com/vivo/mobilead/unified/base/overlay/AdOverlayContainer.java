/*
 * Builds a full-screen ad overlay of four views (a white background, an H5WebView filling the
 * parent, a rounded close button at top right and an ad tag at top left) and attaches them to a
 * caller's RelativeLayout. The constructor only creates and styles the views. addToLayout adds
 * each view that is missing, in the order background, web view, tag, close button, so later views
 * draw on top, and it starts the web view's load when that view is first attached. loadH5Ad and
 * setWebCallback configure the web view, while resume, stop and destroy forward lifecycle calls to
 * it.
 */
package com.vivo.mobilead.unified.base.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.widget.AdTagView;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.util.DensityUtils;

import obfuscation.strings.codec.runtime.core.StringDecoder;
import obfuscation.strings.codec.runtime.core.ByteDecoder;

public class AdOverlayContainer {
   /**
    * Label shown on the close button, applied once in buildLayout.
    */
   private String closeText = ByteDecoder.decode(new byte[]{}, 210);
   private View backgroundView;
   private H5WebView webView;
   private TextView closeButton;
   private AdTagView tagView;

   public AdOverlayContainer(Context context) {
      this.buildLayout(context);
   }

   private void buildLayout(Context context) {
      // -1 is MATCH_PARENT, so the background covers the whole parent, and setBackgroundColor(-1)
      // paints it opaque white (0xFFFFFFFF).
      RelativeLayout.LayoutParams backgroundLp = new RelativeLayout.LayoutParams(-1, -1);
      this.backgroundView = new View(context);
      this.backgroundView.setBackgroundColor(-1);
      this.backgroundView.setLayoutParams(backgroundLp);
      RelativeLayout.LayoutParams webLp = new RelativeLayout.LayoutParams(-1, -1);
      this.webView = new H5WebView(context);
      this.webView.setLayoutParams(webLp);
      this.closeButton = new TextView(context);
      GradientDrawable closeTextBgDrawable = new GradientDrawable();
      // Shape 0 is RECTANGLE; a 12.67dp corner radius is about half the 25.33dp button height (2 ×
      // 12.67 = 25.34), so the button's short ends round off into a pill.
      closeTextBgDrawable.setShape(0);
      closeTextBgDrawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 124)));
      closeTextBgDrawable.setStroke(1, Color.parseColor(ByteDecoder.decode(new byte[]{}, 99)));
      closeTextBgDrawable.setCornerRadius(DensityUtils.dp2px(context, 12.67F));
      this.closeButton.setText(this.closeText);
      this.closeButton.setTextSize(1, 12.0F);
      // Gravity 17 is CENTER, and text size unit 1 is dip, so the label stays 12dp on any screen
      // density.
      this.closeButton.setGravity(17);
      this.closeButton.setTextColor(Color.parseColor(ByteDecoder.decode(new byte[]{}, 145)));
      this.closeButton.setBackground(closeTextBgDrawable);
      int closeTextWidth = DensityUtils.dp2px(context, 54.67F);
      int closeTextHeight = DensityUtils.dp2px(context, 25.33F);
      RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(closeTextWidth, closeTextHeight);
      // Rules 11 and 10 (align parent right, align parent top) pin the button to the top-right
      // corner.
      closeLp.addRule(11);
      closeLp.addRule(10);
      // The right margin is 20dp when DensityUtils.getOrientation returns 1 and 24.66dp for any
      // other value.
      closeLp.rightMargin = DensityUtils.getOrientation(context) == 1 ? DensityUtils.dp2px(context, 20.0F) : DensityUtils.dp2px(context, 24.66F);
      closeLp.topMargin = DensityUtils.dip2px(context, 19.33F);
      this.closeButton.setLayoutParams(closeLp);
      this.tagView = new AdTagView(context);
      GradientDrawable tagBgDrawable = new GradientDrawable();
      tagBgDrawable.setShape(0);
      tagBgDrawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 72)));
      tagBgDrawable.setStroke(1, Color.parseColor(ByteDecoder.decode(new byte[]{}, 174)));
      tagBgDrawable.setCornerRadius(DensityUtils.dp2px(context, 3.0F));
      this.tagView.setTagBackground(tagBgDrawable);
      // Tag text: 10 size, white color
      this.tagView.setTagTextStyle(10, -1);
      RelativeLayout.LayoutParams tagLp = new RelativeLayout.LayoutParams(-2, -2);
      // Rules 10 and 9 (align parent top, align parent left) pin the tag to the top-left corner,
      // 20dp in from the left and 25dp down.
      tagLp.addRule(10);
      tagLp.addRule(9);
      tagLp.leftMargin = DensityUtils.dip2px(context, 20.0F);
      tagLp.topMargin = DensityUtils.dip2px(context, 25.0F);
      this.tagView.setLayoutParams(tagLp);
   }

   public void destroy() {
      if (this.webView != null) {
         this.webView.destroy();
      }

   }

   public void setFrom(int from) {
      if (this.webView != null) {
         this.webView.setFrom(from);
      }

   }

   public void setCloseClickListener(View.OnClickListener listener) {
      if (this.closeButton != null) {
         this.closeButton.setOnClickListener(listener);
      }

   }

   /**
    * Removes all four views; ViewGroup.removeView ignores a view that is not a child, so a partly
    * attached overlay is still cleared.
    */
   public void removeFromLayout(RelativeLayout layout) {
      if (layout != null) {
         layout.removeView(this.backgroundView);
         layout.removeView(this.webView);
         layout.removeView(this.tagView);
         layout.removeView(this.closeButton);
      }
   }

   /**
    * Each indexOfChild check makes repeat calls harmless, so a second call neither adds duplicates
    * nor restarts the web view load.
    */
   public void addToLayout(RelativeLayout layout, boolean showCloseButton) {
      if (layout != null) {
         if (layout.indexOfChild(this.backgroundView) < 0) {
            layout.addView(this.backgroundView);
         }

         if (layout.indexOfChild(this.webView) < 0) {
            layout.addView(this.webView);
            // Start loading once the web view is attached
            this.webView.setPreloadFlag(0);
            this.webView.startLoad();
         }

         if (layout.indexOfChild(this.tagView) < 0) {
            layout.addView(this.tagView);
         }

         // The close button follows the flag on every call, so the button can be shown or hidden
         // again without rebuilding the overlay.
         if (showCloseButton) {
            if (layout.indexOfChild(this.closeButton) < 0) {
               layout.addView(this.closeButton);
            }
         } else if (layout.indexOfChild(this.closeButton) >= 0) {
            layout.removeView(this.closeButton);
         }
      }
   }

   public void loadH5Ad(AdConfig adConfig, String url, BackUrlInfo backUrlInfo, int clickAreaType, int from) {
      // Smart H5 mode is switched on before loadAd hands over the config, URL and click settings.
      this.webView.setSmartH5(true);
      this.webView.loadAd(adConfig, url, backUrlInfo, clickAreaType, from);
   }

   public void setWebCallback(WebCallback webCallback) {
      this.webView.setWebCallback(webCallback);
   }

   /**
    * Fills the tag with the cached bitmap stored under tagKey plus the given title and subtitle.
    */
   public void reportTag(String tagKey, String title, String subTitle) {
      if (this.tagView != null) {
         this.tagView.setContent(CacheManager.getInstance().getBitmap(tagKey), title, subTitle);
      }

   }

   public void resume() {
      if (this.webView != null) {
         this.webView.resume();
      }

   }

   /**
    * Returns true only when the layout is non-null and the web view is currently one of its direct
    * children.
    */
   public boolean isWebViewAttached(RelativeLayout layout) {
      if (layout == null) {
         return false;
      } else {
         return this.webView != null && layout.indexOfChild(this.webView) >= 0;
      }
   }

   /**
    * Forwards a stop to the web view, unlike destroy, which releases it.
    */
   public void stop() {
      if (this.webView != null) {
         this.webView.stop();
      }

   }
}
