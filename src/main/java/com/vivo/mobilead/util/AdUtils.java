/*
 * Static helpers that read an ad's AdConfig and derive what the ad cards show or report: numeric
 * install and status codes, label text, titles, urls, a theme colour, durations and validity
 * flags. Most methods first return a neutral value (-1, 0, "", null, false or Integer.MAX_VALUE)
 * on null input, then branch on the ad's kind (app, reward video, interstitial, native video) or
 * its numeric ad type (such as 1, 2, 5, 6, 8, 12) and read the matching sub-object. Install checks
 * go through CommonHelper.isAppInstalled with the download info's package name, or its launch
 * package for interstitials. Several helpers call each other: getIconDrawable uses getCoverUrl,
 * the text getters use isVivoSupported, getAppInfoFlag and getIconUrl use getDownloadUrl,
 * isInfoIncomplete uses getPackageName and getImageUrl, and getCountdownTime uses isClickable. The
 * class has no fields, so each result depends only on the arguments and the device and install
 * queries made during the call.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.vivo.advv.Color;
import com.vivo.ad.model.AdBodyConfig;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdContent;
import com.vivo.ad.model.AdExtraInfo;
import com.vivo.ad.model.AdLayoutParams;
import com.vivo.ad.model.AdSlotConfig;
import com.vivo.ad.model.AppAdInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.NamedValue;
import com.vivo.ad.model.PostInfo;
import com.vivo.ad.card.ImageUtils;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.config.AdConstants;
import com.vivo.mobilead.download.record.DownloadRecordManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.ReportInfo;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.model.report.ReportEvents;
import com.vivo.mobilead.unified.base.annotation.ColorInt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text.decode.codec.core.impl.ByteDecoder;
import text.decode.codec.core.impl.StringDecoder;

public class AdUtils {


    /**
     * 获取广告对应App的状态，无法判断时返回-1
     */
 public static int getAppStatus(Context context, AdConfig adConfig) {
     // Codes: -1 undecidable, 1 for app or reward-video ads or an installed app whose landing mode
     // is 1, 2 installed, 3 not installed, 4 interstitial target not installed, 8 already in the
     // download records. For example, a non-interstitial ad whose package is installed and whose
     // landing info is null yields 2.
     if (context == null || adConfig == null) return -1;

     // App and reward-video ads return before the download info is read, so they get 1 even when
     // it is missing.
     if (adConfig.isAppAd() || adConfig.isRewardVideo()) {
         return 1;
     }

     AppAdInfo appAdInfo = adConfig.getDownloadInfo();
     if (appAdInfo == null) return -1;


     // Interstitials test the launch package instead of the package name and return before the
     // landing-mode and download-record checks.
     if (adConfig.isInterstitial()) {
         if (CommonHelper.isAppInstalled(context, appAdInfo.getLaunchPackage())) {
             return 2;
         } else {
             return 4;
         }
     }


     if (CommonHelper.isAppInstalled(context, appAdInfo.getPackageName())) { //已安装
         NamedValue namedValue = adConfig.getLandingInfo();
         if (namedValue != null && 1 == namedValue.getMode()) {
             return 1;
         } else {
             return 2;
         }
     } else {
         // The download-record lookup runs only off vivo devices, and only for ads that are not
         // trusted and have a non-empty ad name; in every other case an uninstalled app is 3.
         if (!SystemUtils.isVivoPhone()) {
             String adName = appAdInfo.getAdName();
             String pkg = appAdInfo.getPackageName();
             if (!appAdInfo.isTrusted() && !TextUtils.isEmpty(adName)) {
                 //下载记录中已存在时返回8
                 boolean isContains = DownloadRecordManager.getInstance().contains(GalbeTecHelper.from().getContext(), pkg, appAdInfo.getRequestId());
                 // The lookup uses GalbeTecHelper's context rather than the context argument,
                 // keyed by package and request id.
                 if (isContains) {
                     return 8;
                 }
             }
         }
         return 3; // 未安装
     }
 }

    /**
     * 获取安装状态，无法判断时返回-1
     */
 public static int getInstallState(Context context, AdConfig adConfig) {
     // Same branches as getAppStatus but a different code set: 3 for app or reward-video ads or
     // installed with landing mode 1, 2 installed, 4 interstitial not installed, 1 not installed,
     // and no download-record case. The same ad can therefore get different numbers from the two
     // methods, e.g. an uninstalled non-interstitial app is 3 there and 1 here.
     if (context == null || adConfig == null) return -1;

     if (adConfig.isAppAd() || adConfig.isRewardVideo()) {
         return 3;
     }

     AppAdInfo appAdInfo = adConfig.getDownloadInfo();
     if (appAdInfo == null) return -1;

     if (adConfig.isInterstitial()) {
         if (CommonHelper.isAppInstalled(context, appAdInfo.getLaunchPackage())) {
             return 2;
         } else {
             return 4;
         }
     }

     if (CommonHelper.isAppInstalled(context, appAdInfo.getPackageName())) { //已安装
         NamedValue namedValue = adConfig.getLandingInfo();
         if (namedValue != null && 1 == namedValue.getMode()) {
             return 3;
         } else {
             return 2;
         }
     } else {
         return 1; // 未安装
     }
 }

    /**
     * 获取icon
     */
