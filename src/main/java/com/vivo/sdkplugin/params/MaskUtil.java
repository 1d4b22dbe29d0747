/*
 * Masks a string by keeping a few leading characters and the last one and putting a fixed filler
 * in place of the middle. Strings accepted by Validators.isValidFormat are split at a separator,
 * and only the part before it is masked; strings accepted by Validators.matchesPattern keep their
 * first three characters and everything from index 7; all other strings are shortened according to
 * their length.
 */
package com.vivo.sdkplugin.params;

import android.text.TextUtils;

import com.vivo.sdkplugin.params.validation.Validators;

import textcodec.runtime.support.core.decode.ByteDecoder;

/**
 * Masking Utility for Sensitive Information
 *
 */

public class MaskUtil {
    /**
     * Masks the input text according to predefined patterns.
     *
     * @param text The text to be masked
     * @return Masked text string with sensitive portions obscured
     */
    public static String maskText(String text) {
        if (TextUtils.isEmpty(text)) {
            // Null and empty input both become the empty string.
            return "";
        }
        if (Validators.isValidFormat(text)) {
            String[] parts = text.split(ByteDecoder.decode(new byte[]{},189));
            int leftLen = parts[0].length();
            // String.split takes a regular expression, and parts[1] is read, so this branch
            // expects text after the separator. The left part keeps min(leftLen - 3, 4) leading
            // characters plus its last one; e.g. leftLen 6 keeps 3, then the filler, then 1, and
            // leftLen 12 keeps 4. A left part of 3 or fewer characters leaves the text unchanged.
            if (leftLen > 3) {
                int prefixLen = leftLen - 3 > 4 ? 4 : leftLen - 3;
                text = parts[0].substring(0, prefixLen) + ByteDecoder.decode(new byte[]{},230)
                        + parts[0].substring(parts[0].length() - 1)
                        + ByteDecoder.decode(new byte[]{},145)
                        + parts[1];
            }
        } else if (Validators.matchesPattern(text)) {
            // The characters at index 3 to 6 are replaced, so this branch needs at least 7
            // characters.
            text = text.substring(0, 3) + ByteDecoder.decode(new byte[]{},171)
                    + text.substring(7);
        } else {
            int len = text.length();
            // Uses the same prefix rule as above; e.g. length 5 keeps 2 leading characters and the
            // last one, while length 1 falls through unchanged.
            if (len > 3) {
                int prefixLen = (len - 3) > 4 ? 4 : len - 3;
                text = text.substring(0, prefixLen)
                        + ByteDecoder.decode(new byte[]{},134)
                        + text.substring(text.length() - 1);
            } else if (len == 3) {
                text = text.substring(0, 1)
                        + ByteDecoder.decode(new byte[]{},180)
                        + text.substring(text.length() - 1);
            } else if (len == 2) {
                text = text.substring(0, 1)
                        + ByteDecoder.decode(new byte[]{},221);
            }
        }

        return text;
    }
}
