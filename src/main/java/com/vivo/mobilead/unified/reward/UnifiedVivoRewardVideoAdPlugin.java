package com.vivo.mobilead.unified.reward;

import android.content.Context;

import com.vivo.mobilead.unified.base.AdParams;

/**
 * The entry the host glue builds for a RewardVideoAd when no plugin serves it (a plugin exports a
 * class of the same shape, loaded by name): the SDK's own {@link UnifiedVivoRewardVideoAd}.
 */
public class UnifiedVivoRewardVideoAdPlugin extends UnifiedVivoRewardVideoAd {
    public UnifiedVivoRewardVideoAdPlugin(Context context, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        super(context, adParams, listener);
    }
}
