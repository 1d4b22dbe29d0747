package com.vivo.mobilead.util;

import android.text.TextUtils;
import android.util.Base64;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.ad.model.AdDetail;
import com.vivo.ad.model.AdPolicy;
import com.vivo.ad.model.AdSize2;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.ad.model.PostInfo;
import com.vivo.mobilead.manager.AppStatusManager;
import com.vivo.mobilead.manager.PackageStateManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.smallcard.SmallCardAd;

import java.util.HashMap;
import java.util.Map;

import obfuscation.runtime.strings.codec.decoder.ByteDecoder;
import obfuscation.runtime.strings.codec.decoder.StringDecoder;

public class AdReportUtil2 {


    public static void buildDetailedReportParams(AdConfig adConfig, BaseAdInfo baseAdInfo, int adType, String requestId,
                                                 String traceId, String token, int impSeq, int renderId,
                                                 AdSize2 adSize, int traceType, String fillTraceId, int netType,
                                                 int unionType, Map<String, String> enhanceMap) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();

        if (enhanceMap != null && !enhanceMap.isEmpty()) {
            params.putAll(enhanceMap);
        }

        params.put(ByteDecoder.decode(new byte[] {}, 91), ByteDecoder.decode(new byte[] {}, 20));
        params.putAll(AdUtils2.getPluginInfoMap());
        params.put(ByteDecoder.decode(new byte[] {}, 237), traceId);
        String appName = adConfig.getAppName();
        params.put(ByteDecoder.decode(new byte[] {}, 132), appName);
        String appId = adConfig.getAppId();
        params.put(ByteDecoder.decode(new byte[] {}, 71), appId);

        if (adSize != null) {
            params.put(ByteDecoder.decode(new byte[] {}, 137), ByteDecoder.decode(new byte[] {}, 33));
        }

        String token_str = String.valueOf(impSeq);
        params.put(ByteDecoder.decode(new byte[] {}, 198), token_str);

        if (renderId != -999) {
            String renderId_str = String.valueOf(renderId);
            params.put(StringDecoder.decode(new byte[] {}, 248), renderId_str);
        }

        if (adConfig.getUnifiedInfo() != null) {
            String unifiedRequestId = adConfig.getUnifiedInfo().getUnifiedRequestId();
            params.put(StringDecoder.decode(new byte[] {}, 184), unifiedRequestId);
            String ver_str = String.valueOf(1);
            String ver = ByteDecoder.decode(new byte[] {}, 101);
            params.put(ver, ver_str);
        } else if (adConfig.getRequestInfo() != null) {
            String ad_request_id = adConfig.getRequestInfo().getAdRequestId();
            String requestIdString = StringDecoder.decode(new byte[] {}, 162);
            params.put(requestIdString, ad_request_id);
        }

        String aplat_code;
        if (adConfig.isFirstRequest()) {
            aplat_code = String.valueOf(token);
            String TAG_first = StringDecoder.decode(new byte[] {}, 2);
            params.put(TAG_first, aplat_code);
        } else {
            aplat_code = String.valueOf(token);
            String TAG = ByteDecoder.decode(new byte[] {}, 221);
            params.put(TAG, aplat_code);
        }


        String priority = String.valueOf(adConfig.getPriorityInfo() == null ? -1 : adConfig.getPriorityInfo().getPriority());
        String priority_key = ByteDecoder.decode(new byte[] {}, 210);
        params.put(priority_key, priority);
        String timeout_str = String.valueOf(adConfig.getTimeout());
        String timeout = ByteDecoder.decode(new byte[] {}, 168);
        params.put(timeout, timeout_str);
        String type_str = String.valueOf(adType);
        String type = ByteDecoder.decode(new byte[] {}, 110);
        params.put(type, type_str);

        if (adConfig.getAdType() == 9) {
            String wallpaper_type = String.valueOf(adConfig.getWallpaperType());
            String wallpaper_type_key = StringDecoder.decode(new byte[] {}, 134);
            params.put(wallpaper_type_key, wallpaper_type);

            String wallpaper_content = String.valueOf(adConfig.getWallpaperContent());
            String wallpaper_content_key = StringDecoder.decode(new byte[] {}, 134);
            params.put(wallpaper_content_key, wallpaper_content);
        }
        String ads_resource = String.valueOf(AdUtils.getMaterialType(adConfig));
        String ads_resource_key = ByteDecoder.decode(new byte[] {}, 210);
        params.put(ads_resource_key, ads_resource);

