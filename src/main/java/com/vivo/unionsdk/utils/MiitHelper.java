package com.vivo.unionsdk.utils;

/**
 * Facts about the MIIT (MSA) device-identifier SDK the game may ship.
 */
public class MiitHelper {
    private static final String MSA_HELPER_CLASS = "com.bun.miitmdid.core.MdidSdkHelper";

    /**
     * @return true when the game ships the outward MSA identifier SDK, whose configuration
     * the manifest self-check then also verifies
     */
    public static boolean isOutward() {
        try {
            Class.forName(MSA_HELPER_CLASS, false, MiitHelper.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
