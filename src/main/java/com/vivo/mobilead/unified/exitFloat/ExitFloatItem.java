package com.vivo.mobilead.unified.exitFloat;

import com.vivo.ad.model.AdConfig;

/**
 * One ad of the exit-float ad position; the reports of the position list each item's ad.
 */
public class ExitFloatItem {
    private AdConfig adConfig;

    public AdConfig getAdConfig() {
        return adConfig;
    }
}
