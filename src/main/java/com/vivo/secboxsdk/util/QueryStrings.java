/*
 * Converts between a parameter map and an encoded query string. buildQuery URL-encodes each key
 * and value, joins them with separator strings and then URL-encodes the whole result again.
 * parseQuery runs the other way: it keeps the text after a marker, splits it into pairs, and
 * returns them in their original order without decoding. The separators and charset names come
 * from OOooOO0.OOo0o0O and OOo0o0O.OOo0o0O calls.
 */
package com.vivo.secboxsdk.util;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public final class QueryStrings {
    /**
     * Keys are visited in the map's own iteration order, and a null map throws from keySet. Null
     * or empty keys and values skip the first encoding; StringBuilder writes a null one as the
     * text "null". An empty map returns the encoding of an empty string, which is "".
     */
    public static String buildQuery(Map<String, String> paramsMap) throws UnsupportedEncodingException {
        List<String> keyList = new ArrayList<>(paramsMap.keySet());
        StringBuilder queryBuilder = new StringBuilder();
        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            String value = paramsMap.get(key);
            if (!TextUtils.isEmpty(key)) {
                key = URLEncoder.encode(key, OOooOO0.OOo0o0O(new byte[0], 166));
            }
            if (!TextUtils.isEmpty(value)) {
                value = URLEncoder.encode(value, OOooOO0.OOo0o0O(new byte[0], 244));
            }
            int endIndex = keyList.size() - 1;
            queryBuilder.append(key);
            // the last pair gets no trailing separator
            if (i == endIndex) {
                queryBuilder.append(OOooOO0.OOo0o0O(new byte[0], 0));
                queryBuilder.append(value);
            } else {
                queryBuilder.append(OOo0o0O.OOo0o0O(new byte[0], 237));
                queryBuilder.append(value);
                queryBuilder.append(OOooOO0.OOo0o0O(new byte[0], 113));
            }
        }
        // This second encoding also encodes the separators and the percent signs produced by the
        // per-field encoding, so callers receive doubly encoded text.
        return URLEncoder.encode(queryBuilder.toString(), OOooOO0.OOo0o0O(new byte[0], 135));
    }

    // Returns null when the parameters are malformed or contain a duplicate key.
    public static Map<String, String> parseQuery(String query) {
        Map linkedHashMap = new LinkedHashMap();
        if (TextUtils.isEmpty(query)) {
            return linkedHashMap;
        }
        String[] queryArray;
        String paramString;
        // only the part after the first separator holds the parameters
        if (query.contains(OOooOO0.OOo0o0O(new byte[0], 48)) && (queryArray = query.split(OOooOO0.OOo0o0O(new byte[0], 87), 2)) != null
                && 2 == queryArray.length) {
            paramString = queryArray[1];
        } else {
            paramString = null;
        }
        if (!TextUtils.isEmpty(paramString)) {
            Scanner scanner = null;
            try {
                scanner = new Scanner(paramString);
                // Scanner treats the delimiter as a regular expression, so any regex
                // metacharacters in the returned string take effect.
                scanner.useDelimiter(OOo0o0O.OOo0o0O(new byte[0], 230));
                while (scanner.hasNext()) {
                    String param = scanner.next();
                    String key = null;
                    String value = null;
                    // The limit of 2 means only the first separator splits, so a value may itself
                    // contain the separator.
                    String[] fields = param.split(OOooOO0.OOo0o0O(new byte[0], 157), 2);
                    if (fields.length > 2) {
                        throw new SecBoxCipherException(OOo0o0O.OOo0o0O(new byte[0], 23), -1000);
                    }
                    key = fields[0];
                    value = fields.length == 1 ? "" : fields[1];
                    // Pairs stored before a repeated key are discarded as well, because the catch
                    // below replaces the whole map with null.
                    if (linkedHashMap.containsKey(key)) {
                        throw new SecBoxCipherException(OOo0o0O.OOo0o0O(new byte[0], 183), -1000);
                    }
                    linkedHashMap.put(key, value);
                }
                scanner.close();
            } catch (Exception e) {
                SecBoxLog.logError(OOo0o0O.OOo0o0O(new byte[0], 188), new StringBuilder(OOo0o0O.OOo0o0O(new byte[0], 202)).append(e.getMessage()).toString());
                linkedHashMap = null;
                if (scanner != null) {
                    scanner.close();
                }
            } catch (Throwable error) {
                if (scanner != null) {
                    scanner.close();
                }
                throw error;
            }
        }
        return linkedHashMap;
    }
}
