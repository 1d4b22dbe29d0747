package ad.sdk.core.agent;

/**
 * Ad configuration passed with an AdClickHelper when a session, handler or view binds (read
 * natively).
 */
public class AdConfig {
}
