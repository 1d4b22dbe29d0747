package com.vivo.mobilead.model.click;

/**
 * How a click came about (default, click area, slide, …): the constants that click views, dialogs
 * and reports pass along with a click.
 */
public enum ClickConfig {
    DEFAULT,
    DEFAULT_AREA,
    CLICK,
    CLICK_AREA_NATIVE,
    click,
    slide,
    scene,
    subPosId,
    clickType,
    triggerType;

    /** The number a config entry is keyed by: the constant's position. */
    public int getId() {
        return ordinal();
    }
}