        String info = "";
        if (baseAdInfo != null && baseAdInfo.isValid()) {
            info = baseAdInfo.getInfo();
        }
        BaseAdInfo secondaryAdInfo = adConfig.getSecondaryAdInfo();
        if (secondaryAdInfo != null && secondaryAdInfo.isValid()) {
            if (TextUtils.isEmpty(info)) {
                info = secondaryAdInfo.getInfo();
            } else {
                info = info + ByteDecoder.decode(new byte[] {}, 72) + secondaryAdInfo.getInfo();
            }
        }
        if (!TextUtils.isEmpty(info)) {
            info = Base64.encodeToString(info.getBytes(), Base64.NO_WRAP);
            String info_key = StringDecoder.decode(new byte[] {}, 253);
            params.put(info_key, info);
        }

        int adnetid = 1;
        if (adConfig.getExtendedConfig() != null && adConfig.getExtendedConfig().getNetworkInfo() != null) {
            adnetid = adConfig.getExtendedConfig().getNetworkInfo().getNetworkLevel();
            // levels 1 and 2 are shifted up by one, anything else reports as 1
            if (adnetid == 1 || adnetid == 2) {
                adnetid = adnetid + 1;
            } else {
                adnetid = 1;
            }
        }
        String net_id = String.valueOf(adnetid);
        String net_key = ByteDecoder.decode(new byte[] {}, 155);
        params.put(net_key, net_id);

        if (adConfig.getAdType() == 9) {
            AdDetail adDetail = adConfig.getAdDetail();
            if (adDetail != null && adDetail.hasPreloadFlag()) {
                String is_preload = StringDecoder.decode(new byte[] {}, 15);
                params.put(is_preload, adDetail.isPreload() ? String.valueOf(1) : String.valueOf(0));
            }
        }

        String request_time = String.valueOf(System.currentTimeMillis() - adConfig.getRequestTime());
        String request_time_key = ByteDecoder.decode(new byte[] {}, 150);
        params.put(request_time_key, request_time);

        String load_time = String.valueOf(System.currentTimeMillis() - parseLeadingLong(adConfig.getRequestTag()));
        String load_time_key = StringDecoder.decode(new byte[] {}, 165);
        params.put(load_time_key, load_time);
        AdConfig2 config = adConfig.getExtendedConfig();
        PostInfo postInfo = adConfig.getPostInfo();
        if (config != null && postInfo != null) {
            String buy_jump_position = String.valueOf(config.getJumpPosition());

            String buy_jump_position_key = StringDecoder.decode(new byte[] {}, 210);
            params.put(buy_jump_position_key, buy_jump_position);

            String buy_jump_ratio = String.valueOf(config.getJumpRatio());
            String buy_jump_ratio_key = StringDecoder.decode(new byte[] {}, 46);
            params.put(buy_jump_ratio_key, buy_jump_ratio);

            String status_installed = String.valueOf(PackageStateManager.getInstance().getInstallState(postInfo.getPackageName()));
            String status_installed_key = ByteDecoder.decode(new byte[] {}, 144);
            params.put(status_installed_key, status_installed);

        }
        if (postInfo != null) {
            String status_running = String.valueOf(AppStatusManager.getInstance().getRunState(postInfo.getPackageName()));
            String status_running_key = ByteDecoder.decode(new byte[] {}, 117);
            params.put(status_running_key, status_running);
        }
        if (config != null) {
            String time_out_key = ByteDecoder.decode(new byte[] {}, 222);
            long show_time;
            if (adConfig.isShown()) {
                show_time = System.currentTimeMillis() - adConfig.getShowTime();
            } else {
                show_time = config.getShowDuration();
            }
            String show_time_str = String.valueOf(show_time);
            params.put(time_out_key, show_time_str);
            String num_refresh = String.valueOf(config.getRefreshCount());
            String num_refresh_key = ByteDecoder.decode(new byte[] {}, 110);
            params.put(num_refresh_key, num_refresh);
            String num_show = String.valueOf(config.getShowCount());
            String num_show_key = ByteDecoder.decode(new byte[] {}, 153);
            params.put(num_show_key, num_show);
        }
        if (postInfo != null && adConfig.needsNotificationCheck()) {
            boolean notification = CommonHelper.isNotificationEnabled(GalbeTecHelper.from().getContext(), postInfo.getPackageName());
            params.put(ByteDecoder.decode(new byte[] {}, 195), notification ? ByteDecoder.decode(new byte[] {}, 81) : ByteDecoder.decode(new byte[] {}, 62));
        }
        AdViewUtils.putAdInfo(adConfig, params);
        AdUtils.fillExtraParams(adConfig, params);
        IdentifierHelper.fillIdParams(params);
        SmallCardAd.putAdMeta(adConfig, params);
        if (traceType != -1) {
            String ads_token = String.valueOf(traceType);
            String ads_token_key = ByteDecoder.decode(new byte[] {}, 191);
            params.put(ads_token_key, ads_token);
        }

