package sdk.ads.core.feature.ad.type;

/**
 * The kind of ad an event that ModuleRegistry dispatches is about.
 */
public class AdType {
}
