package com.vivo.ad.model;

import java.io.Serializable;

/**
 * An ad's delivery plan: the timing it is shown with (the small card closes itself after
 * AdTiming.getShowSeconds()).
 */
public class AdPlan implements Serializable {
    private final AdTiming timing;

    public AdPlan(AdTiming timing) {
        this.timing = timing;
    }

    public AdTiming getTiming() {
        return timing;
    }
}
