/*
 * Writes one debug log line describing an ad configuration, in two variants that differ only in
 * the tag and the text joined between fields. Each method returns at once on a null config, joins
 * cache key, ad id, style, title and ad type in that order, and swallows anything thrown while
 * building or logging the message, so the caller never sees a failure from it.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdConfig;

import stringguard.core.codec.runtime.decode.StringDecoder;
import stringguard.core.codec.runtime.decode.ByteDecoder;

public class AdLogger {

    public static void logAdDetails(AdConfig adConfig) {
        if (null == adConfig) return;

        // The tag is computed before the try block, so an exception thrown here is not swallowed
        // by the catch below.
        String tag = ByteDecoder.decode(new byte[]{}, 19);
        try {
            VADLog.d(tag,
                    StringDecoder.decode(new byte[]{}, 20) +
                    adConfig.getCacheKey() +
                    ByteDecoder.decode(new byte[]{}, 55) + adConfig.getAdId() +
                    StringDecoder.decode(new byte[]{}, 142) + adConfig.getStyle() +
                    StringDecoder.decode(new byte[]{}, 75) + adConfig.getTitle() +
                    ByteDecoder.decode(new byte[]{}, 206) + adConfig.getAdType());

        } catch (Throwable e) {

        }
    }

    public static void logAdSummary(AdConfig adConfig) {
        if (null == adConfig) return;

        // Same field order and null handling as logAdDetails; only the tag and the joining text
        // differ.
        String tag = ByteDecoder.decode(new byte[]{}, 190);
        try {
            VADLog.d(tag,
                    ByteDecoder.decode(new byte[]{}, 178) +
                    adConfig.getCacheKey() +
                    ByteDecoder.decode(new byte[]{}, 159) +
                    adConfig.getAdId() +
                    StringDecoder.decode(new byte[]{}, 183) +
                    adConfig.getStyle() +
                    ByteDecoder.decode(new byte[]{}, 9) +
                    adConfig.getTitle() +
                    ByteDecoder.decode(new byte[]{}, 67) +
                    adConfig.getAdType());
        } catch (Throwable e) {

        }
    }
}
