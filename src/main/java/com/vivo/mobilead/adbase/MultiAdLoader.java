/*
 * Loads ads for one position from several sources at once and shows the chosen one. handleResponse
 * builds one item per source, configures and starts each, and gives the requester the item count
 * and this loader as callback. It then schedules the requester after a configured timeout.
 * onAdSuccess and onError receive the combined outcome. show(id) takes the chosen item out of the
 * map, wires it to the loader's listener, shows it and destroys every item left.
 */
package com.vivo.mobilead.adbase;

import android.content.Context;

import com.vivo.mobilead.dialog.AdResponseListener;
import com.vivo.mobilead.model.AdResultModel;
import com.vivo.mobilead.unified.base.AdCallback;
import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdRequester;
import com.vivo.mobilead.unified.base.AdResponse;
import com.vivo.mobilead.unified.base.BaseAdLoader;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.unified.base.factory.AdItemFactory;
import com.vivo.mobilead.util.AdConfigHelper;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AdUtils2;
import com.vivo.mobilead.util.thread.TaskExecutor;
import com.vivo.mobilead.util.VOpenLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import strings.protect.runtime.decode.core.StringDecoder;
import strings.protect.runtime.decode.core.ByteDecoder;

public class MultiAdLoader extends BaseAdLoader implements AdCallback {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 11);
    /**
     * Keyed by source id. It is replaced on each response, and show removes the shown item from
     * it.
     */
    private HashMap<Integer, AdItem> adMap;
    private AdRequester requester;
    private int requestId;
    private AdItem currentAd;

    public MultiAdLoader(Context context, AdParams adParams, BaseAdListener listener) {
        super(context, adParams, listener);
        requester = new AdRequester(statsMap, adSlot, adParams.getPositionId());
        adMap = new HashMap<Integer, AdItem>();
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.onAdFailed(new VivoAdError(code, msg));
        }
        // On failure every loaded item is destroyed, since none of them will be shown.
        AdUtils2.destroyAll(adMap);
    }

    @Override
    public void onAdSuccess(AdResultModel result) {
        if (result == null) {
            return;
        }
        // Kept so that show can pass it to the item it displays.
        cacheable = result.cacheable;
        AdReportUtil2.reportAdBatch(AdUtils2.getAdTypeName(requestId), result.token, String.valueOf(result.code), result.message, result.adSource, result.cacheable, result.renderType, result.extra, result.materialIds, false);
    }

    @Override
    public void handleResponse(AdResponse response) {
        if (response == null) {
            return;
        }

        // The stats map is what the factory builds items from, so without it the response is
        // dropped.
        if (statsMap == null || statsMap.isEmpty()) {
            return;
        }
        try {
            // Stored so that onAdSuccess can name the ad type in its batch report.
            requestId
                    = response.requestId;
            StringBuilder adIds = new StringBuilder();
            adMap = AdItemFactory.createAdItems(baseContext, adParams, response.requestId, statsMap);
            int validAdCount = 0;
            Iterator<Map.Entry<Integer, AdItem>> adItemMapIterator = adMap.entrySet().iterator();
            while (adItemMapIterator.hasNext()) {
                Map.Entry<Integer, AdItem> adItemMapEntry = adItemMapIterator.next();
                AdItem adItem = adItemMapEntry.getValue();
                // Null entries are skipped: they are not configured, loaded or counted, and their
                // keys stay out of the reported id list.
                if (null != adItem) {
                    adItem.setPositionId(adParams.getPositionId());
                    adItem.setAdSlot(adSlot);
                    adItem.setRequester(requester);
                    adItem.setSelected(false);
                    adItem.load();
                    validAdCount++;
                    adIds.append(adItemMapEntry.getKey()).append(',');
                }
            }
            // The callback and count are set only after every item has started loading. The count
            // covers non-null items only, e.g. a map of three with one null gives 2.
            requester.setCallback(this);
            requester.setAdCount(validAdCount);

            if (adMap.isEmpty()) {
                onError(40212, ByteDecoder.decode(new byte[]{}, 217));
            } else {
                // The requester runs after the timeout looked up for this response. The id string
                // drops its trailing comma, so keys 3 and 7 are reported as 3,7.
                TaskExecutor.postDelayed(requester, AdConfigHelper.getTimeout(response.getTimeoutKey()));
                AdReportUtil2.reportDefault(AdUtils2.getAdTypeName(response.requestId), adIds.substring(0, adIds.length() - 1), adSlot, adParams.getPositionId(), extraInfo);
            }
        } catch (Throwable e) {
            // Any failure while building or loading is logged with its message only.
            VOpenLog.e(TAG, "" + e.getMessage());
        }

    }

    /** The winning item once the load has one (null before). */
    public AdItem getCurrentAd() {
        // Assigned only by show, which stores null when the id is not in the map.
        return currentAd;
    }

    @Override
    public void show(Integer id) {
        if (adMap == null) {
            return;
        }
        // Removing the item before destroyAll keeps the shown ad from being destroyed with the
        // rest. An unknown id leaves currentAd null and still destroys them all.
        currentAd = adMap.remove(id);
        if (currentAd != null) {
            currentAd.setCacheable(cacheable);
            currentAd.setResponseListener((AdResponseListener) null);
            currentAd.setListener(listener);
            currentAd.setStartTime(System.currentTimeMillis());
            currentAd.show();
            AdUtils2.applyTypeValue(currentAd, typeMap);
        }
        AdUtils2.destroyAll(adMap);
    }

}
