/*
 * Exposes three values read from the gdtadv bridge by fixed index: one String and two ints. Each
 * call queries again, because nothing is cached.
 */
package ad.net.util;

import yaq.gdtadv;

public class LibConstants {
    public static final String getNameValue() {
        return (String) gdtadv.getobjresult(374, 1);
    }

    public static final int getFlagValue() {
        return gdtadv.getIresult(379, 1);
    }

    /**
     * 从原生层读取整数值
     *
     * @return
     */
    public static int getCountValue() {
        return gdtadv.getIresult(378, 1);
    }
}
