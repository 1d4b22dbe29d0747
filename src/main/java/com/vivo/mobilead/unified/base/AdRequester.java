package com.vivo.mobilead.unified.base;

import com.vivo.ad.model.AdStats;
import com.vivo.mobilead.model.AdResultModel;
import com.vivo.mobilead.util.AdResponse;
import com.vivo.mobilead.util.AdSelector;
import com.vivo.mobilead.util.thread.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The selection of a multi-source ad load: an AdSelector over the sources of the position's
 * strategy (one AdStats each), told each source's outcome and, once all have answered or its
 * delay has run out, telling the AdCallback the outcome, the source to show or the failure.
 * A source may answer while the load is still starting them: its answer is held until the load
 * has set the callback and the count, and counted on the main thread once the load has returned,
 * so that a selection those answers finish tells the app once.
 */
public class AdRequester extends AdSelector<AdStats> {
    private List<AdResponse> early = new ArrayList<>();

    public AdRequester(HashMap<Integer, AdStats> statsMap, String adSlot, String positionId) {
        super(statsMap, statsMap, adSlot, positionId);
    }

    @Override
    public void onAdResponse(AdResponse response) {
        synchronized (this) {
            if (early != null) {
                early.add(response);
                return;
            }
        }
        super.onAdResponse(response);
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

    /** Sets how many sources answer, then counts those that already did, after the load returns. */
    public void setAdCount(int adCount) {
        setPendingCount(adCount);
        final List<AdResponse> answered;
        synchronized (this) {
            answered = early;
            early = null;
        }
        TaskExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (AdResponse response : answered) {
                    AdRequester.super.onAdResponse(response);
                }
            }
        }, 0);
    }
}
