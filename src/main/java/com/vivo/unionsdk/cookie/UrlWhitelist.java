/*
 * Decides whether a URL's host falls under a fixed set of allowed suffixes. isWhitelistedUrl
 * checks the URL's prefix, then matchesHost requires a further prefix, replaces characters that
 * java.net.URI does not accept unescaped with mapped text, parses the URL and compares its host
 * against each suffix. The replacement table is filled once when the class loads and only read
 * afterwards, and any parse failure makes isWhitelistedUrl return false.
 */
package com.vivo.unionsdk.cookie;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import stringguard.runtime.core.codec.impl.StringDecoder;
import stringguard.runtime.core.codec.impl.ByteDecoder;

public final class UrlWhitelist {
    private static final HashMap<Character, String> charReplacements = new HashMap<>();

    static {
        charReplacements.put('|', StringDecoder.decode(new byte[]{}, 131));
        charReplacements.put('>', ByteDecoder.decode(new byte[]{}, 247));
        charReplacements.put('<', ByteDecoder.decode(new byte[]{}, 34));
        charReplacements.put('%', ByteDecoder.decode(new byte[]{}, 95));
        charReplacements.put('{', ByteDecoder.decode(new byte[]{}, 5));
        charReplacements.put('}', ByteDecoder.decode(new byte[]{}, 183));
        charReplacements.put('^', StringDecoder.decode(new byte[]{}, 230));
        charReplacements.put('`', StringDecoder.decode(new byte[]{}, 168));
        charReplacements.put(' ', StringDecoder.decode(new byte[]{}, 211));
        charReplacements.put('\"', StringDecoder.decode(new byte[]{}, 151));
    }

    /**
     * Returns false without a match on the expected prefix or with an empty host; parse errors
     * propagate as URISyntaxException. The host and any suffix lacking a fixed leading string both
     * get one prepended before the endsWith test.
     */
    public static boolean matchesHost(String url, ArrayList<String> suffixes) throws URISyntaxException {
        if (!url.startsWith(ByteDecoder.decode(new byte[]{}, 155))) {
            return false;
        }
        URI uri = new URI(decodeChars(url));
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String host2 = StringDecoder.decode(new byte[]{}, 150) + host;
        Iterator<String> it = suffixes.iterator();
        while (it.hasNext()) {
            String suffix = it.next();
            if (!suffix.startsWith(StringDecoder.decode(new byte[]{}, 196))) {
                suffix = StringDecoder.decode(new byte[]{}, 96) + suffix;
            }
            // Suffixes shorter than two characters never match, even when the host ends with them.
            if (host2.endsWith(suffix) && suffix.length() >= 2) {
                return true;
            }
        }
        return false;
    }

    // Swaps every character found in charReplacements for its mapped text before URI parsing
    private static String decodeChars(String url) {
        // Characters absent from charReplacements are copied unchanged; "a b" becomes "a", then
        // the text mapped for the space, then "b".
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char current = url.charAt(i);
            if (charReplacements.containsKey(Character.valueOf(current))) {
                result.append(charReplacements.get(Character.valueOf(current)));
            } else {
                result.append(current);
            }
        }
        return result.toString();
    }

    /**
     * Null or empty URLs, URLs starting with neither accepted prefix, and any exception from
     * matchesHost all give false, so a malformed URL is never accepted.
     */
    public static boolean isWhitelistedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.startsWith(ByteDecoder.decode(new byte[]{}, 192)) && !url.startsWith(ByteDecoder.decode(new byte[]{}, 113))) {
            return false;
        }
        // The two allowed suffixes are rebuilt on each call and passed to matchesHost, which adds
        // any missing leading string.
        ArrayList<String> suffixes = new ArrayList<>();
        suffixes.add(StringDecoder.decode(new byte[]{}, 203));
        suffixes.add(StringDecoder.decode(new byte[]{}, 194));
        try {
            return matchesHost(url, suffixes);
        } catch (Exception e) {
            LOG.e(ByteDecoder.decode(new byte[]{}, 155), ByteDecoder.decode(new byte[]{}, 60), e);
            return false;
        }
    }
}
