package com.vivo.mobilead.model.report;

/**
 * The ad events a report is sent for.
 */
public enum ReportEvents {
    SHOW,
    EXPOSE,
    EXPOSURE,
    CLICK,
    VIDEO_PLAY,
    JS_TRACK,
    TRACKING,
    EXTRA_REPORT,
    TYPE_FIRST,
    TYPE_SECOND,
    showEvent;

    /** The code a track item names this event by: its place in this list. */
    public int getValue() {
        return ordinal();
    }
}
