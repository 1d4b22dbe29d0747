/*
 * Gives qualifying ad configs a random id as their subtitle. generateId returns a random UUID
 * string with a substring from StringDecoder removed. In fillAdIds, an ad whose control info has a
 * non-zero splash delay or minimum interval gets a new id even if it already has a subtitle.
 * Otherwise an ad with an empty subtitle gets an id if its view type is 3, 4 or 5, or if its max
 * show count is 1. An ad without control info is left untouched.
 */
package com.vivo.mobilead.util.message;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;

import java.util.List;
import java.util.UUID;

import strings.protect.runtime.text.decoder.StringDecoder;

public class IdUtil {

    public static String generateId() {
        return UUID.randomUUID().toString().replace(StringDecoder.decode(new byte[]{}, 204), "");
    }


    public static void fillAdIds(AdConfig ad) {
        if (ad == null || ad.getControlInfo() == null) {
            return;
        }
        AdConfig2 controlInfo = ad.getControlInfo();
        int splashDelay = controlInfo.getSplashDelay();
        int minInterval = controlInfo.getMinInterval();

        // This step overwrites an existing subtitle. The later steps only fill an empty one.
        if((splashDelay != 0 || minInterval != 0)){
            ad.setSubtitle(generateId());
        }

        if (TextUtils.isEmpty(ad.getSubtitle())) {
            int viewType = ad.getViewType();
            if (viewType == 3 || viewType == 4 || viewType == 5) {
                ad.setSubtitle(generateId());
            }
        }

        if (TextUtils.isEmpty(ad.getSubtitle())) {
            int maxShowTimes = controlInfo.getMaxShowTimes();
            if(maxShowTimes == 1){
                ad.setSubtitle(generateId());
            }
        }
    }

    public static void fillAllAdIds(List<AdConfig> adList) {
        if(adList == null|| adList.isEmpty()){
            return;
        }
        // Null entries are skipped by the null check in fillAdIds.
        for (AdConfig ad : adList) {
            fillAdIds(ad);
        }
    }
}
