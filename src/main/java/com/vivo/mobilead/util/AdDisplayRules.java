/*
 * Decides whether an ad view or ad model may be shown by reading single bits of the template type
 * in an ad config's control info. canShowView and canShowModel map a tag or type of 3, 7, 1 or 8
 * to a flag check and return its negation. Any other value, or a null view or model, yields false.
 * Every flag check ends in hasFlagWithDefault, which uses a per-flag default when the config or
 * its control info is null.
 */
package com.vivo.mobilead.util;

import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.mobilead.model.AdModel;

import stringdecode.runtime.internal.codec.util.StringDecoder;

public class AdDisplayRules {
   // Returns the bit of value at the 1-based position index.
   private static int getBit(int value, int index) {
      // Builds and logs a debug string only; it has no effect on the returned bit.
      String bitStr = Integer.toBinaryString(value) + StringDecoder.decode(new byte[]{}, 231) + index;
      VADLog.d(StringDecoder.decode(new byte[]{}, 127), bitStr);
      // Parsed as (value >> (index - 1)) & 1, e.g. value 5 (binary 101) at index 3 shifts by 2 to
      // 1 and yields 1.
      return value >> index - 1 & 1;
   }

   public static boolean canShowView(View view, AdConfig adConfig) {
      if (view != null && view.getTag() instanceof Integer) {
         int tag = ((Integer)view.getTag()).intValue();
         if (tag == 3) {
            return !hasFlag3(adConfig);
         } else if (tag == 7) {
            return !hasFlag7(adConfig);
         } else if (tag == 1) {
            return !hasFlag1(adConfig);
         } else {
            // Tag 8 is shown only when the config is not interactable; unlisted tags are never
            // shown.
            return tag == 8 ? !isInteractable(adConfig) : false;
         }
      } else {
         return false;
      }
   }

   public static boolean canShowModel(AdModel adModel, AdConfig adConfig) {
      if (adModel != null) {
         if (adModel.type == 3) {
            return !hasFlag3(adConfig);
         } else if (adModel.type == 7) {
            return !hasFlag7(adConfig);
         } else if (adModel.type == 1) {
            return !hasFlag1(adConfig);
         } else {
            return adModel.type == 8 ? !isInteractable(adConfig) : false;
         }
      } else {
         return false;
      }
   }

   public static boolean isInteractable(AdConfig adConfig) {
      // Style 2 makes flag 8 default to false when control info is missing; other styles, and a
      // null config, default to true.
      return adConfig != null && adConfig.getStyle() == 2 ? hasFlagDefaultFalse(adConfig, 8) : hasFlagDefaultTrue(adConfig, 8);
   }

   public static boolean isBitSet(int flags, int flag) {
      // Positions below 1 count as unset rather than reaching a negative shift.
      if (flag < 1) {
         return false;
      } else {
         return getBit(flags, flag) != 0;
      }
   }

   public static boolean hasFlag1(AdConfig adConfig) {
      return hasFlagDefaultTrue(adConfig, 1);
   }

   public static boolean hasFlag3(AdConfig adConfig) {
      return hasFlagDefaultTrue(adConfig, 3);
   }

   public static boolean hasFlag7(AdConfig adConfig) {
      if (adConfig != null) {
         // A style 4 config with bid info, or a style 9 config, flips the missing-control-info
         // default for flag 7 to false.
         boolean isNewBidStyle = adConfig.getStyle() == 4 && adConfig.getBidInfo() != null;
         boolean needCompatile = adConfig.getStyle() == 9;
         if (isNewBidStyle || needCompatile) {
            return hasFlagDefaultFalse(adConfig, 7);
         }
      }

      return hasFlagDefaultTrue(adConfig, 7);
   }

   public static boolean hasFlag15(AdConfig adConfig) {
      return hasFlagDefaultTrue(adConfig, 15);
   }

   private static boolean hasFlagDefaultTrue(AdConfig adConfig, int flag) {
      return hasFlagWithDefault(adConfig, flag, true);
   }

   public static boolean hasFlagDefaultFalse(AdConfig adConfig, int flag) {
      return hasFlagWithDefault(adConfig, flag, false);
   }

   /**
    * The default applies only when there is no control info; otherwise the bit alone decides.
    */
   private static boolean hasFlagWithDefault(AdConfig adConfig, int flag, boolean defaultFlag) {
      if (adConfig != null) {
         AdConfig2 controlInfo = adConfig.getControlInfo();
         if (controlInfo != null) {
            return isBitSet(controlInfo.getTemplateType(), flag);
         }
      }
      return defaultFlag;
   }
}