public static Drawable getIconDrawable(Context context, AdConfig adConfig, String type, int size) {
    Drawable icon = null;
    String imageUrl = "";
    // The cover url comes from control info's check config; getCoverUrl returns null when that
    // chain is incomplete, which isEmpty treats like an empty url and sends to the default-icon
    // branch.
    if (!TextUtils.isEmpty(getCoverUrl(adConfig))) {
        imageUrl = getCoverUrl(adConfig);
        icon = ImageUtils.loadIcon(context, size, imageUrl);
    } else {
        String firstValue;
        String secondValue;
        // Two type values choose one pair of values for the default icon; any other type,
        // including null, takes the second pair.
        if (StringDecoder.decode(new byte[]{}, 53).equals(type) || ByteDecoder.decode(new byte[]{}, 201).equals(type)) {
            firstValue = ByteDecoder.decode(new byte[]{}, 18);
            secondValue = ByteDecoder.decode(new byte[]{}, 91);
        } else {
            firstValue = StringDecoder.decode(new byte[]{}, 51);
            secondValue = ByteDecoder.decode(new byte[]{}, 210);
        }

        icon = ImageUtils.createDefaultIcon(context, size, firstValue, secondValue);
    }
    return icon;
}

    /**
     * 根据广告类型和安装状态获取模板中的文案
     */
public static String getDisplayText(Context context, AdConfig adConfig, AdLayoutParams templateConfig) {
    // The template's link url is both the starting text and the final fallback.
    if (context == null || adConfig == null || templateConfig == null) return "";
    String text = templateConfig.getLinkUrl();
    // Only ads that are none of app, interstitial or reward video are examined further; the others
    // fall through to the link url.
    if (!adConfig.isAppAd() &&
            !adConfig.isInterstitial() && !adConfig.isRewardVideo()) {
        // Among those, non-native-video ads return the link url text at once.
        if (!adConfig.isNativeVideo()) {
            return text;
        }
        PostInfo downLoadInfo = adConfig.getDownloadInfo();
        boolean installed = false;
        if (downLoadInfo != null) {
            installed = CommonHelper.isAppInstalled(context, downLoadInfo.getPackageName());
        }

        if (!installed && !adConfig.isInterstitial()) {
            AdConfig2 controlInfo = adConfig.getControlInfo();
            // When isVivoSupported holds, a non-empty source tag from control info wins; otherwise
            // a non-deep-link ad gets the template's button text and a deep-link ad falls through
            // to the link url.
            if (isVivoSupported(controlInfo) && controlInfo != null) {
                text = controlInfo.getSourceTag();
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
                if (!adConfig.isDeepLink()) {
                    return templateConfig.getButtonText();
                }
            } else if (!adConfig.isDeepLink()) {
                return templateConfig.getButtonText();
            }
        } else if (!adConfig.isDeepLink()) {
            //app是否已安装
            if (installed) {
                // Installed, non-deep-link native video ads take their text from the template's
                // image-url field.
                return templateConfig.getImageUrl();
            }
            return templateConfig.getButtonText();
        }
    }
    // Deep-link ads reach this line whenever no earlier branch returned.
    return templateConfig.getLinkUrl();
}

    /**
     * 返回的状态信息
     */
