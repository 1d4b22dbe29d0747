package com.vivo.mobilead.model.click;

/**
 * The click config an ad card hands on with a click on the card itself.
 */
public final class ClickExtras {
    public static final ClickConfig extra = ClickConfig.DEFAULT;
}
