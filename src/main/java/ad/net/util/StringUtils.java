/*
 * Static text helpers: joining strings with a delimiter, interleaving zero-width spaces, parsing a
 * float with a fallback and decoding Base64 into a string.
 */
package ad.net.util;

import android.text.TextUtils;
import android.util.Base64;

import ad.net.core.sdk.common.encoding.CharsetHolder;

public class StringUtils {

    /**
     * A null array gives an empty string, and a null delimiter joins with no separator. Null
     * elements are appended as the text "null". Example: (",", {"a","b"}) gives "a,b".
     */
    public static String join(final String delimiter, final String[] stringArray) {
        StringBuffer result = new StringBuffer();
        if (stringArray != null) {
            for (int i = 0; i < stringArray.length; ++i) {
                if (delimiter != null && i != 0) {
                    result.append(delimiter);
                }
                result.append(stringArray[i]);
            }
        }
        return result.toString();
    }

    /**
     * @param text input txt
     * @brief 给文本字符穿插零宽度空格。
     */
    public static String insertZeroWidthSpaces(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder newString = new StringBuilder();
        for (char c : text.toCharArray()) {
            // A space also follows the last character, so "ab" becomes a, U+200B, b, U+200B.
            newString.append(c).append('\u200B');
        }
        return newString.toString();
    }

    /**
     * Any parse failure, including a null def, returns defaultValue. For example, "1.5" gives 1.5f
     * and "x" gives the default.
     */
    public static float parseFloatOrDefault(final String def, final float defaultValue) {
        float result = defaultValue;
        try {
            result = Float.parseFloat(def);
        } catch (Throwable t) {

        }
        return result;
    }

    public static String decodeBase64(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return "";
        }
        // Flag value 10 is Base64.URL_SAFE | Base64.NO_WRAP; malformed input throws
        // IllegalArgumentException, which reaches the caller.
        byte[] bytes = Base64.decode(txt.getBytes(CharsetHolder.CHARSET),
				10);
        return new String(bytes, CharsetHolder.CHARSET);
    }

}
