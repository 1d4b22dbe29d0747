package ads.agent;

/**
 * Configuration handed to the ad SDK at init and to an AdBinder when it binds (read natively).
 */
public class NativeConfig {
}
