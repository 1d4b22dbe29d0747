package com.vivo.mobilead.model;

/**
 * Report-side constants shared by the ad utilities.
 */
public class ReportInfo {
    /**
     * Prefix a reported label value may carry before it is compared with the ad's own label
     * (AdUtils.matchesAppInfo strips it). The prefix text is not in the tree: empty here, so the
     * label is compared as it comes.
     */
    public static final String VALUE_PREFIX = "";
}
