/*
 * Accepts a Configuration only when it and its info are non-null and both info name and value are
 * non-empty.
 */
package ad.net.util;

import android.text.TextUtils;

import ad.net.core.sdk.common.config.Configuration;

public class ConfigValidator {
    public static boolean isValid(Configuration configuration) {
        return configuration != null
                && configuration.getInfo() != null
                && !TextUtils.isEmpty(configuration.getInfo().name)
                && !TextUtils.isEmpty(configuration.getInfo().value);
    }
}