        if (!TextUtils.isEmpty(fillTraceId)) {
            info = "";
            BaseAdInfo primaryAdInfo = adConfig.getPrimaryAdInfo();
            if (primaryAdInfo != null && primaryAdInfo.isValid()) {
                info = ByteDecoder.decode(new byte[] {}, 191);
            }
            secondaryAdInfo = adConfig.getSecondaryAdInfo();
            if (secondaryAdInfo != null && secondaryAdInfo.isValid()) {
                if (TextUtils.isEmpty(info)) {
                    info = ByteDecoder.decode(new byte[] {}, 242);
                } else {
                    info = info + StringDecoder.decode(new byte[] {}, 54);
                }
            }
            String request_id_key = ByteDecoder.decode(new byte[] {}, 55);
            params.put(request_id_key, info);
        }
        if (netType != -1) {
            String batch_num = String.valueOf(netType);
            String batch_num_key = StringDecoder.decode(new byte[] {}, 55);
            params.put(batch_num_key, batch_num);
        }
        String render_type = String.valueOf(AdUtils2.mapType(unionType));
        String render_type_key = StringDecoder.decode(new byte[] {}, 140);
        params.put(render_type_key, render_type);
        String third_paid_ad = adConfig.isThirdPartyAd() ? StringDecoder.decode(new byte[] {}, 180) : ByteDecoder.decode(new byte[] {}, 212);
        params.put(ByteDecoder.decode(new byte[] {}, 207), third_paid_ad);
        String unicodeEvent = StringDecoder.decode(new byte[] {}, 216);
        AdShowUtils.fillReport(unicodeEvent, params, adConfig);
        ErrorInfoUtils.putStatusCode(adConfig, params);

