package com.vivo.mobilead.unified.base;

import android.content.Context;

import com.vivo.ad.model.AdStats;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;
import com.vivo.mobilead.util.AdConfigHelper;
import com.vivo.mobilead.util.DigestIdUtil;

import java.util.HashMap;

/**
 * The state a multi-source ad load starts from: the media's context, params and listener, the
 * position's strategy (the ad sources to ask, AdConfigHelper.getStrategies), the names of the
 * source types, and the token of the load (its ad slot).
 */
public abstract class BaseAdLoader {
    protected final Context baseContext;
    protected final AdParams adParams;
    protected BaseAdListener listener;
    protected final HashMap<Integer, AdStats> statsMap;
    protected final HashMap<Integer, String> typeMap;
    protected final String adSlot;
    protected boolean cacheable;
    protected String extraInfo;

    public BaseAdLoader(Context context, AdParams adParams, BaseAdListener listener) {
        this.baseContext = context;
        this.adParams = adParams;
        this.listener = listener;
        this.statsMap = AdConfigHelper.getStrategies(adParams.getPositionId());
        this.typeMap = AdConfigHelper.getAdTypeNames();
        this.adSlot = DigestIdUtil.generateTimestampId();
    }
}
