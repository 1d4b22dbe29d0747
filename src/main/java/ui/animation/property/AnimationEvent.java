package ui.animation.property;

/**
 * What a caller of NativeAdView.callWidget hears about the state it started.
 */
public interface AnimationEvent extends StateAnimationListener {
}
