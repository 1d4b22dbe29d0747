package app.ads.sdk.client.core.callback;

/**
 * Base of the ad event sources.
 */
public interface ElevationState {
}
