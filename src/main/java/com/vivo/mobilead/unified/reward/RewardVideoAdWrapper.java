package com.vivo.mobilead.unified.reward;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.UnifiedAdWrapper;

/**
 * The reward video ad of one source in the unified SDK's ad selection.
 */
public abstract class RewardVideoAdWrapper extends UnifiedAdWrapper {
    public RewardVideoAdWrapper(Context context, AdParams adParams) {
        super(context, adParams);
    }
}
