/*
 * Returns DeviceInfo2.digest of the input, with no other processing.
 */
package text.util;

import app.imageloader.util.DeviceInfo2;

public class StringHelper {
    public static String normalize(String source) {
        return DeviceInfo2.digest(source);
    }
}
