/*
 * Decides whether a hybrid ad may appear for a scene, puts matching text on a TextView, launches
 * hybrid requests and fills report maps. Every decision goes through tryShowAd, which needs the
 * Hybrid platform installed and then a match. The match can come from the config's tracking list
 * of AdPolicy items, where frequency equals the type and week days contain the day type, or from
 * its creative list of AdRange items, where minValue equals the type. Showing or launching sets
 * static flags to 1, and fillReport copies them into a report map and resets them to 0. The flags
 * are shared by every caller in the process, so each raise is reported once.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdPolicy;
import com.vivo.ad.model.AdRange;
import com.vivo.ad.model.PostInfo;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;
import com.vivo.mobilead.util.thread.SafeRunnable;
import com.vivo.mobilead.util.thread.TaskExecutor;

import java.util.List;
import java.util.Map;

import stringcrypt.runtime.codec.core.impl.ByteDecoder;
import stringcrypt.runtime.codec.core.impl.StringDecoder;

/**
 * @desc hybrid 相关接口的代码
 */
public class AdShowUtils {

    // 以下标记在对应的上报参数填充后清零

    /**
     * bid 广告是否已展示
     */
    private static int bidShownFlag;
    /**
     * spec 广告是否已展示
     */
    private static int specShownFlag;
    /**
     * bid 广告文案是否已设置
     */
    private static int bidShownTextFlag;
    /**
     * spec 广告文案是否已设置
     */
    private static int specShownTextFlag;
    /**
     * bid 广告请求是否已发起
     */
    private static int bidReportFlag;
    /**
     * spec 广告请求是否已发起
     */
    private static int specReportFlag;
    /**
     * bid 广告请求待上报
     */
    private static int bidPendingFlag;
    /**
     * spec 广告请求待上报
     */
    private static int specPendingFlag;

