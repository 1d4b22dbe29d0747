/*
 * Returns an id kept in preferences, chosen by the age in seconds of its stored time. With no id,
 * or past the cache duration, a new one is made and saved. Past only the refresh interval, the
 * timestamp is renewed and the id kept. Otherwise the id is returned as is.
 */
package com.vivo.ad.ids;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import stringcodec.runtime.core.text.decode.StringDecoder;
import stringcodec.runtime.core.text.decode.ByteDecoder;

public class CachedIdProvider {
    /**
     * The class-level lock makes concurrent callers run the age check and any refresh one at a
     * time.
     */
    public static synchronized String getOrRefreshId(Context ctx, SharedPreferences prefs) {
        IdCacheStore store = IdCacheStore.fromPreferences(ctx, prefs);
        long curTime = System.currentTimeMillis();

        String cachedId = store.getStoredId();
        long storedTime = store.getStoredTime();
        // Age in whole seconds; abs makes a stored time ahead of the clock count by its distance
        // too, e.g. stored 1,000,000 ms and now 1,030,000 ms give 30.
        long timeDiff = Math.abs(curTime - storedTime) / 1000L;

        if (TextUtils.isEmpty(cachedId) || timeDiff > store.getCacheDuration()) {
            String newId = RemoteIdFetcher.startFetch(ctx, store, curTime);
            if (DebugLog.enabled) {
                String msg = StringDecoder.decode(new byte[0], 92) + newId + ByteDecoder.decode(new byte[0], 188)
                        + storedTime + ByteDecoder.decode(new byte[0], 206) + store.getCacheDuration();
                DebugLog.logInfo(StringDecoder.decode(new byte[0], 128), msg);
            }
            return newId;
        }

        // With the default intervals, an age of 20000 s lands here: it is above 14400 but not
        // above 28800.
        if (timeDiff > store.getRefreshInterval()) {
            store.setTimestamp(curTime);
            if (DebugLog.enabled) {
                String msg = StringDecoder.decode(new byte[0], 244) + cachedId + ByteDecoder.decode(new byte[0], 183)
                        + storedTime + StringDecoder.decode(new byte[0], 204) + store.getRefreshInterval();
                DebugLog.logInfo(StringDecoder.decode(new byte[0], 70), msg);
            }
            return cachedId;
        }

        if (DebugLog.enabled) {
            String msg = StringDecoder.decode(new byte[0], 80) + cachedId + StringDecoder.decode(new byte[0], 159)
                    + storedTime + StringDecoder.decode(new byte[0], 151) + store.getRefreshInterval();
            DebugLog.logInfo(StringDecoder.decode(new byte[0], 132), msg);
        }

        return cachedId;
    }
}
