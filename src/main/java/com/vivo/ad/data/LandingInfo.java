package com.vivo.ad.data;

import java.io.Serializable;

/**
 * How an ad item lands: value 1 is a deep link (AbstractAd reports it as such).
 */
public class LandingInfo implements Serializable {
    private final int value;

    public LandingInfo(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
