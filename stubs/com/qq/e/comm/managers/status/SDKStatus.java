/*
 * Stand-in for the Tencent GDT ad SDK's status (com.qq.e, vendor SDK, not on any registry this
 * project reaches): no SDK is here, so it has no version.
 */
package com.qq.e.comm.managers.status;

public class SDKStatus {

    public static String getSDKVersion() {
        return "";
    }
}
