/*
 * Requests and abandons audio focus through AudioManager, using one shared flag so that repeated
 * requests or releases do nothing until the opposite call is made.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.media.AudioManager;

import java.util.concurrent.atomic.AtomicBoolean;

import obfuscation.strings.runtime.codec.decoder.StringDecoder;
import obfuscation.strings.runtime.codec.decoder.ByteDecoder;

public class AudioFocusHelper {
    private static volatile AtomicBoolean focusRequested = new AtomicBoolean(false);

    public static void releaseAudioFocus(Context context) {
        if (!focusRequested.get() || context == null) {
            return;
        }
        try {
            // The flag flips before the system call and is restored if the call throws, so a
            // failed release can be retried.
            focusRequested.set(false);
            ((AudioManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 126))).abandonAudioFocus(null);
        } catch (Exception unused) {
            focusRequested.set(true);
        }
    }

    public static void requestAudioFocus2(Context context) {
        if (focusRequested.get() || context == null) {
            return;
        }
        try {
            // Same order as release: the flag is set first and rolled back if the request throws.
            focusRequested.set(true);
            ((AudioManager) context.getSystemService(ByteDecoder.decode(new byte[]{}, 168))).requestAudioFocus(null, 3, 2);
        } catch (Exception unused) {
            focusRequested.set(false);
        }
    }
}
