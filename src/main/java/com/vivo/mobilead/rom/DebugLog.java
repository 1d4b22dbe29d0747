/*
 * Sends debug lines to VADLog only while the static enabled flag is true, and turns a null message
 * into a fixed placeholder first.
 */
package com.vivo.mobilead.rom;

import com.vivo.mobilead.util.VADLog;

import obfuscation.strings.runtime.codec.decoder.ByteDecoder;
import obfuscation.strings.runtime.codec.decoder.StringDecoder;

public final class DebugLog {

    private static boolean enabled = false;

    public static void log(Object msg) {
        if (enabled) {
            msg = (msg == null ? StringDecoder.decode(new byte[]{}, 73) : msg.toString());
            VADLog.d(ByteDecoder.decode(new byte[]{}, 9), msg.toString());
        }
    }
}
