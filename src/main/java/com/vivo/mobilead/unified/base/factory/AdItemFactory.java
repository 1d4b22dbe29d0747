package com.vivo.mobilead.unified.base.factory;

import android.content.Context;

import com.vivo.ad.model.AdStats;
import com.vivo.mobilead.config.AdConstants;
import com.vivo.mobilead.kuaishou.ExpressNativeAd;
import com.vivo.mobilead.kuaishou.KsFeedExpressAd;
import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.nativead.ExpressAdItem;
import com.vivo.mobilead.unified.vnative.PrimaryNativeAdWrapper;
import com.vivo.mobilead.unified.vnative.QuaternaryNativeAdWrapper;
import com.vivo.mobilead.unified.vnative.SecondaryNativeAdWrapper;
import com.vivo.mobilead.unified.vnative.TertiaryNativeAdWrapper;
import com.vivo.mobilead.util.AdUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the ad items of a multi-source load: one per source of the strategy whose type has a
 * wrapper, keyed by the source type, each for the position the source names (its AdStats content).
 * A native ad (type 5) of the Pangle or Kuaishou source is that SDK's express ad.
 */
public class AdItemFactory {

    public static HashMap<Integer, AdItem> createAdItems(Context context, AdParams adParams, int adType,
                                                         HashMap<Integer, AdStats> statsMap) {
        HashMap<Integer, AdItem> items = new HashMap<>();
        if (statsMap == null) {
            return items;
        }
        for (Map.Entry<Integer, AdStats> entry : statsMap.entrySet()) {
            AdParams params = AdUtils2.cloneAdParams(adParams, entry.getValue().content);
            AdItem item = create(entry.getKey(), context, params == null ? adParams : params, adType);
            if (item != null) {
                item.setSourceId(entry.getKey());
                items.put(entry.getKey(), item);
            }
        }
        return items;
    }

    private static AdItem create(int sourceType, Context context, AdParams adParams, int adType) {
        if (adType == 5 && sourceType == AdConstants.TT_SOURCE) {
            return new ExpressAdItem(context, adParams, adType, new ExpressNativeAd(context, adParams));
        } else if (adType == 5 && sourceType == AdConstants.AdFlow.CONFIGS_AD_FLOW_POSITION) {
            return new ExpressAdItem(context, adParams, adType, new KsFeedExpressAd(context, adParams));
        } else if (sourceType == AdConstants.PRIMARY_NATIVE) {
            return new PrimaryNativeAdWrapper(context, adParams, adType);
        } else if (sourceType == AdConstants.SECONDARY_NATIVE) {
            return new SecondaryNativeAdWrapper(context, adParams, adType);
        } else if (sourceType == AdConstants.TERTIARY_NATIVE) {
            return new TertiaryNativeAdWrapper(context, adParams, adType);
        } else if (sourceType == AdConstants.QUATERNARY_NATIVE) {
            return new QuaternaryNativeAdWrapper(context, adParams, adType);
        }
        return null;
    }
}
