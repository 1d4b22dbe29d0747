/*
 * Creates a random numeric id, saves it with the current time and returns it at once, while a
 * background task queries a content provider with that id. The provider replies with a JSON
 * string. Its cache and update times, when positive, are written back through
 * IdCacheStore.setIntervals, so they shape later age checks in CachedIdProvider. Other JSON fields
 * are only logged. Failures are logged and never reach the caller.
 */
package com.vivo.ad.ids;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import stringcodec.runtime.core.text.decode.StringDecoder;
import stringcodec.runtime.core.text.decode.ByteDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteIdFetcher {
    /**
     * Created lazily on the first fetch and reused for every later one.
     */
    private static ExecutorService executor;

    public static String startFetch(Context ctx, IdCacheStore store, long curTimeMs) {
        // Decimal string of a random int's absolute value; it is saved before the background work
        // so the caller has an id even if the fetch fails.
        String newId = Integer.toString(Math.abs(new Random().nextInt()));
        store.saveId(newId, curTimeMs);

        if (executor == null) {
            // Zero core threads and at most one: the first task starts a single worker, later
            // tasks wait in the unbounded queue and run in order, and the worker exits after 3
            // idle seconds.
            executor = new ThreadPoolExecutor(0, 1, 3L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }

        final String idRef = newId;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                RemoteIdFetcher.fetchAndCache(ctx, idRef, store);
            }
        });

        return newId;
    }

    public static void fetchAndCache(Context ctx, String id, IdCacheStore store) {
        doFetch(ctx, id, store);
    }

    // Asks a content provider for the id settings and stores the returned intervals.
    private static void doFetch(Context ctx, String id, IdCacheStore store) {
        // Set only when the provider returned a non-empty string, even if that string then fails
        // to parse; otherwise an extra info message is logged at the end.
        boolean fetched = false;
        try {
            Uri uri = Uri.parse(ByteDecoder.decode(new byte[0], 109));
            Bundle arg = new Bundle();
            arg.putString(ByteDecoder.decode(new byte[0], 199), id);
            Bundle result = ctx.getContentResolver().call(uri, ByteDecoder.decode(new byte[0], 166), (String) null, arg);

            if (result != null) {
                String jsonStr = result.getString(StringDecoder.decode(new byte[0], 144));
                DebugLog.logInfo(StringDecoder.decode(new byte[0], 253), StringDecoder.decode(new byte[0], 251) + jsonStr);

                if (!TextUtils.isEmpty(jsonStr)) {
                    fetched = true;
                    try {
                        JSONObject json = new JSONObject(jsonStr);
                        int code = json.optInt(StringDecoder.decode(new byte[0], 97));
                        String newIdVal = json.optString(ByteDecoder.decode(new byte[0], 96));
                        // A missing field defaults to -1, which setIntervals ignores, leaving that
                        // stored interval unchanged.
                        long cacheTime = json.optLong(StringDecoder.decode(new byte[0], 172), -1L);
                        long updateTime = json.optLong(ByteDecoder.decode(new byte[0], 16), -1L);

                        store.setIntervals(cacheTime, updateTime);
                        DebugLog.logInfo(StringDecoder.decode(new byte[0], 31), ByteDecoder.decode(new byte[0], 230) + code + StringDecoder.decode(new byte[0], 72) + newIdVal + StringDecoder.decode(new byte[0], 29) + cacheTime + ByteDecoder.decode(new byte[0], 19) + updateTime);
                    } catch (JSONException je) {
                        DebugLog.logError(ByteDecoder.decode(new byte[]{-31, -120, -20, -119, -38, -65, -36, -87, -37, -66, -24, -119, -27, -112, -11, -74, -39, -73, -39, -68, -33, -85}, 169), ByteDecoder.decode(new byte[0], 242), je);
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.logError(ByteDecoder.decode(new byte[0], 13), StringDecoder.decode(new byte[0], 78), e);
        }

        if (!fetched) {
            DebugLog.logInfo(ByteDecoder.decode(new byte[0], 26), ByteDecoder.decode(new byte[0], 138));
        }
    }
}
