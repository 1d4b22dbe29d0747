/*
 * Decides whether the ad SDK may collect each kind of device data (MAC, IMEI, location, Android
 * ID, OAID, app list and others) and returns either the real value or a fallback. Each data type
 * owns one bit in eight int masks: four strategy/fallback pairs, chosen by whether default
 * collection is enabled and whether the collect mode is 1. A fallback bit hands the decision to
 * the matching strategy bit. Otherwise the answer comes from the developer's VCustomController,
 * reached through defaultController, which supplies SDK defaults when no controller is set or it
 * throws. init must run first to load persisted masks; the save methods replace a pair at runtime.
 */
package com.vivo.mobilead.util;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;

import guard.text.codec.text.text.StringDecoder;
import guard.text.codec.text.text.ByteDecoder;

/**
 * 获取控制权信息，由sdk控制或者开发者控制
 */
public class SwitchManager {

    /**
     * Developer-supplied controller set by init; may stay null, in which case defaultController
     * answers with its own defaults.
     */
    private VCustomController customController;

    /**
     * Default online strategy. Reading bits 0 to 11, only bits 2, 6 and 7 (types 3, 7 and 8) are
     * clear.
     */
    private volatile int onlineStrategy = 0b111100111011;
    /**
     * Fallback masks start at 0, so until init or a save method sets bits, every decision comes
     * from the caller's flags and the strategy masks are never consulted.
     */
    private volatile int onlineFallback = 0;
    /**
     * Default offline strategy. Bit 9 is clear, so OAID (type 10) and version (-101) are denied
     * once the offline fallback has that bit.
     */
    private volatile int offlineStrategy = 0b110100010011;
    private volatile int offlineFallback = 0;

    private volatile int secondaryStrategy = 0b111100111011;
    private volatile int secondaryFallback = 0;
    /**
     * Differs from the offline default only in bit 3, so IMEI (type 4) stays allowed here when its
     * fallback bit is set.
     */
    private volatile int tertiaryStrategy = 0b110100011011;
    private volatile int tertiaryFallback = 0;

    private SwitchManager() {
    }

    // Each info type owns one bit of a mask; type n is bit n - 1.
    private int getBit(int info, int type) {
        // Types 1 to 32 map to bits 0 to 31.
        return (info >> (type - 1)) & 1;
    }

    // Type -101 shares bit 10 with type 10.
    private boolean isBitSet(int info, int type) {
        return getBit(info, type == -101 ? 10 : type) != 0;
    }

    // When the fallback mask has the type's bit, the strategy mask decides; otherwise the caller's flag does.
    private String resolveInfo(int fallbackMask, int strategyMask, int type, String defaultValue, boolean valid) {
        if (isBitSet(fallbackMask, type)) {
            return isBitSet(strategyMask, type) ? getInfoByType(type) : defaultValue;
        }
        return valid ? getInfoByType(type) : defaultValue;
    }

    /**
     * Selects a mask pair and flag: collection enabled with mode 1 uses online; enabled with
     * another mode uses secondary; disabled with mode 1 uses offline; disabled otherwise uses
     * tertiary.
     */
    private String chooseInfo(int type, String defaultValue,
                              boolean onlineInappValid, boolean offlineInappValid,
                              boolean onlineSystemValid, boolean offlineSystemValid) {
        if (GalbeTecHelper.from().isDefaultCollectEnabled()) {
            return GalbeTecHelper.from().getCollectMode() == 1 ?
                    resolveInfo(onlineFallback, onlineStrategy, type, defaultValue, onlineInappValid) :
                    resolveInfo(secondaryFallback, secondaryStrategy, type, defaultValue, onlineSystemValid);
        } else {
            return (GalbeTecHelper.from().getCollectMode() == 1) ?
                    resolveInfo(offlineFallback, offlineStrategy, type, defaultValue, offlineInappValid) :
                    resolveInfo(tertiaryFallback, tertiaryStrategy, type, defaultValue, offlineSystemValid);
        }
    }