public static String getStatusText(Context context, AdConfig adConfig) {
    // App, reward-video and native-template ads, and ads without download info, all share one
    // status text.
    if (context == null || adConfig == null) return "";
    if (adConfig.isAppAd() || adConfig.isRewardVideo() || adConfig.isNativeTemplate()) {
        return StringDecoder.decode(new byte[]{}, 151);
    }
    AppAdInfo appAdInfo = adConfig.getDownloadInfo();
    if (appAdInfo == null) return StringDecoder.decode(new byte[]{}, 151);

    String statusText;
    boolean isInstalled;
    String adName;
    // Interstitials check the launch package; their installed text is the same one used below for
    // installed apps whose landing mode is not 1.
    if (adConfig.isInterstitial()) {
        isInstalled = CommonHelper.isAppInstalled(context, appAdInfo.getLaunchPackage());
        if (isInstalled) {
            return ByteDecoder.decode(new byte[]{}, 200);
        } else {
            return StringDecoder.decode(new byte[]{}, 249);
        }
    }

    isInstalled = CommonHelper.isAppInstalled(context, appAdInfo.getPackageName()); //已安装
    if (isInstalled) {
        NamedValue namedValue = adConfig.getLandingInfo();
        if (namedValue != null && 1 == namedValue.getMode()) {
            return ByteDecoder.decode(new byte[]{}, 91);
        } else {
            return ByteDecoder.decode(new byte[]{}, 200);
        }
    } else {
        // Default text for an uninstalled app, replaced by a non-empty source tag when
        // isVivoSupported holds.
        statusText = StringDecoder.decode(new byte[]{}, 168);
        AdConfig2 controlInfo = adConfig.getControlInfo();
        // isVivoSupported also fails on a vivo device when bidding is enabled, so the
        // download-record branch can run there too, unlike getAppStatus which tests isVivoPhone
        // alone.
        if (isVivoSupported(controlInfo)) {
            // isVivoSupported can be true with null control info, so this check is still needed
            // before reading the tag.
            if (null != controlInfo) {
                String tagValue = controlInfo.getSourceTag();
                if (!TextUtils.isEmpty(tagValue)) {
                    return tagValue;
                }
            }
        } else {
            adName = appAdInfo.getAdName();
            String pkg = appAdInfo.getPackageName();
            if (!appAdInfo.isTrusted() && !TextUtils.isEmpty(adName)) {
                //下载记录中已存在时使用对应文案
                boolean isContains = DownloadRecordManager.getInstance().contains(GalbeTecHelper.from().getContext(), pkg, appAdInfo.getRequestId());
                if (isContains) {
                    statusText = ByteDecoder.decode(new byte[]{}, 95);
                }
            }
        }
        return statusText;
    }
}

    /**
     * 从adconfig获取广告行为信息
     */
public static String getActionText(Context mContext, AdConfig mAdConfig) {
    if (mContext == null || mAdConfig == null) return "";
    String actionText;
    // Types 1 and 8 share one text; types 2, 5, 6 and 12 build a text around the app name when the
    // app is installed; any other type gets a default text.
    switch (mAdConfig.getAdType()) {
        case 1:
        case 8:
            actionText = ByteDecoder.decode(new byte[]{}, 59);
            break;
        case 2:
        case 5:
        case 6:
        case 12:
            PostInfo postInfo = mAdConfig.getDownloadInfo();
            if (postInfo != null && CommonHelper.isAppInstalled(mContext, postInfo.getPackageName())) {
                // String concatenation turns a null name into the text "null" between the prefix
                // and suffix.
                actionText = ByteDecoder.decode(new byte[]{}, 76) + postInfo.getName() + ByteDecoder.decode(new byte[]{}, 100);
            } else {
                actionText = ByteDecoder.decode(new byte[]{}, 234);
            }
            break;
        default:
            actionText = ByteDecoder.decode(new byte[]{}, 173);
            break;
    }

    return actionText;
}

public static String getAppTitle(AppAdInfo info) {
    // A null info or an empty app name falls back to a fixed text that getAppTitleWithTag also
    // uses; only the suffix after the name differs between the two.
    if (null != info && !TextUtils.isEmpty(info.getAppName())) {
        return info.getAppName() + ByteDecoder.decode(new byte[]{}, 153);
    }

    return ByteDecoder.decode(new byte[]{}, 236);
}

public static String getAppTitleWithTag(AppAdInfo info) {
    if (null != info && !TextUtils.isEmpty(info.getAppName())) {
        return info.getAppName() + StringDecoder.decode(new byte[]{}, 246);
    }

    return ByteDecoder.decode(new byte[]{}, 236);
}

    /**
     * 竞价信息和下载链接都不为空时返回1，否则返回0
     */
public static int getAppInfoFlag(AdConfig config) {
    // The local appName holds bid info's landing url; the result is 1 only when the icon url, that
    // landing url and getDownloadUrl are all non-empty. For example, a type 8 ad with bid info but
    // no share info gets "" from getDownloadUrl and so 0.
    if (config == null) return 0;
    String icon = null;
    String appName = null;
    if (config.getBidInfo() != null) {
        icon = config.getBidInfo().getIconUrl();
        appName = config.getBidInfo().getLandingUrl();
    }
    if (!TextUtils.isEmpty(icon)
            && !TextUtils.isEmpty(appName)
            && !TextUtils.isEmpty(getDownloadUrl(config))) {
        return 1;
    }
    return 0;
}


    /**
     * 获取广告标题
     */
