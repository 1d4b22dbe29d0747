/*
 * Reads five integer extras from the current sticky broadcast for a decoded action and returns
 * them under decoded keys. With no context in ContextHolder, no sticky intent for that action, or
 * any exception, the map comes back empty.
 */
package com.vivo.mobilead.antifraud.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

import com.vivo.mobilead.antifraud.crashreport.ContextHolder;
import encrypted.strings.core.decoder.impl.StringDecoder;
import encrypted.strings.core.decoder.impl.StringDecrypter;

public final class StickyIntentInfo
{
    public static Map<String, Integer> readStickyExtras() {
        Map<String, Integer> result = new HashMap<String, Integer>();
        final Context context = ContextHolder.context;
        if (context == null) {
            return result;
        }
        try {
            // a null receiver only returns the current sticky intent
            final Intent registerReceiver = context.registerReceiver(null, new IntentFilter(StringDecoder.decode(new byte[0], 224)));
            if (registerReceiver == null) {
                return result;
            }
            // An extra that is absent reads as 0, except the third, which falls back to 100.
            final int intExtra = registerReceiver.getIntExtra(StringDecrypter.decode(new byte[0], 186), 0);
            final int intExtra2 = registerReceiver.getIntExtra(StringDecrypter.decode(new byte[0], 175), 0);
            final int intExtra3 = registerReceiver.getIntExtra(StringDecoder.decode(new byte[0], 77), 100);
            final int intExtra4 = registerReceiver.getIntExtra(StringDecrypter.decode(new byte[0], 165), 0);
            final int intExtra5 = registerReceiver.getIntExtra(StringDecrypter.decode(new byte[0], 134), 0);
            // Results are stored under their own decoded keys rather than the extra names, in the
            // same order as the reads above.
            result.put(StringDecrypter.decode(new byte[0], 109), intExtra);
            result.put(StringDecrypter.decode(new byte[0], 16), intExtra2);
            result.put(StringDecrypter.decode(new byte[0], 194), intExtra3);
            result.put(StringDecoder.decode(new byte[0], 25), intExtra4);
            result.put(StringDecoder.decode(new byte[0], 21), intExtra5);
        }
        catch (Exception ex) {}
        return result;
    }
}
