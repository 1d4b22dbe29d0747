package com.vivo.sdkplugin.params.validation;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stringguard.runtime.codec.text.impl.StringDecoder;
import stringguard.runtime.codec.text.impl.ByteDecoder;

public class Validators {

    /**
     * Returns true when the text is non-empty, contains the required marker
     * and fully matches the expected format.
     */
    public static boolean isValidFormat(String pairString) {
        if (TextUtils.isEmpty(pairString) || !pairString.contains(StringDecoder.decode(new byte[]{  }, 124))) {
            return false;
        }
        Pattern p = Pattern.compile(ByteDecoder.decode(new byte[]{  }, 252));
        return p.matcher(pairString).matches();
    }

    /**
     * Returns true when the whole text matches the pattern.
     */
    public static boolean matchesPattern(String str) {
        Pattern pattern = Pattern.compile(ByteDecoder.decode(new byte[]{  }, 235));
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }
}