public static String getAdTitle(AdConfig mAdConfig) {

    if (mAdConfig == null) return "";


    // Order of sources: download info's name for download ads, then image info's type field, then
    // bid info's icon url field, else "".
    if (AdTypeChecker.isDownloadAd(mAdConfig)) {
        return mAdConfig.getDownloadInfo().getName();
    }
    //  非应用下载类的广告
    else if (mAdConfig.getImageInfo() != null) {
        return mAdConfig.getImageInfo().getType();
    }else if(mAdConfig.getBidInfo() != null) {
        return mAdConfig.getBidInfo().getIconUrl();
    }

    return "";
}

    /**
     * 获取广告描述
     */
public static String getAdDescription(AdConfig mAdConfig) {
    if (mAdConfig == null) return "";

    // Image info's name takes precedence over bid info's app name whenever image info exists, even
    // if that name is empty.
    if (mAdConfig.getImageInfo() != null) {
        return mAdConfig.getImageInfo().getName();
    }else if (mAdConfig.getBidInfo() != null) {
        return mAdConfig.getBidInfo().getAppName();
    }

    return "";
}

    /**
     * 获取图片URL
     */
public static String getImageUrl(AdConfig mAdConfig) {
    if (mAdConfig == null) return "";

    // The first image label is used; a null or empty label list falls through to bid info's
    // deep-link field, so an ad with image info but no labels and with bid info returns that deep
    // link.
    AdExtraInfo imageInfo = mAdConfig.getImageInfo();
    if (imageInfo != null) {
        List<String> urls = imageInfo.getLabels();
        if (urls != null && !urls.isEmpty()) {
            return urls.get(0);
        }
    }
    if (mAdConfig.getBidInfo() != null) {
        return mAdConfig.getBidInfo().getDeepLink();
    }
    return "";
}

    /**
     * 获取下载链接
     */
public static String getDownloadUrl(AdConfig mAdConfig) {
    if (mAdConfig == null) return "";
    String downloadUrl = "";

    // Types 2, 5, 6, 12 and interstitials read the download info's link, type 8 the share info's
    // link, and every other type the origin id; a missing or empty link leaves "".
    if (mAdConfig.getAdType() == 2 ||
            mAdConfig.getAdType() == 5 ||
            mAdConfig.getAdType() == 6 ||
            mAdConfig.getAdType() == 12 ||
            mAdConfig.isInterstitial()) {
        PostInfo appInfo = mAdConfig.getDownloadInfo();
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getLink())) {
            downloadUrl = appInfo.getLink();
        }
    } else if ((mAdConfig.getAdType() == 8)) {
        PostInfo postInfo = mAdConfig.getShareInfo();
        if (postInfo != null && !TextUtils.isEmpty(postInfo.getLink())) {
            downloadUrl = postInfo.getLink();
        }
    } else {
        downloadUrl = mAdConfig.getOriginId();
    }
    return downloadUrl;
}

    /**
     * 默认 白色
     */
    @ColorInt
public static int getThemeColor(AdConfig adConfig) {
    // -1 as an int is all bits set, the value returned when no colour applies.
    int backColor = -1;
    try {
        // The colour is read from control info's package-name field and parsed only when it has 7
        // or 9 characters and starts with '#'; for example "#1A2B3C" is parsed and "1A2B3C" is
        // skipped.
        if (adConfig != null && adConfig.getControlInfo() != null &&
                adConfig.getControlInfo().getPackageName() != null &&
                (adConfig.getControlInfo().getPackageName().length() == 9 || adConfig.getControlInfo().getPackageName().length() == 7)
                && adConfig.getControlInfo().getPackageName().charAt(0) == '#') {
            backColor = Color.parseColor(adConfig.getControlInfo().getPackageName()); //主题色
        }
    } catch (Exception e) {
        // A parse exception is logged and the default -1 is kept.
        VADLog.print(e);
    }
    return backColor;
}

    /**
     * 获取应用包名
     */
public static String getAppPackage(AdConfig mAdConfig) {
    String appPackage = "";
    // adConfig is read without a null check, so callers must pass a non-null config; missing
    // download info gives "".
    PostInfo postInfo = mAdConfig.getDownloadInfo();
    if (postInfo != null) {
        appPackage = postInfo.getPackageName();
    }

    return appPackage;
}