    /**
     * Reads the stored value for a type from DeviceInfoStore; types without a case (such as 2 and
     * 6) return an empty string.
     */
    private String getInfoByType(int type) {
        String str = "";
        switch (type) {
            case -101:
                str = String.valueOf(DeviceInfoStore.getInstance().getVersion());
                break;
            case 1:
                str = DeviceInfoStore.getInstance().getMac();
                break;
            case 4:
                str = DeviceInfoStore.getInstance().getImei();
                break;
            case 5:
                str = DeviceInfoStore.getInstance().getLocation();
                break;
            case 9:
                str = DeviceInfoStore.getInstance().getAndroidId();
                break;
            case 10:
                str = DeviceInfoStore.getInstance().getOaid();
                if (TextUtils.isEmpty(str))
                    str = defaultController.getOaid();
                break;
            case 11:
                str = DeviceInfoStore.getInstance().getAppList();
                break;
            case 12:
                str = DeviceInfoStore.getInstance().getBrand();
                break;
            case 13:
                str = DeviceInfoStore.getInstance().getExtra();
                break;
            case 14:
                str = DeviceInfoStore.getInstance().getSubImei();
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * Each override asks customController first and swallows any exception it throws, so faulty
     * developer code falls through to the SDK default below it.
     */
    private VCustomController defaultController = new VCustomController() {
        @Override
        public boolean isCanUseLocation() {
            try {
                if (customController != null) {
                    return customController.isCanUseLocation();
                }
            } catch (Exception ignored) {
            }
            // Without a developer answer, location follows the default-collect setting.
            return GalbeTecHelper.from().isDefaultCollectEnabled();
        }

        @Override
        public VLocation getLocation() {
            try {
                if (customController != null) {
                    return customController.getLocation();
                }
            } catch (Exception ignored) {
            }
            // Uses VCustomController's own implementation when there is no developer value.
            return super.getLocation();
        }

        @Override
        public boolean isCanUseMac() {
            try {
                if (customController != null) {
                    return customController.isCanUseMac();
                }
            } catch (Exception ignored) {
            }
            // MAC, app list and IMSI default to denied; write-external, phone state and personal
            // recommendation default to allowed.
            return false;
        }

        @Override
        public boolean isCanUseApplist() {
            try {
                if (customController != null) {
                    return customController.isCanUseApplist();
                }
            } catch (Exception ignored) {
            }
            return false;
        }

        @Override
        public boolean isCanUseAndroidId() {
            try {
                if (customController != null) {
                    return customController.isCanUseAndroidId();
                }
            } catch (Exception ignored) {
            }
            return GalbeTecHelper.from().isDefaultCollectEnabled();
        }

        @Override
        public boolean isCanUseWriteExternal() {
            try {
                if (customController != null) {
                    return customController.isCanUseWriteExternal();
                }
            } catch (Exception ignored) {
            }
            return true;
        }

        @Override
        public boolean isCanUseIp() {
            try {
                if (customController != null) {
                    return customController.isCanUseIp();
                }
            } catch (Exception ignored) {
            }
            // IP is allowed by default in every collect mode except 1.
            return GalbeTecHelper.from().getCollectMode() != 1;
        }

        @Override
        public String getImei() {
            try {
                if (customController != null) {
                    return customController.getImei();
                }
            } catch (Exception ignored) {
            }
            return super.getImei();
        }

        @Override
        public String getOaid() {
            try {
                if (customController != null) {
                    return customController.getOaid();
                }
            } catch (Exception ignored) {
            }
            return super.getOaid();
        }

        @Override
        public boolean isCanUsePhoneState() {
            try {
                if (customController != null) {
                    return customController.isCanUsePhoneState();
                }
            } catch (Exception ignored) {
            }
            return true;
        }

        @Override
        public boolean isCanUseImsi() {
            try {
                if (customController != null) {
                    return customController.isCanUseImsi();
                }
            } catch (Exception ignored) {
            }
            return false;
        }
        @Override
        public boolean isCanPersonalRecommend() {
            try {
                if (customController != null) {
                    return customController.isCanPersonalRecommend();
                }
            } catch (Exception ignored) {
            }
            return true;
        }
    };


    private static volatile SwitchManager instance;

    /**
     * Double-checked locking; the volatile field makes sure other threads see the fully
     * constructed instance.
     */
    public static SwitchManager getInstance() {
        if (null == instance) {
            synchronized (SwitchManager.class) {
                if (null == instance) {
                    instance = new SwitchManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the controller before anything reads it, initialises DeviceInfoStore with the
     * helper's context, then loads all eight masks. Each default matches its field initializer, so
     * a missing key changes nothing.
     */
    public void init(VCustomController controller) {
        customController = controller;
        DeviceInfoStore.getInstance().init(GalbeTecHelper.from().getContext());
        onlineStrategy = ConfigManager.getInstance().getInt(ByteDecoder.decode(new byte[]{}, 192), 0b111100111011);
        onlineFallback = ConfigManager.getInstance().getInt(StringDecoder.decode(new byte[]{}, 96), 0);
        offlineStrategy = ConfigManager.getInstance().getInt(ByteDecoder.decode(new byte[]{}, 227), 0b110100010011);
        offlineFallback = ConfigManager.getInstance().getInt(ByteDecoder.decode(new byte[]{}, 240), 0);

        secondaryStrategy = ConfigManager.getInstance().getInt(ByteDecoder.decode(new byte[]{}, 184), 0b111100111011);
        secondaryFallback = ConfigManager.getInstance().getInt(ByteDecoder.decode(new byte[]{}, 30), 0);
        tertiaryStrategy = ConfigManager.getInstance().getInt(StringDecoder.decode(new byte[]{}, 49), 0b110100011011);
        tertiaryFallback = ConfigManager.getInstance().getInt(ByteDecoder.decode(new byte[]{}, 118), 0);
    }

    /** The master switch PackageUtils reads before it collects the installed-package list: the app-list rule. */
    public boolean isEnabled() {
        return isAppListAllowed();
    }

    public boolean hasCustomController(){
        return customController != null;
    }

    public boolean isAppListAllowed() {
        // The same flag is passed for all four modes, so the mode matters only through the masks.
        return isAllowed(11,
                defaultController.isCanUseApplist(), defaultController.isCanUseApplist(),
                defaultController.isCanUseApplist(), defaultController.isCanUseApplist());
    }

    public boolean isPhoneStateAllowed() {
        return isAllowed(4,
                defaultController.isCanUsePhoneState(), defaultController.isCanUsePhoneState(),
                defaultController.isCanUsePhoneState(), defaultController.isCanUsePhoneState());
    }

    public boolean isLocationAllowed() {
        return isAllowed(5,
                defaultController.isCanUseLocation(), defaultController.isCanUseLocation(),
                defaultController.isCanUseLocation(), defaultController.isCanUseLocation());
    }

    public boolean isMacAllowed() {
        return isAllowed(1,
                defaultController.isCanUseMac(), defaultController.isCanUseMac(),
                defaultController.isCanUseMac(), defaultController.isCanUseMac());
    }

    public boolean isIpAllowed() {
        return isAllowed(2,
                defaultController.isCanUseIp(), defaultController.isCanUseIp(),
                defaultController.isCanUseIp(), defaultController.isCanUseIp());
    }

    public boolean isOaidAllowed() {
        // All flags are true, so OAID is denied only when the active fallback mask has bit 9 and
        // the strategy lacks it. With defaults, that happens in the offline pair but not the
        // online one.
        return isAllowed(10, true, true, true, true);
    }

    /**
     * Both checks must pass; MAC is denied by default when no developer controller exists.
     */
    public boolean isIpAndMacAllowed() {
        return isIpAllowed() && isMacAllowed();
    }

    public boolean isWriteExternalAllowed() {
        return isAllowed(6,
                defaultController.isCanUseWriteExternal(), defaultController.isCanUseWriteExternal(),
                defaultController.isCanUseWriteExternal(), defaultController.isCanUseWriteExternal());
    }

    public boolean isCanPersonalRecommend() {
        return defaultController.isCanPersonalRecommend();
    }

    /**
     * Boolean twin of chooseInfo/resolveInfo. Example with collection enabled and mode 1: if
     * onlineFallback lacks the type's bit, onlineInappValid is returned as is. If it has the bit,
     * the result is onlineStrategy's bit.
     */
    public boolean isAllowed(int type,
                                 boolean onlineInappValid, boolean offlineInappValid,
                                 boolean onlineSystemValid, boolean offlineSystemValid) {
        boolean isValid = false;
        if (GalbeTecHelper.from().isDefaultCollectEnabled()) {
            if (GalbeTecHelper.from().getCollectMode() == 1) {
                if (!isBitSet(onlineFallback, type)) {
                    return onlineInappValid;
                }
                if (isBitSet(onlineStrategy, type)) {
                    isValid = true;
                }
            } else {
                if (!isBitSet(secondaryFallback, type)) {
                    return onlineSystemValid;
                }
                if (isBitSet(secondaryStrategy, type)) {
                    isValid = true;
                }
            }
        } else {
            if (GalbeTecHelper.from().getCollectMode() == 1) {
                if (!isBitSet(offlineFallback, type)) {
                    return offlineInappValid;
                }
                if (isBitSet(offlineStrategy, type)) {
                    isValid = true;
                }
            } else {
                if (!isBitSet(tertiaryFallback, type)) {
                    return offlineSystemValid;
                }
                if (isBitSet(tertiaryStrategy, type)) {
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    /**
     * The getters' results are discarded; only their side effects and the final uploadInfo call
     * remain.
     */
    public void queryAll() {
        getMacInfo();
        getSafeImei();
        getLocationString();
        getAndroidId();
        getOaidInfo();
        getAppListInfo();
        getVersionInfo();
        getSubInfo();
        getExtraInfo();
        getBrandInfo();
        uploadInfo();
    }

    public void uploadInfo() {
        // Passes the app-list decision to the detected third-party SDK so it follows the same
        // rule.
        if (AdSdkDetector.isGdtSdkPresent()) {
            SdkManager.setAppInstallStatusEnabled(isAppListAllowed());
        }
        if (AdSdkDetector.isTtSdkComplete()) {
            AdSdkManager.updateConfig();
        }
    }

    /**
     * Updates the in-memory masks, which take effect on the next check, then persists each under
     * its own config key. The pair is written one field at a time.
     */
    public void saveOnlinePolicy(int onlineStrategy, int onlineFallback) {
        this.onlineStrategy = onlineStrategy;
        this.onlineFallback = onlineFallback;
        ConfigManager.getInstance().putInt(ByteDecoder.decode(new byte[]{}, 115), onlineStrategy);
        ConfigManager.getInstance().putInt(ByteDecoder.decode(new byte[]{}, 209), onlineFallback);
    }
    public void saveOfflinePolicy(int offlineStrategy, int offlineFallback) {
        this.offlineStrategy = offlineStrategy;
        this.offlineFallback = offlineFallback;
        ConfigManager.getInstance().putInt(ByteDecoder.decode(new byte[]{}, 238), offlineStrategy);
        ConfigManager.getInstance().putInt(ByteDecoder.decode(new byte[]{}, 5), offlineFallback);
    }
    public void saveSecondaryPolicy(int secondaryStrategy, int secondaryFallback) {
        this.secondaryStrategy = secondaryStrategy;
        this.secondaryFallback = secondaryFallback;
        ConfigManager.getInstance().putInt(StringDecoder.decode(new byte[]{}, 158),secondaryStrategy);
        ConfigManager.getInstance().putInt(ByteDecoder.decode(new byte[]{}, 197),secondaryFallback);
    }
    public void saveTertiaryPolicy(int tertiaryStrategy, int tertiaryFallback) {
        this.tertiaryStrategy = tertiaryStrategy;
        this.tertiaryFallback = tertiaryFallback;
        ConfigManager.getInstance().putInt(ByteDecoder.decode(new byte[]{}, 1),tertiaryStrategy);
        ConfigManager.getInstance().putInt(StringDecoder.decode(new byte[]{}, 59),tertiaryFallback);
    }

    public String getMacInfo() {
        return chooseInfo(1, "",
                defaultController.isCanUseMac(), defaultController.isCanUseMac(),
                defaultController.isCanUseMac(), defaultController.isCanUseMac());
    }

    public String getSafeImei() {
        // When denied, the IMEI returned is the controller's, not an empty string. For example, a
        // developer IMEI from getImei is used when the phone-state flag is false and no fallback
        // bit is set.
        return chooseInfo(4, getImei2(),
                defaultController.isCanUsePhoneState(), defaultController.isCanUsePhoneState(),
                defaultController.isCanUsePhoneState(), defaultController.isCanUsePhoneState());
    }

    public String getLocationString() {
        // The default value joins longitude then latitude around a decoded separator;
        // getCustomLocation uses latitude first.
        VLocation vLocation = getLocation2();
        return chooseInfo(5,
                vLocation != null ?
                        vLocation.getLng() + ByteDecoder.decode(new byte[]{}, 216) + vLocation.getLat() : "",
                defaultController.isCanUseLocation(), defaultController.isCanUseLocation(),
                defaultController.isCanUseLocation(), defaultController.isCanUseLocation());
    }

    public String getAndroidId() {
        return chooseInfo(9, "",
                defaultController.isCanUseAndroidId(), defaultController.isCanUseAndroidId(),
                defaultController.isCanUseAndroidId(), defaultController.isCanUseAndroidId());
    }

    public String getOaidInfo() {
        return chooseInfo(10, "", true, true, true, true);
    }

    public String getAppListInfo() {
        // offlineInappValid is false, so with collection disabled, mode 1 and no fallback bit 10,
        // the app list is always "".
        return chooseInfo(11, "", true, false, true, true);
    }

    public String getVersionInfo() {
        // Version (-101) reuses OAID's bit 9 and falls back to "-1" when denied.
        return chooseInfo(-101, String.valueOf(-1), true, true, true, true);
    }

    public int getPersonalRecommendFlag() {
        // Maps the personal-recommend permission to 1 or 0.
        return defaultController.isCanPersonalRecommend() ? 1 : 0;
    }

    public String getSubInfo() {
        return chooseInfo(14, "", true, true, true, true);
    }

    public String getExtraInfo() {
        return chooseInfo(13, "", true, true, true, true);
    }

    public String getBrandInfo() { return chooseInfo(12, "", true, true, true, true); }

    public String getCustomImei() {
        // Bypasses the switches and the exception guard, so exceptions from the developer's
        // controller reach the caller.
        return customController != null ? customController.getImei() : "";
    }

    public String getImei2() { return defaultController.getImei(); }

    public String getCustomLocation() {
        if (customController != null) {
            VLocation vLocation = customController.getLocation();
            if (vLocation != null) {
                // Latitude comes before longitude here, unlike getLocationString.
                return vLocation.getLat() + ByteDecoder.decode(new byte[]{}, 111) + vLocation.getLng();
            }
        }
        return "";
    }

    public VLocation getLocation2() {
        return defaultController.getLocation();
    }

    public String getCustomOaid() {
        return customController != null ? customController.getOaid() : "";
    }

    /**
     * Falls back twice. An empty result, or one equal to the first decoded value, is replaced by
     * ConfigManager's stored IMEI. If that is empty or equals the second decoded value, a decoded
     * constant is returned.
     */
    public String getValidImei() {
        String result = getSafeImei();
        if (TextUtils.isEmpty(result) || StringDecoder.decode(new byte[]{}, 252).equals(result)) {
            result = ConfigManager.getInstance().getImei();
        }
        if (TextUtils.isEmpty(result) || TextUtils.equals(ByteDecoder.decode(new byte[]{}, 100), result)) {
            result = StringDecoder.decode(new byte[]{}, 228);
        }
        return result;
    }

    /**
     * Returns the raw developer controller, which is null when init received none or has not run.
     */
    public static VCustomController getCustomController(SwitchManager settingHelper) {
        return settingHelper.customController;
    }
}
