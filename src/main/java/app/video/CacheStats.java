package app.video;

import java.util.concurrent.ConcurrentHashMap;

import app.ads.sdk.client.core.entry.AdEntry;

/**
 * Counts, per ad, the errors its video gave after it had already played to the end.
 */
public class CacheStats {

    private static final ConcurrentHashMap<String, Integer> COUNTS = new ConcurrentHashMap<>();

    public static void record(AdEntry entry) {
        COUNTS.merge(String.valueOf(entry.getAdId()), 1, Integer::sum);
    }

    public static int count(AdEntry entry) {
        Integer count = COUNTS.get(String.valueOf(entry.getAdId()));
        return count == null ? 0 : count;
    }
}