public static String getPackageName(AdConfig adConfig) {
    if (adConfig == null) {
        return "";
    }

    // Image info's url comes first, then bid info's landing url; isInfoIncomplete relies on this
    // as its title check.
    if (adConfig.getImageInfo() != null) {
        return adConfig.getImageInfo().getUrl();
    }

    if (adConfig.getBidInfo() != null) {
        return adConfig.getBidInfo().getLandingUrl();
    }

    return "";
}

    /**
     * 获取广告的版本名称
     * @return 名字
     */
public static String getVersionName(AdConfig mAdConfig) {
    // mAdConfig is read without a null check. Types 2, 5, 6 and interstitials use the download
    // info's name, type 8 the share info's name, type 1 the image info's type field, and every
    // other type, 12 included, the download info's name again.
    if (mAdConfig.getAdType() == 2 ||
            mAdConfig.getAdType() == 5 ||
            mAdConfig.getAdType() == 6 ||
            mAdConfig.isInterstitial()) {
        PostInfo appInfo = mAdConfig.getDownloadInfo();
        if(appInfo != null){
            return appInfo.getName();
        }
    } else if (mAdConfig.getAdType() == 8) {
        PostInfo postInfo = mAdConfig.getShareInfo();
        if(postInfo != null){
            return postInfo.getName();
        }
    } else if (mAdConfig.getAdType() == 1) {
        AdExtraInfo imageInfo = mAdConfig.getImageInfo();
        if(imageInfo != null){
            return imageInfo.getType();
        }
    }else {
        AppAdInfo info = mAdConfig.getDownloadInfo();
        if(info != null){
            return info.getName();
        }
    }
    return "";
}



    /**
     * 返回的系统文案
     */
public static String getButtonText(Context context, AdConfig adConfig) {
    //判断应用是否已安装
    PostInfo postInfo = adConfig.getDownloadInfo();
    // A missing download info counts as not installed.
    boolean installed = false;
    if (postInfo != null) {
        installed = CommonHelper.isAppInstalled(context, postInfo.getPackageName());
    }

    // For types 2, 5 and 6 an uninstalled app gets a default text, replaced by a non-empty source
    // tag when isVivoSupported holds; once installed, only type 2 without landing info gets its
    // own text here.
    if (adConfig.getAdType() == 2
            || adConfig.getAdType() == 5
            || adConfig.getAdType() == 6) {
        if (!installed) {
            String buttonText = ByteDecoder.decode(new byte[]{}, 157);
            AdConfig2 controlInfo = adConfig.getControlInfo();
            if (isVivoSupported(controlInfo) && controlInfo != null) {
                String tagValue = controlInfo.getSourceTag();
                if (!TextUtils.isEmpty(tagValue)) {
                    return tagValue;
                }
            }

            return buttonText;

        } else {
            if (adConfig.getAdType() != 5 &&
                    adConfig.getAdType() != 6 &&
                    adConfig.getLandingInfo() == null) {
                return ByteDecoder.decode(new byte[]{}, 197);
            }
        }

    } else if (adConfig.getAdType() == 9) {
        // Type 9 has one text when not installed and shares the installed type 2 text otherwise.
        if (!installed) {
            return ByteDecoder.decode(new byte[]{}, 78);
        }
        return ByteDecoder.decode(new byte[]{}, 197);
    } else if (adConfig.getAdType() != 1 && adConfig.getAdType() == 8) {
        return ByteDecoder.decode(new byte[]{}, 16);
    }

    // Every remaining case ends here, including installed type 5 and 6 ads and type 2 ads with
    // landing info.
    return ByteDecoder.decode(new byte[]{}, 4);
}

    /**
     * 根据广告类型选取模板
     */

