package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.NetworkStateManager;

/**
 * The host's video policy for native ads (AdParams.getVideoPolicy): 0 plays by itself only on network
 * type 100 (Wi-Fi), 1 always plays by itself, any other value waits for a tap.
 */
public class NativeAdManager {
    private static final NativeAdManager INSTANCE = new NativeAdManager();

    private volatile int videoPolicy;

    public static NativeAdManager getInstance() {
        return INSTANCE;
    }

    public void setVideoPolicy(int videoPolicy) {
        this.videoPolicy = videoPolicy;
    }

    public boolean canAutoPlay() {
        return videoPolicy == 1
                || videoPolicy == 0 && NetworkStateManager.queryNetType(GalbeTecHelper.from().getContext()) == 100;
    }
}