        sendReport(adConfig.getRequestTag(), adConfig.getReportSource(), requestId, null, params);
    }

    public static void buildReportParams(AdConfig adConfig, BaseAdInfo baseAdInfo, String requestId, int adType, int traceType) {
        if (adConfig == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        String uuid = ByteDecoder.decode(new byte[] {}, 140);
        params.put(StringDecoder.decode(new byte[] {}, 230), uuid);
        String ad_location_id = adConfig.getPositionId();
        params.put(ByteDecoder.decode(new byte[] {}, 178), ad_location_id);

        String app_id = adConfig.getAppId();
        params.put(ByteDecoder.decode(new byte[] {}, 200), app_id);

        String app_name = adConfig.getAppName();
        params.put(ByteDecoder.decode(new byte[] {}, 61), app_name);

        String type_str = String.valueOf(adType);
        String type = StringDecoder.decode(new byte[] {}, 120);
        params.put(type, type_str);

        String sequence = String.valueOf(traceType);
        String sequence_key = StringDecoder.decode(new byte[] {}, 162);
        params.put(sequence_key, sequence);

        AdDetail adDetail = adConfig.getAdDetail();
        if (adDetail != null) {
            String detail_id_str = adDetail.getDetailId();
            String detail_id = StringDecoder.decode(new byte[] {}, 22);
            params.put(detail_id, detail_id_str);
        } else {
            if (adConfig.getPushInfo() != null) {
                String push_id_str = adConfig.getPushInfo().getPushId();
                String push_id = StringDecoder.decode(new byte[] {}, 169);
                params.put(push_id, push_id_str);
            }
        }

        if (traceType == 3) {
            if (baseAdInfo != null && !TextUtils.isEmpty(baseAdInfo.getInfo())) {
                String app_head = baseAdInfo.getInfo();
                params.put(StringDecoder.decode(new byte[] {}, 163), app_head);
            }
        }

        String timeout_str = String.valueOf(adConfig.getTimeout());
        String timeout = ByteDecoder.decode(new byte[] {}, 4);
        params.put(timeout, timeout_str);
        String priority = String.valueOf(adConfig.getPriorityInfo() == null ? -1 : adConfig.getPriorityInfo().getPriority());
        String priority_key = ByteDecoder.decode(new byte[] {}, 97);
        params.put(priority_key, priority);

        if (adConfig.getUnifiedInfo() != null) {
            String unifiedRequestId = adConfig.getUnifiedInfo().getUnifiedRequestId();
            String unifiedRequestId_str = StringDecoder.decode(new byte[] {}, 53);
            params.put(unifiedRequestId_str, unifiedRequestId);
        } else {
            if (adConfig.getRequestInfo() != null) {
                String ad_request_id = adConfig.getRequestInfo().getAdRequestId();
                String adRequestId = StringDecoder.decode(new byte[] {}, 117);
                params.put(adRequestId, ad_request_id);
            }
        }


        sendReport(adConfig.getRequestTag(), adConfig.getReportSource(), requestId, null, params);
    }

    public static void buildInteractionReportParams(AdConfig adConfig, AdPolicy adPolicy, int buttonNumber) {
        if (adConfig == null || adPolicy == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        String uuid = StringDecoder.decode(new byte[] {}, 81);
        params.put(ByteDecoder.decode(new byte[] {}, 190), uuid);
        String ad_location_id = adConfig.getPositionId();
        String ad_location_id_str = StringDecoder.decode(new byte[] {}, 83);
        params.put(ad_location_id_str, ad_location_id);

        String app_name = adConfig.getAppName();
        params.put(ByteDecoder.decode(new byte[] {}, 211), app_name);

        String app_id = adConfig.getAppId();
        params.put(ByteDecoder.decode(new byte[] {}, 192), app_id);

        String priority = String.valueOf(adConfig.getPriorityInfo() == null ? -1 : adConfig.getPriorityInfo().getPriority());
        String priority_key = ByteDecoder.decode(new byte[] {}, 55);
        params.put(priority_key, priority);

        if (adConfig.getUnifiedInfo() != null) {
            String unifiedRequestId = adConfig.getUnifiedInfo().getUnifiedRequestId();
            String unifiedRequestId_str = StringDecoder.decode(new byte[] {}, 52);
            params.put(unifiedRequestId_str, unifiedRequestId);
        } else {
            if (adConfig.getRequestInfo() != null) {
                String ad_request_id = adConfig.getRequestInfo().getAdRequestId();
                String adRequestId = StringDecoder.decode(new byte[] {}, 182);
                params.put(adRequestId, ad_request_id);
            }
        }

        String timeout_str = String.valueOf(adConfig.getTimeout());
        String timeout = StringDecoder.decode(new byte[] {}, 194);
        params.put(timeout, timeout_str);

        if (adPolicy.getButtonType() == 1 || adPolicy.getButtonType() == 2) {
            String buttonType = StringDecoder.decode(new byte[] {}, 172);
            String button = StringDecoder.decode(new byte[] {}, 104);
            params.put(buttonType, button);
        } else if (adPolicy.getButtonType() == 3 || adPolicy.getButtonType() == 4) {
            String buttonType = StringDecoder.decode(new byte[] {}, 32);
            String button = StringDecoder.decode(new byte[] {}, 19);
            params.put(buttonType, button);
        } else if (adPolicy.getButtonType() == 5 || adPolicy.getButtonType() == 6) {
            String buttonType = StringDecoder.decode(new byte[] {}, 22);
            String button = StringDecoder.decode(new byte[] {}, 32);
            params.put(buttonType, button);
        }
        String button_name_text = adPolicy.getButtonName();
        String button_name = StringDecoder.decode(new byte[] {}, 163);
        params.put(button_name, button_name_text);

        String button_number_text = String.valueOf(buttonNumber);
        String button_number = StringDecoder.decode(new byte[] {}, 238);
        params.put(button_number, button_number_text);
        params.put(StringDecoder.decode(new byte[] {}, 6), StringDecoder.decode(new byte[] {}, 134));

        String adAction_key = ByteDecoder.decode(new byte[] {}, 168);
        params.put(adAction_key, String.valueOf(adPolicy.getAction()));


        sendReport(adConfig.getRequestTag(), adConfig.getReportSource(), "", null, params);

    }



}