    /**
     * 预加载 hybrid 广告
     */
    public static void preloadAd(Context context, AdConfig config) {
        // Returns before marking the config preloaded unless context, config, control info and
        // share info exist, the control info's hybrid switch is on and the platform is installed.
        if (!isHybridAdReady(context, config)) {
            return;
        }
        // The flag is set on the calling thread before the request runs, so it stays true whatever
        // the request's outcome.
        config.setPreloaded(true);
        // The request is built and sent on RequestExecutor rather than on the caller's thread.
        RequestExecutor.runImmediately(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // The avatar is the only share-info value sent; the package name comes from the
                // context.
                PostInfo postInfo = config.getShareInfo();
                Request request = new Request(ByteDecoder.decode(new byte[]{}, 230));
                request.addParam(ByteDecoder.decode(new byte[]{}, 166), postInfo.getAvatar());
                request.addParam(StringDecoder.decode(new byte[]{}, 252), context.getPackageName());
                request.addParam(StringDecoder.decode(new byte[]{}, 46), ByteDecoder.decode(new byte[]{}, 211));
                request.addParam(StringDecoder.decode(new byte[]{}, 169), false);
                request.addParam(ByteDecoder.decode(new byte[]{}, 6), true);
                // The callback only logs: code 0, code -600 and any other code each take their own
                // log branch, and nothing else reacts to the outcome.
                Hybrid.execute(context, request, new Hybrid.Callback() { // 预加载广告请求
                    @Override
                    public void callback(int code, String message) {
                        if (code == 0) {
                            VADLog.d(ByteDecoder.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 74) + code + StringDecoder.decode(new byte[]{}, 29) + message);
                        } else if (code == -600) {
                            VADLog.d(StringDecoder.decode(new byte[]{}, 186), ByteDecoder.decode(new byte[]{}, 139) + code + StringDecoder.decode(new byte[]{}, 123) + message);
                        } else {
                            VADLog.d(ByteDecoder.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 139) + code + StringDecoder.decode(new byte[]{}, 118) + message);
                        }
                    }
                });
            }
        });
    }

    /**
     * 是否展示广告
     **/
    private static boolean tryShowAd(Context context, AdConfig config, int showType, int dayType, boolean isRequest) {
        // A missing context, config, control info or share info means no ad, so the lookups below
        // never get a null config from this method.
        if (context == null || config == null || config.getControlInfo() == null || config.getShareInfo() == null) {
            VADLog.d(ByteDecoder.decode(new byte[]{}, 232), StringDecoder.decode(new byte[]{}, 173));
            return false;
        }
        // Without the platform installed, no list is checked and the result is false.
        if (isHybridInstalled(context, config, true)) {
            VADLog.d(ByteDecoder.decode(new byte[]{}, 135), ByteDecoder.decode(new byte[]{}, 170));
            // The checks run in order: a policy match wins, then a creative with maxValue 1 (only
            // when isRequest is true), then a creative matched by type when the day type is 1, 5
            // or 6. Example: showType 3, dayType -1, no policy with frequency 3, isRequest false:
            // findBidByType returns null for day type -1, so the result is false.
            if (findSpecItem(config, showType, dayType) != null) {
                VADLog.d(ByteDecoder.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 245));
                return true;
            }
            if (isRequest && findBidItem(config, showType) != null) {
                VADLog.d(StringDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 230));
                return true;
            }
            if (findBidByType(config, showType, dayType) != null) {
                VADLog.d(ByteDecoder.decode(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 39));
                return true;
            }
        }
        VADLog.d(StringDecoder.decode(new byte[]{}, 189), ByteDecoder.decode(new byte[]{}, 218));
        return false;
    }

    /**
     * 是否承接广告
     */
    private static boolean isHybridAdReady(Context context, AdConfig config) {
        // Unlike tryShowAd, this also needs the control info's hybrid switch on, but it matches no
        // policy or creative.
        return context != null && config != null && config.getControlInfo() != null
                && config.getControlInfo().isHybridEnabled() && config.getShareInfo() != null
                && isHybridInstalled(context, config, false);
    }

    /**
     * 快应用平台是否已安装
     */
    private static boolean isHybridInstalled(Context context, AdConfig config, boolean isReportFill) {
        // The result depends only on whether the Hybrid SDK reports the platform as installed.
        if (!Hybrid.isHybridPlatformInstalled(context)) {
            return false;
        }
        return true;
    }

    /**
     * 按场景类型展示 hybrid 广告文案
     */
    public static void showAd(Context context, int type, AdConfig config, TextView textView) {
        // Maps the caller's scene type to the type passed on: scene 2 goes on as 3 and scene 3 as
        // 2, while 1, 4, 5 and 6 keep their number. The day type is always -1, so week days are
        // ignored and findBidByType cannot match. An unknown scene type leaves the view untouched.
        switch (type) {
            case 1:
                showAdOnView(context, config, 1, -1, textView);
                break;
            case 2:
                showAdOnView(context, config, 3, -1, textView);
                break;
            case 3:
                showAdOnView(context, config, 2, -1, textView);
                break;
            case 4:
                showAdOnView(context, config, 4, -1, textView);
                break;
            case 5:
                showAdOnView(context, config, 5, -1, textView);
                break;
            case 6:
                showAdOnView(context, config, 6, -1, textView);
                break;
            default:
                break;
        }
    }

    // 将匹配到的广告文案设置到 textView 上
    private static void showAdOnView(Context context, AdConfig config,
                                     int type, int dayType, TextView textView) {
        // isRequest is true, so a creative with maxValue 1 also counts as a hit.
        boolean result = tryShowAd(context, config, type, dayType, true);
        VADLog.d(StringDecoder.decode(new byte[]{}, 242), ByteDecoder.decode(new byte[]{}, 69) + result);
        // A null view still goes through tryShowAd and its lookups, but no flag is raised.
        if (!result || textView == null) {
            return;
        }

        VADLog.d(ByteDecoder.decode(new byte[]{}, 91), ByteDecoder.decode(new byte[]{}, 87) + type + ByteDecoder.decode(new byte[]{}, 88) + dayType);
        // A matching policy takes priority: its message is shown and both spec flags are raised
        // for the next report.
        AdPolicy specItem = findSpecItem(config, type, dayType);
        if (specItem != null) {
            specShownFlag = 1;
            specShownTextFlag = 1;
            textView.setText(specItem.getMessage());
            VADLog.d(StringDecoder.decode(new byte[]{}, 86), ByteDecoder.decode(new byte[]{}, 13) + specItem.getMessage());
            return;
        }

        // With the only caller passing dayType -1, a true result that was not a policy match came
        // from this same maxValue 1 lookup, so a creative is found here.
        AdRange bidItem = findBidItem(config, type);
        if (bidItem != null) {
            bidShownFlag = 1;
            bidShownTextFlag = 1;
            textView.setText(bidItem.getLabel());
            VADLog.d(ByteDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 192) + bidItem.getLabel());
        }
    }

    /**
     * 匹配指定广告策略
     */
    private static AdPolicy findSpecItem(AdConfig config, int type, int dayType) {
        // Returns the first policy in list order that matches. It returns null when the config,
        // control info or list is missing, or when nothing matches.
        AdPolicy policy = null;
        if (config != null && config.getControlInfo() != null && config.getControlInfo().getTrackingList() != null) {
            List<AdPolicy> policies = config.getControlInfo().getTrackingList();
            for (AdPolicy item : policies) {
                if (matchSpec(item, type, dayType)) {
                    VADLog.d(StringDecoder.decode(new byte[]{}, 73), ByteDecoder.decode(new byte[]{}, 110) + item.toString());
                    policy = item;
                    break;
                }
            }
        }
        return policy;
    }

    /**
     * True when the policy's frequency equals type and, for a dayType of 0 or more, its week days
     * contain dayType. Example: frequency 3 with week days {2, 5} and type 3 gives true for
     * dayType 5, false for dayType 4 and true for dayType -1 whatever the days.
     */
    private static boolean matchSpec(AdPolicy item, int type, int dayType) {
        boolean result = false;
        if (item == null) {
            return false;
        }
        if (item.getFrequency() == type) {
            result = true;
        }
        // A policy with null or empty week days never matches a non-negative day type, even when
        // its frequency equals type.
        if (dayType > -1) {
            int[] hitDays = item.getWeekDays();
            if (hitDays == null || hitDays.length == 0) {
                result = false;
            } else if (result) {
                result = false;
                for (int day : hitDays) {
                    if (day == dayType) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 匹配 hybrid 广告策略
     */
    private static AdRange findBidItem(AdConfig config, int showType) {
        // The first creative whose minValue equals showType and whose maxValue is exactly 1 wins;
        // later matches are ignored.
        AdRange bidItem = null;
        if (config != null && config.getControlInfo() != null && config.getControlInfo().getCreativeList() != null) {
            List<AdRange> bids = config.getControlInfo().getCreativeList();
            for (AdRange item : bids) {
                if (item.getMinValue() == showType && item.getMaxValue() == 1) {
                    VADLog.d(ByteDecoder.decode(new byte[]{}, 203), ByteDecoder.decode(new byte[]{}, 62) + item.toString());
                    bidItem = item;
                    break;
                }
            }
        }
        return bidItem;
    }

    /**
     * 按类型匹配 hybrid 广告
     */
    private static AdRange findBidByType(AdConfig config, int showType, int adType) {
        // The adType test does not depend on the item. For any adType other than 1, 5 or 6 nothing
        // is found and null is returned. Otherwise the first creative whose minValue equals
        // showType is returned, whatever its maxValue.
        AdRange bidItem = null;
        if (config != null && config.getControlInfo() != null && config.getControlInfo().getCreativeList() != null) {
            List<AdRange> bids = config.getControlInfo().getCreativeList();
            for (AdRange item : bids) {
                if (item.getMinValue() == showType && (adType == 1 || adType == 5 || adType == 6)) {
                    VADLog.d(ByteDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 127));
                    bidItem = item;
                    break;
                }
            }
        }
        return bidItem;
    }

    /**
     * 获取匹配的 spec 广告并标记展示
     */
    public static AdPolicy getAdSpec(Context context, AdConfig config, int showType, int dayType) {
        // Repeats tryShowAd's first lookup to return the policy. Flags are raised only when a
        // policy comes back, so a true result reached through a creative returns null and raises
        // nothing.
        if (tryShowAd(context, config, showType, dayType, true)) {
            AdPolicy specItem = findSpecItem(config, showType, dayType);
            if (specItem != null) {
                specShownFlag = 1;
                specShownTextFlag = 1;
            }
            return specItem;
        }
        return null;
    }

    /**
     * 获取匹配的 bid 广告并标记展示
     */
    public static AdRange getBidAd(Context context, AdConfig config, int showType, int dayType) {
        // Only a creative with maxValue 1 is returned. When tryShowAd passed through a policy or a
        // type match instead, the result is null and no flag is raised.
        if (tryShowAd(context, config, showType, dayType, true)) {
            AdRange bidItem = findBidItem(config, showType);
            if (bidItem != null) {
                bidShownFlag = 1;
                bidShownTextFlag = 1;
            }
            return bidItem;
        }
        return null;
    }

    /**
     * 按类型获取 bid 广告
     */
    public static AdRange getBidItem(AdConfig config, int bidFlag, int actionType) {
        // A plain type-based creative lookup, with no install check and no flags.
        return findBidByType(config, bidFlag, actionType);
    }

    public static boolean checkHybridResult(int code, String message, int dayType) {
        return matchHybridResult(code, message, dayType);
    }

    /**
     * Only code 1 can pass. With the first known message the result holds only for dayType 1, with
     * the second only for dayType 2, and any other message with code 1 passes. Example: code 1,
     * first message, dayType 2 gives false; code 0 gives false for any message.
     */
    private static boolean matchHybridResult(int code, String message, int dayType) {
        if (code == 1) {
            if (StringDecoder.decode(new byte[]{}, 62).equals(message)) {
                VADLog.d(StringDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 156));
                return dayType == 1;
            }
            if (StringDecoder.decode(new byte[]{}, 66).equals(message)) {
                VADLog.d(StringDecoder.decode(new byte[]{}, 52), ByteDecoder.decode(new byte[]{}, 83));
                return dayType == 2;
            }
            VADLog.d(StringDecoder.decode(new byte[]{}, 241), ByteDecoder.decode(new byte[]{}, 127));
            return true;
        }
        return false;
    }

    public static String describeError(int code) {
        return errorMessage(code);
    }

    /**
     * 异常理由描述
     **/
    private static String errorMessage(int code) {
        // Each listed code maps to a fixed text. Any other code, such as -9 or 1, gets a text
        // built around the number itself, so the result is never null.
        String ret;
        switch (code) {
            case -500:
                ret = ByteDecoder.decode(new byte[]{}, 213);
                break;
            case -404:
                ret = StringDecoder.decode(new byte[]{}, 154);
                break;
            case -8:
                ret = ByteDecoder.decode(new byte[]{}, 85);
                break;
            case -7:
                ret = StringDecoder.decode(new byte[]{}, 178);
                break;
            case -6:
                ret = ByteDecoder.decode(new byte[]{}, 176);
                break;
            case -5:
                ret = ByteDecoder.decode(new byte[]{}, 255);
                break;
            case -4:
                ret = StringDecoder.decode(new byte[]{}, 200);
                break;
            case -3:
                ret = StringDecoder.decode(new byte[]{}, 172);
                break;
            case -2:
                ret = StringDecoder.decode(new byte[]{}, 208);
                break;
            case -1:
                ret = ByteDecoder.decode(new byte[]{}, 254);
                break;
            case 0:
                ret = StringDecoder.decode(new byte[]{}, 90);
                break;
            default:
                ret = ByteDecoder.decode(new byte[]{}, 59) + code + StringDecoder.decode(new byte[]{}, 167);
                break;
        }
        return ret;
    }

    /**
     * 发起 hybrid 广告请求
     */
    public static void showAdNow(Context context, AdConfig config, int showType, int dayType) {
        // report is false, so day types 2 and 4 resolve to 5 rather than 6.
        reportAndShow(context, config, showType, dayType, false);
    }

    /**
     * 按场景解析广告类型并发起 hybrid 广告请求
     */
    public static void reportAndShow(Context context, AdConfig config, int showType, int dayType, boolean report) {
        // The day type is first turned into a resolved type. That type, not the original day type,
        // is then the week day in policy matching and the adType in creative matching. Example:
        // dayType 2 with report true resolves to 6, so a policy needs frequency showType and week
        // day 6.
        int type = resolveShowType(config, dayType, report);
        VADLog.d(ByteDecoder.decode(new byte[]{}, 70), ByteDecoder.decode(new byte[]{}, 116) + showType + ByteDecoder.decode(new byte[]{}, 79) + dayType + ByteDecoder.decode(new byte[]{}, 209) + type);
        // -1 covers a missing config or control info, both lists missing or empty, and day types
        // with no mapping.
        if (type == -1) {
            VADLog.d(StringDecoder.decode(new byte[]{}, 71), ByteDecoder.decode(new byte[]{}, 9));
            return;
        }
        // A policy match launches the spec path and skips creatives entirely.
        AdPolicy item = findSpecItem(config, showType, type);
        if (item != null) {
            VADLog.d(StringDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 216) + showType + StringDecoder.decode(new byte[]{}, 216) + dayType + StringDecoder.decode(new byte[]{}, 73) + type);
            launchSpecRequest(context, config, showType, type);
            return;
        }
        // As findBidByType requires, only resolved types 1, 5 and 6 can find a creative here.
        AdRange bitem = findBidByType(config, showType, type);
        if (bitem != null) {
            VADLog.d(StringDecoder.decode(new byte[]{}, 176), StringDecoder.decode(new byte[]{}, 43) + showType + StringDecoder.decode(new byte[]{}, 46) + dayType + StringDecoder.decode(new byte[]{}, 194) + type);
            launchBidRequest(context, config, showType, type);
        }
    }

    private static void launchBidRequest(Context context, AdConfig config, int BidFlag, int actionType) {
        // isRequest is false, so the maxValue 1 shortcut does not count. Both flags are raised
        // before the task is queued, so they read 1 at the next report whatever the request's
        // result.
        if (tryShowAd(context, config, BidFlag, actionType, false)) {
            bidReportFlag = 1;
            bidPendingFlag = 1;
            // Runs on RequestExecutor and sends the avatar and author request whose result goes to
            // HybridSpecCallback.
            RequestExecutor.runImmediately(new HybridSpecRequestTask(config, context, BidFlag, actionType));
        }

    }

    private static void launchSpecRequest(Context context, AdConfig config, int BidFlag, int actionType) {
        if (tryShowAd(context, config, BidFlag, actionType, false)) {
            // Repeats the lookup with the same arguments reportAndShow used, so it yields the same
            // first matching policy.
            AdPolicy item = findSpecItem(config, BidFlag, actionType);
            specReportFlag = 1;
            specPendingFlag = 1;
            // Runs on TaskExecutor. The policy's level later decides in HybridRequestCallback
            // whether the follow-up request is sent.
            TaskExecutor.execute(new HybridBidRequestTask(config, context, item));
        }

    }

    /**
     * A non-empty tracking list selects the first table and the creative list is then not
     * consulted. Only with no policies does a non-empty creative list allow day types 2, 4 and 9.
     * Example: with policies present, dayType 8 gives 3; with no policies but creatives, dayType 8
     * gives -1.
     */
    private static int resolveShowType(AdConfig config, int dayType, boolean report) {
        if (config != null && config.getControlInfo() != null) {
            List<AdPolicy> policies = config.getControlInfo().getTrackingList();
            if (policies != null && !policies.isEmpty()) {
                switch (dayType) {
                    case 15:
                        return 4;
                    case 1:
                    case 3:
                        return 2;
                    case 2:
                    case 4:
                        return report ? 6 : 5;
                    case 7:
                        return 7;
                    case 8:
                        return 3;
                    case 9:
                        return 1;
                    default:
                        break;
                }
            } else {
                List<AdRange> ranges = config.getControlInfo().getCreativeList();
                if (ranges == null || ranges.isEmpty())
                    return -1;
                switch (dayType) {
                    case 2:
                    case 4:
                        return report ? 6 : 5;
                    case 9:
                        return 1;
                    default:
                        break;
                }
            }
        }
        return -1; // 不支持的广告类型，不展示广告
    }

    /**
     * A null map is ignored and an unmatched action leaves the map unchanged. The shown-state,
     * payload and report fillers clear the flags they write, so a second call reports 0 until
     * another show or launch.
     */
    public static void fillReport(String action, Map<String, String> map, AdConfig config) {
        if (map == null) {
            return;
        }
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 135), action) || TextUtils.equals(StringDecoder.decode(new byte[]{}, 134), action)) {
            fillShownState(action, map, config);
        } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 254), action)) {
            fillSpecPayload(action, map, config);
        } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 199), action)) {
            putSpecReport(action, map, config);
        } else if (TextUtils.equals(ByteDecoder.decode(new byte[]{}, 166), action)) {
            fillSpecList(action, map, config);
        }
    }

    /**
     * 展示状态上报参数
     **/
    private static void fillShownState(String action, Map<String, String> map, AdConfig config) {
        // Whenever a config is present its scene type is written; otherwise a fixed fallback value
        // is written.
        if (config == null) {
            map.put(ByteDecoder.decode(new byte[]{}, 74), ByteDecoder.decode(new byte[]{}, 27));
        } else {
            map.put(StringDecoder.decode(new byte[]{}, 157), String.valueOf(config.getSceneType()));
        }

        // Only an action equal to this constant reports and clears the shown flags. Any other
        // action reaching here reports and clears the text flags instead, so the two pairs are
        // reset independently.
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 157), action)) {
            map.put(ByteDecoder.decode(new byte[]{}, 146), String.valueOf(bidShownFlag));
            map.put(ByteDecoder.decode(new byte[]{}, 50), String.valueOf(specShownFlag));
            bidShownFlag = 0;
            specShownFlag = 0;
        } else {
            map.put(ByteDecoder.decode(new byte[]{}, 89), String.valueOf(bidShownTextFlag));
            map.put(ByteDecoder.decode(new byte[]{}, 251), String.valueOf(specShownTextFlag));
            bidShownTextFlag = 0;
            specShownTextFlag = 0;
        }
    }

    /**
     * 广告策略列表上报参数
     **/
    private static void fillSpecList(String action, Map<String, String> map, AdConfig config) {

        // Presence of the tracking list counts as filled, even when the list is empty.
        boolean hybridFill = false;
        if (config != null && config.getControlInfo() != null && config.getControlInfo().getTrackingList() != null) {
            hybridFill = true;
        }
        if (hybridFill) {
            List<AdPolicy> policies = config.getControlInfo().getTrackingList();
            // A separator is appended after each level and the final character is then dropped.
            // Example: levels 1 and 3 give 1, separator, 3. An empty list leaves an empty string
            // under the key.
            StringBuilder levels = new StringBuilder();
            for (AdPolicy policy : policies) {
                levels.append(policy.getLevel()).append(ByteDecoder.decode(new byte[]{}, 162));
            }
            if (levels.length() > 1) {
                levels.deleteCharAt(levels.length() - 1);
            }
            String hybridLevels = levels.toString();
            map.put(ByteDecoder.decode(new byte[]{}, 0), hybridLevels);

            // Frequencies are joined the same way under their own key, in the same order as the
            // levels.
            StringBuilder types = new StringBuilder();
            for (AdPolicy policy : policies) {
                types.append(policy.getFrequency()).append(StringDecoder.decode(new byte[]{}, 213));
            }
            if (types.length() > 1) {
                types.deleteCharAt(types.length() - 1);
            }
            String hybridTypes = types.toString();
            map.put(StringDecoder.decode(new byte[]{}, 202), hybridTypes);
        }
        // The order value depends only on whether the tracking list exists.
        String showOrder = hybridFill ? ByteDecoder.decode(new byte[]{}, 57) : StringDecoder.decode(new byte[]{}, 151);
        map.put(StringDecoder.decode(new byte[]{}, 225), showOrder);

        boolean bidFill = false;
        // The creative list is checked on its own, so both fill values can report present at once.
        if(config != null && config.getControlInfo() != null && config.getControlInfo().getCreativeList() != null){
            bidFill = true;
        }
        String bidFillFlag = bidFill ? StringDecoder.decode(new byte[]{}, 21) : ByteDecoder.decode(new byte[]{}, 207);
        map.put(ByteDecoder.decode(new byte[]{}, 23), bidFillFlag);
    }

    /**
     * 请求状态上报参数
     **/
    private static void fillSpecPayload(String action, Map<String, String> map, AdConfig config) {
        // With a tracking list, the spec pending flag is reported and cleared and the bid pending
        // flag is left as it is. Only without a tracking list is the bid pending flag reported and
        // cleared.
        if (config != null && config.getControlInfo() != null && config.getControlInfo().getTrackingList() != null) {
            List<AdPolicy> policies = config.getControlInfo().getTrackingList();
            StringBuilder levels = new StringBuilder();
            for (AdPolicy policy : policies) {
                levels.append(policy.getLevel()).append(StringDecoder.decode(new byte[]{}, 157));
            }
            if (levels.length() > 1) {
                levels.deleteCharAt(levels.length() - 1);
            }
            map.put(StringDecoder.decode(new byte[]{}, 99), String.valueOf(specPendingFlag));
            map.put(ByteDecoder.decode(new byte[]{}, 152), levels.toString());
            // Frequencies are added only when the action equals this constant.
            if (TextUtils.equals(ByteDecoder.decode(new byte[]{}, 199), action)) {
                StringBuilder types = new StringBuilder();
                for (AdPolicy policy : policies) {
                    types.append(policy.getFrequency()).append(ByteDecoder.decode(new byte[]{}, 181));
                }
                if (types.length() > 1) {
                    types.deleteCharAt(types.length() - 1);
                }
                map.put(ByteDecoder.decode(new byte[]{}, 244), types.toString());
            }
            specPendingFlag = 0;
        } else if (config != null && config.getControlInfo() != null && config.getControlInfo().getCreativeList() != null) {
            map.put(StringDecoder.decode(new byte[]{}, 197), String.valueOf(bidPendingFlag));
            bidPendingFlag = 0;
        }

    }

    /**
     * 请求发起上报参数
     **/
    private static void putSpecReport(String action, Map<String, String> map, AdConfig config) {
        // Tracking-list presence decides whether the spec or the bid launch flag is reported, and
        // only the reported flag is reset.
        if (config != null && config.getControlInfo() != null && config.getControlInfo().getTrackingList() != null) {
            map.put(ByteDecoder.decode(new byte[]{}, 5), String.valueOf(specReportFlag));
            List<AdPolicy> policies = config.getControlInfo().getTrackingList();
            StringBuilder levels = new StringBuilder();
            for (AdPolicy policy : policies) {
                levels.append(policy.getLevel()).append(ByteDecoder.decode(new byte[]{}, 196));
            }
            if (levels.length() > 1) {
                levels.deleteCharAt(levels.length() - 1);
            }
            map.put(ByteDecoder.decode(new byte[]{}, 199), levels.toString());
            specReportFlag = 0;
        } else if (config != null && config.getControlInfo() != null && config.getControlInfo().getCreativeList() != null) {
            map.put(StringDecoder.decode(new byte[]{}, 81), String.valueOf(bidReportFlag));
            bidReportFlag = 0;
        }
    }


    /** Puts the ad's button text by its app status on the button, then the hybrid text of the scene type, if any. */
    public static void bindButton(Context context, int type, AdConfig config, TextView button) {
        // The app-status label is set first. showAd may replace it with hybrid text, so the label
        // stays only when nothing matches or the type is unknown.
        if (button != null) {
            button.setText(AdInfoUtil.getAdLabel(context, config));
        }
        showAd(context, type, config, button);
    }
}
