/*
 * Stand-in for the Tencent GDT ad SDK's custom component names (com.qq.e, vendor SDK, not on any
 * registry this project reaches). The SDK is not here, so it names no activity or service.
 */
package com.qq.e.comm.constants;

public class CustomPkgConstants {

    public static String getPortraitADActivityName() {
        return null;
    }

    public static String getADActivityName() {
        return null;
    }

    public static String getDownLoadServiceName() {
        return null;
    }
}
