package ad.view;

/**
 * The ad data a NativeAdInfo.PlayerListener registers its interaction views for.
 */
public class NativeAdData {
}
