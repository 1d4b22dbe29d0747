package ad.net.sdk.mediation.core.type;

/**
 * 广告类型
 */
public enum AdType {
    NATIVEEXPRESSAD,
    NATIVEUNIFIEDAD,
    UNIFIED_BANNER,
    UNIFIED_INTERSTITIAL,
    UNIFIED_INTERSTITIAL_FULLSCREEN
}
