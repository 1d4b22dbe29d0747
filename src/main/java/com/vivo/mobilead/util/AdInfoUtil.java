/*
 * Reads display text, material kind, links and report values out of an ad config, returning "",
 * null or -1 when the config or the part it needs is missing. The title, source and description
 * getters prefer the bid info and fall back to the image info. getDeepLinkUrl also feeds
 * isAdCached, which asks the shared CacheManager instance whether an ad is held under that link.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.mobilead.cache2.CacheManager;

import org.json.JSONObject;

import stringdecode.runtime.internal.codec.util.StringDecoder;

public class AdInfoUtil {
    public static String getAdLabel(Context context, AdConfig adConfig) {
       return AdUtils.getStatusText(context, adConfig);
    }

    public static boolean hasAppInfo(AdConfig adConfig) {
       // App info counts as present only when the landing info carries a nonzero app id.
       return adConfig != null && adConfig.getLandingInfo() != null
               && adConfig.getLandingInfo().getAppId() != 0;
    }

    public static String getAdTitle(AdConfig adConfig) {
       if (adConfig != null && adConfig.getDownloadInfo() != null) {
          AppAdInfo appAdInfo = adConfig.getDownloadInfo();
          // Interstitial ads take the download info's separate interstitial title.
          return adConfig.isInterstitial() ? appAdInfo.getInterstitialTitle() : appAdInfo.getTitle();
       } else {
          return "";
       }
    }

    public static String getAdSubtitle(AdConfig adConfig) {
       return AdUtils.getDownloadUrl(adConfig);
    }

    public static String getShortTitle(AdConfig adConfig) {
       String title = "";
       if (adConfig != null) {
          if (adConfig.getBidInfo() != null) {
             title = adConfig.getBidInfo().getTitle();
          } else if (adConfig.getImageInfo() != null) {
             title = adConfig.getImageInfo().getTitle();
          }

          // Titles over 10 characters keep their first 10 plus a decoded suffix, so a 14-character
          // title becomes 10 characters plus suffix, while one of exactly 10 is unchanged; a null
          // title passes through as null.
          if (!TextUtils.isEmpty(title) && title.length() > 10) {
             title = title.substring(0, 10) + StringDecoder.decode(new byte[]{}, 57);
          }
       }

       return title;
    }

   /**
    * Checks run in order: video bid info gives 4, more than two image URLs give 1, and otherwise a
    * size text containing a decoded marker gives 2 or 3. Bid info without a video URL falls
    * through to the image checks, and anything unmatched gives -1.
    */
   public static int getAdMaterialType(AdConfig adConfig) {
      if (adConfig != null) {
         AppInfo bidInfo = adConfig.getBidInfo();
         if (bidInfo != null && !TextUtils.isEmpty(bidInfo.getVideoUrl())) {
            return 4;
         }

         if ((adConfig.getImageInfo() != null && adConfig.getImageInfo().getImageUrls() != null)
            && adConfig.getImageInfo().getImageUrls().size() > 0) {
            if (adConfig.getImageInfo().getImageUrls().size() > 2) {
               return 1;
            }

            if (!TextUtils.isEmpty(adConfig.getImageInfo().getSize())
               && adConfig.getImageInfo().getSize().contains(StringDecoder.decode(new byte[]{}, 217))) {
               String materialSize = adConfig.getImageInfo().getSize().split(StringDecoder.decode(new byte[]{}, 235))[0];
               // Only the part of the size before the first separator match is compared, e.g. a
               // leading 320 gives 2 while 240 gives 3.
               return NumberParser.parseInt(materialSize) > 240 ? 2 : 3;
            }
         }
      }
      return -1;
   }

   public static String getFirstImageUrl(AdConfig adConfig) {
      String imageUrl = "";
      if (adConfig == null) {
         return imageUrl;
      } else {
         AppInfo bidInfo = adConfig.getBidInfo();
         // For video bid ads the bid's own image URL is used instead of the image list.
         if (bidInfo != null && !TextUtils.isEmpty(bidInfo.getVideoUrl())) {
            imageUrl = bidInfo.getImageUrl();
         } else if (adConfig.getImageInfo() != null && adConfig.getImageInfo().getImageUrls() != null && !adConfig
            .getImageInfo().getImageUrls().isEmpty()) {
            imageUrl = (String)adConfig.getImageInfo().getImageUrls().get(0);
         }

         return imageUrl;
      }
   }

    public static String getAdSource(AdConfig adConfig) {
       String source = "";
       if (adConfig != null) {
          if (adConfig.getBidInfo() != null) {
             source = adConfig.getBidInfo().getSource();
          } else if (adConfig.getImageInfo() != null) {
             source = adConfig.getImageInfo().getSource();
          }
       }

       return source;
    }

    /**
     * Uses the same title sources as getShortTitle but without truncation.
     */
    public static String getAdDescription(AdConfig adConfig) {
       String desc = "";
       if (adConfig != null) {
          if (adConfig.getBidInfo() != null) {
             desc = adConfig.getBidInfo().getTitle();
          } else if (adConfig.getImageInfo() != null) {
             desc = adConfig.getImageInfo().getTitle();
          }
       }

       return desc;
    }

    public static String getDeepLinkUrl(AdConfig adConfig) {
       if (adConfig != null && adConfig.getControlInfo() != null && adConfig.getControlInfo()
          .getDownloadConfig() != null) {
          // A deep link is returned only when the download config is enabled and the link is
          // non-empty.
          return adConfig.getControlInfo().getDownloadConfig().isEnabled() && !TextUtils.isEmpty(
             adConfig.getControlInfo().getDownloadConfig().getDeepLink()) ? adConfig.getControlInfo()
             .getDownloadConfig().getDeepLink() : null;
       } else {
          return null;
       }
    }

    public static boolean isSupportedType(AdConfig adConfig) {
       if (adConfig == null) {
          return false;
       } else {
          int type = adConfig.getClickType();
          // Click types 2, 3 and 4 are unsupported; every other value is accepted.
          return type != 2 && type != 3 && type != 4;
       }
    }

    public static boolean isVideoType(AdConfig adConfig) {
       // Only click types 52 and 53 count as video.
       return adConfig != null && (adConfig.getClickType() == 52 || adConfig.getClickType() == 53);
    }

    public static boolean isAdCached(AdConfig adConfig) {
       // When no deep link qualifies, null is passed on as the cache key.
       return CacheManager.getInstance().hasAd(getDeepLinkUrl(adConfig));
    }

    /** The ad's extra values (its control info's extras) as JSON text for a report, "" without them. */
    public static String getExtraParam(AdConfig adConfig) {
       if (adConfig == null || adConfig.getControlInfo() == null || adConfig.getControlInfo().getExtras() == null) {
          return "";
       }
       return new JSONObject(adConfig.getControlInfo().getExtras()).toString();
    }
}
