package com.vivo.mobilead.model.constant;

/**
 * The click types a click model carries (AdModel.setClickType); they count as ClickConfig's ids do.
 */
public final class ClickType {
    /** A plain click on the ad. */
    public static final int DEFAULT = 0;

    private ClickType() {
    }
}
