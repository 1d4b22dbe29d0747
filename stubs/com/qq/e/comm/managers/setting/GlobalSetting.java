/*
 * Stand-in for the Tencent GDT ad SDK's global settings (com.qq.e, vendor SDK, not on any registry
 * this project reaches): the settings are taken and not used.
 */
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
    }

    public static void setAgreePrivacyStrategy(boolean agreed) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enabled) {
    }
}
