package com.vivo.mobilead.config;

/**
 * The SDK's fixed numbers in one place: versions and SDK type sent with reports, report
 * type/flag/scene values, the mediation source of the Toutiao (Pangle) ads, the type keys of the
 * four native-ad wrappers, and the nested groups the callers name (the Kuaishou source, channel,
 * display duration, config status, ad type). The callers only pass these on (String.valueOf into
 * report maps, setSource/setChannelId, map keys, comparisons); the numbers are not in the tree and
 * the ones here stand for them.
 */
public class AdConstants {
    /** SDK version code reported with events. */
    public static final int VERSION = 5100;
    public static final int currentVersion = VERSION;
    public static final int sdkVersion = VERSION;
    public static final int code = VERSION;
    /** SDK type reported with events. */
    public static final int sdkType = 1;
    public static final int value = 1;

    public static final Integer REPORT_TYPE = 1;
    public static final int REPORT_VALUE = 1;
    public static final int REPORT_FLAG = 1;
    public static final int REPORT_SCENE = 1;
    public static final Integer DEFAULT_STATUS = 0;

    /** Mediation source id of the Toutiao (Pangle) SDK. */
    public static final Integer TT_SOURCE = 2;
    /** Id of the primary (vivo) ad in a mediated selection. */
    public static final Integer PRIMARY_ID = 1;

    /** Type keys of the four native-ad wrappers. */
    public static final Integer PRIMARY_NATIVE = 1;
    public static final Integer SECONDARY_NATIVE = 2;
    public static final Integer TERTIARY_NATIVE = 3;
    public static final Integer QUATERNARY_NATIVE = 4;

    public static class AdFlow {
        /** Mediation source id of the Kuaishou SDK, whose feed ads answer under it. */
        public static final int CONFIGS_AD_FLOW_POSITION = 4;
    }

    public static class Channel {
        public static final Integer channelId = 1;
    }

    public static class Duration {
        /** Display time of a full-screen ad when its config gives none, in seconds. */
        public static final int DEFAULT = 5;
    }

    public static class AdStatus {
        /** Config status under which no ad type or strategy applies. */
        public static final int DISABLED = 0;
    }

    public static class AdType {
        /** The ad type taken when no strategy was drawn. */
        public static final int DEFAULT_TYPE = 1;
    }
}
