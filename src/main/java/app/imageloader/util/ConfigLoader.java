package app.imageloader.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuration store for one source; each source has one loader.
 */
public class ConfigLoader {
    private static final Map<String, ConfigLoader> LOADERS = new HashMap<>();

    public final String source;

    private ConfigLoader(String source) {
        this.source = source;
    }

    public static synchronized ConfigLoader getInstance(String source) {
        ConfigLoader loader = LOADERS.get(source);
        if (loader == null) {
            loader = new ConfigLoader(source);
            LOADERS.put(source, loader);
        }
        return loader;
    }
}