public static AdLayoutParams pickTemplate(AdConfig config, HashMap<Integer, AdLayoutParams> layoutMap) {
    // Map keys: 1 default, 2 app ad without deep link, 3 app ad with deep link or deep-link native
    // video, 4 interstitial, 5 reward video. The app-ad test runs first, so an app ad that is also
    // interstitial gets 2 or 3; a missing key gives null from the map.
    if (config == null || layoutMap == null) return null;
    int type = 0;
    if (config.isAppAd()) {
        if (config.isDeepLink()) {
            type = 3;
        } else {
            type = 2;
        }

    } else if (config.isInterstitial()) {
        type = 4;
    } else if (!config.isRewardVideo()) {
        if (config.isNativeVideo() && config.isDeepLink()) {
            type = 3;
        } else {
            type = 1;
        }
    } else {
        type = 5;
    }

    return layoutMap.get(type);
}

    public static boolean isClickable(AdConfig adConfig) {
        // Each link from control info to banner info is null-checked, and any missing link reads
        // as false.
        if (adConfig == null) return false;
        if (adConfig.getControlInfo() == null) return false;
        if (adConfig.getControlInfo().getBannerInfo() == null) return false;
        return adConfig.getControlInfo().getBannerInfo().isClickable();
    }

    public static boolean isSkippable(AdConfig adConfig) {
        // Same null-checked chain as isClickable, reading the skippable flag.
        if (adConfig == null) return false;
        if (adConfig.getControlInfo() == null) return false;
        if (adConfig.getControlInfo().getBannerInfo() == null) return false;
        return adConfig.getControlInfo().getBannerInfo().isSkippable();
    }

    public static boolean isInfoIncomplete(AdConfig adConfig) {
        //防止图片URL等信息缺失
        String iconUrl = "";
        String adTitle = "";
        String imageUrl = "";
        String landningUrl = "";

        // adConfig is read directly, so it must be non-null. The icon comes from bid info's icon
        // url or else image info's type field; title and image come from getPackageName and
        // getImageUrl.
        int adType = adConfig.getAdType();

        AppInfo bidInfo = adConfig.getBidInfo();
        if (bidInfo != null) {
            iconUrl = bidInfo.getIconUrl();
        } else {
            AdExtraInfo imageInfo = adConfig.getImageInfo();
            iconUrl = imageInfo != null ? imageInfo.getType() : "";
        }
        adTitle = AdUtils.getPackageName(adConfig);
        imageUrl = AdUtils.getImageUrl(adConfig);


        PostInfo downloadInfo = adConfig.getDownloadInfo();
        PostInfo shareInfo = adConfig.getShareInfo();

        // This type list differs from getDownloadUrl's: types 5 and 6 are not in it and express
        // ads are, so a non-express type 5 ad is checked against its origin id.
        if (adType == 2 ||
                adConfig.isInterstitial() ||
                adConfig.isExpressType() ||
                adType == 12) {
            if (downloadInfo != null) {
                landningUrl = downloadInfo.getLink();
            }
        } else if (adType == 8) {
            if (shareInfo != null) {
                landningUrl = shareInfo.getLink();
            }
        } else {
            landningUrl = adConfig.getOriginId();
        }

        // Any one of the four values being null or empty marks the info as incomplete.
        if (TextUtils.isEmpty(iconUrl) ||
                TextUtils.isEmpty(adTitle) ||
                TextUtils.isEmpty(landningUrl) ||
                TextUtils.isEmpty(imageUrl)) {
            return true;
        }

        return false;
    }


    /**
     * 获取倒计时，不满足条件时返回Integer.MAX_VALUE
     */
public static int getCountdownTime(Context context, AdConfig adConfig) {
    if (adConfig != null) {
        // Only uninstalled, clickable native video ads with download info get a countdown.
        // isClickable has already confirmed that control info and banner info are non-null, which
        // the next line depends on.
        if (adConfig.isNativeVideo() && adConfig.getDownloadInfo() != null
                && !CommonHelper.isAppInstalled(context, adConfig.getDownloadInfo().getPackageName())
                && AdUtils.isClickable(adConfig)) {
            return adConfig.getControlInfo().getBannerInfo().getCountdown();
        }
    }

    return Integer.MAX_VALUE;
}

    /**
     * 广告的展示时间
     */
public static int getDisplayDuration(AdConfig adConfig) {
    if (adConfig == null) {
        return -1;
    }
    // Full-screen ads with app info use that info's version code as the duration; all others use
    // AdConstants.Duration.DEFAULT.
    return (adConfig.isFullScreen() && adConfig.getAppInfo() != null) ?
            adConfig.getAppInfo().getVersionCode() : AdConstants.Duration.DEFAULT;
}

    /**
     * 图片宽度
     */
public static int getCoverWidth(AdConfig adConfig) {
    // -1 marks a missing control info or check config.
    if (adConfig == null || adConfig.getControlInfo() == null ||
            adConfig.getControlInfo().getCheckConfig() == null) {
        return -1;
    }
    return adConfig.getControlInfo().getCheckConfig().getWidth();
}

    /**
     * 图片地址
     *
     * @return 地址
     */
public static String getCoverUrl(AdConfig adConfig) {
    // Unlike most getters here this returns null, not "", when the chain is incomplete.
    if (adConfig == null || adConfig.getControlInfo() == null ||
            adConfig.getControlInfo().getCheckConfig() == null) {
        return null;
    }
    return adConfig.getControlInfo().getCheckConfig().getUrl();
}

