package app.platform.engine.sdk.cache;

/**
 * The SDK's environment: names the source its configuration is read from.
 */
public class SdkEnvironment {
    private static final SdkEnvironment INSTANCE = new SdkEnvironment();

    private String configSource;

    public static SdkEnvironment getInstance() {
        return INSTANCE;
    }

    public String getConfigSource() {
        return configSource;
    }
}
