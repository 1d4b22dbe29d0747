package ads.callback;

/**
 * Common type of the ad event listeners.
 */
public interface AdBaseListener {
}
