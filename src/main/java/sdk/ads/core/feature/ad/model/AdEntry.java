package sdk.ads.core.feature.ad.model;

/**
 * The ad a floating web layout shows; handed to the web view it builds.
 */
public class AdEntry {
}