public static boolean isVivoSupported(AdConfig2 controlInfo) {
    // Without control info only the device check counts; with it, bidding must also be disabled.
    // For example, a vivo phone with bidding enabled gives false.
    if (controlInfo == null) {
        return SystemUtils.isVivoPhone();
    }
    return !controlInfo.isBidEnabled() &&
            SystemUtils.isVivoPhone();
}

    /**
     * 获取交互配置中的模式值
     */
public static int getMaterialType(AdConfig adConfig) {
    // 0 is returned whenever control info, its interaction config or that config's body is
    // missing.
    if (adConfig != null && adConfig.getControlInfo() != null) {
        AdContent adContent = adConfig.getControlInfo().getInteractionConfig();
        if (adContent != null) {
            AdBodyConfig config = adContent.getBody();
            if (config != null) {
                return config.getMode();
            }
        }
    }
    return 0;
}

    /**
     * 是否为有效物料
     */
public static boolean isValidMaterial(AdConfig adConfig) {
    // All five conditions must hold: dislike info present, duration above 0, non-empty url and
    // title, and type 1 or 2; a type 3 entry is invalid even when the rest is filled.
    if (adConfig != null && adConfig.getDislikeInfo() != null &&
            adConfig.getDislikeInfo().getDuration() > 0 && !TextUtils.isEmpty(adConfig.getDislikeInfo().getUrl())
            && !TextUtils.isEmpty(adConfig.getDislikeInfo().getTitle()) && (adConfig.getDislikeInfo().getType() == 1 || adConfig.getDislikeInfo().getType() == 2)) {
        return true;
    }

    return false;
}

    public static boolean matchesAppInfo(AdConfig adConfig, String content) {
        if (content == null) return false;

        if(adConfig == null) return false;
        if(adConfig.getDownloadInfo() == null) return false;

        AppAdInfo appAdInfo = adConfig.getDownloadInfo();
        // Name, ad label and landing url must all be non-null before the content is parsed.
        if (appAdInfo.getName() != null && appAdInfo.getAdLabel() != null && appAdInfo.getLandingUrl() != null) {

            // One token is removed from the content, and the rest is split on another;
            // String.split treats its argument as a regular expression and drops trailing empty
            // parts, so content ending in separators yields fewer parts.
            String infoString = content.replace(ByteDecoder.decode(new byte[]{}, 71), "");
            String[] strings=infoString.split(StringDecoder.decode(new byte[]{}, 163));
            //长度等于4才对
            if (strings != null && strings.length == 4) {
                // Exactly four parts are needed: part 0 must occur in the name, part 2 with
                // ReportInfo.VALUE_PREFIX removed in the ad label, and part 3 in the landing url,
                // while part 1 is not compared. An empty part matches anything, since contains("")
                // is true.
                if (appAdInfo.getName().contains(strings[0]) && appAdInfo.getAdLabel().contains(strings[2].replace(ReportInfo.VALUE_PREFIX, "")) && appAdInfo.getLandingUrl().contains(strings[3])) {
                    return true;
                }
            }
        }

        return false;
    }

    public static String getSlotIconUrl(AdConfig adConfig) {
        if (adConfig == null) return "";
        // The view config is read only when it is an AdSlotConfig; any other type or null yields
        // "".
        AdBodyConfig bodyConfig = adConfig.getViewConfig();
        return (bodyConfig instanceof AdSlotConfig) ?
                ((AdSlotConfig) bodyConfig).getIconUrl() : "";
    }

    public static String getSlotLandingUrl(AdConfig adConfig) {
        if (adConfig == null) return "";
        // Same AdSlotConfig check as getSlotIconUrl, reading the landing url.
        AdBodyConfig bodyConfig = adConfig.getViewConfig();
        return (bodyConfig instanceof AdSlotConfig) ?
                ((AdSlotConfig) bodyConfig).getLandingUrl() : "";
    }

    public static String getSlotAppName(AdConfig adConfig) {
        if (adConfig == null) return "";
        // Same check, reading the app name.
        AdBodyConfig bodyConfig = adConfig.getViewConfig();
        return (bodyConfig instanceof AdSlotConfig) ?
                ((AdSlotConfig) bodyConfig).getAppName() : "";
    }

    public static String getSlotDescription(AdConfig adConfig) {
        if (adConfig == null) return "";
        // Same check, reading the description.
        AdBodyConfig bodyConfig = adConfig.getViewConfig();
        return (bodyConfig instanceof AdSlotConfig) ?
                ((AdSlotConfig) bodyConfig).getDescription() : "";
    }

    public static String getSlotDeepLink(AdConfig adConfig) {
        if (adConfig == null) return "";
        // Same check, reading the deep link.
        AdBodyConfig bodyConfig = adConfig.getViewConfig();
        return (bodyConfig instanceof AdSlotConfig) ?
                ((AdSlotConfig) bodyConfig).getDeepLink() : "";
    }


    public static String getExtraString(AdConfig config, ReportEvents event, ClickConfig info) {
        // Only EXTRA_REPORT events carry an extra string; every other event yields "".
        if (event != ReportEvents.EXTRA_REPORT) {
            return "";
        }

        if (config == null) {
            return "";
        }
        AdConfig2 controlInfo = config.getControlInfo();
        if (controlInfo != null) {
            Map<String, Object> extraInfo = controlInfo.getExtras();
            if (extraInfo != null && info != null) {
                // Extras are keyed by the click config's id as text, e.g. id 7 looks up "7"; only
                // String values are returned, and any other value type yields "".
                Object val = extraInfo.get(String.valueOf(info.getId()));
                if (val instanceof String) {
                    return val + "";
                }
            }
        }

        return "";
    }

    /**
     * 根据控制信息的标记向参数中写入对应的键值
     */
    public static void putControlParam(AdConfig adConfig, Map<String, String> params) {
        // Nothing is written when either argument or the control info is null, or when neither
        // flag is set.
        if (adConfig == null || params == null) return;
        AdConfig2 controlInfo = adConfig.getControlInfo();
        if (controlInfo == null) return;
        String key;
        String value;
        // The primary flag is tested first, so when both flags are set only the primary pair is
        // written; put replaces any value already stored under that key.
        if (controlInfo.isPrimaryFlag()) {
            key = StringDecoder.decode(new byte[]{}, 78);
            value = ByteDecoder.decode(new byte[]{}, 143);
        } else if (controlInfo.isSecondaryFlag()) {
            key = ByteDecoder.decode(new byte[]{}, 152);
            value = ByteDecoder.decode(new byte[]{}, 182);
        } else {
            return;
        }
        params.put(key, value);
    }

    /** How long the ad's video has played (its control info's play time), 0 without control info. */
    public static int getPlayedTime(AdConfig adConfig) {
        // A null adConfig is handled like missing control info and also yields 0.
        AdConfig2 controlInfo = adConfig == null ? null : adConfig.getControlInfo();
        return controlInfo == null ? 0 : controlInfo.getPlayTime();
    }

    /**
     * 从adconfig获取精简的adconfig
     *
     * @return adconfig
     */
    public static AdConfig copyAdItem(AdConfig adConfig) {
        // A null input gives null. The new config receives only the listed fields, taking whatever
        // their getters return; download, share and landing info are not set here, so the helpers
        // above that read them see them unset on the result.
        AdConfig adConfig1 = null;
        if (adConfig != null) {
            adConfig1 = new AdConfig();
            adConfig1.setFormatType(adConfig.getFormatType());
            adConfig1.setCacheInfo(adConfig.getCacheInfo());
            adConfig1.setAdId(adConfig.getAdIdentifier());
            adConfig1.setAppName(adConfig.getAppName());
            adConfig1.setTimeout(adConfig.getTimeout());
            adConfig1.setBidInfo(adConfig.getBidInfo());
            adConfig1.setImageInfo(adConfig.getImageInfo());
            adConfig1.setTitle(adConfig.getTitle());

            adConfig1.setControlInfo(adConfig.getControlInfo());
        }
        return adConfig1;
    }

    /**
     * 类型为12且广告主信息不为空
     */
    public static boolean hasTitle(AdConfig adConfig) {
        if (adConfig == null) return false;
        // True only for type 12 with a non-empty advertiser; every other type is false even with
        // an advertiser.
        if(adConfig.getAdType()==12){
            if(!TextUtils.isEmpty(adConfig.getAdvertiser()))return true;
        }
        return false;
    }

    /** The url of the ad's icon image: the link getDownloadUrl gives, which the cards load as their icon. */
    public static String getIconUrl(AdConfig adConfig) {
        // Returns exactly getDownloadUrl's result, so a type 8 ad yields its share link and an ad
        // of an unlisted type yields its origin id.
        return getDownloadUrl(adConfig);
    }

    /** The name a card's header shows: the app's name for an app ad, else the advertiser. */
    public static String getDisplayName(AdConfig adConfig) {
        if (adConfig == null) return "";
        AppAdInfo appAdInfo = adConfig.getDownloadInfo();
        // Without a non-empty app name the advertiser value is returned as is, with no further
        // fallback.
        if (appAdInfo != null && !TextUtils.isEmpty(appAdInfo.getAppName())) {
            return appAdInfo.getAppName();
        }
        return adConfig.getAdvertiser();
    }
}
