package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdStats;
import com.vivo.mobilead.model.AdResultModel;
import com.vivo.mobilead.util.AdSelector;

import java.util.HashMap;

/**
 * The selection of a multi-source ad load: an AdSelector over the sources of the position's
 * strategy (one AdStats each), told each source's outcome and, once all have answered or its
 * delay has run out, telling the AdCallback the outcome, the source to show or the failure.
 */
public class AdRequester extends AdSelector<AdStats> {

    public AdRequester(HashMap<Integer, AdStats> statsMap, String adSlot, String positionId) {
        super(statsMap, statsMap, adSlot, positionId);
    }

    public void setCallback(final AdCallback callback) {
        setCallback(new Callback2() {
            @Override
            public void onSuccess(AdResultModel result) {
                callback.onAdSuccess(result);
            }

            @Override
            public void onFailed(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onWinnerSelected(Integer adId) {
                callback.show(adId);
            }
        });
    }

    public void setAdCount(int adCount) {
        setPendingCount(adCount);
    }
}
