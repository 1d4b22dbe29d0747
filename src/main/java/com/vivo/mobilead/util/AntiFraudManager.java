/*
 * Builds and hands off the list of device data items that the anti-fraud SDK must not collect,
 * then starts that SDK and keeps the device id it returns. The singleton's init clears the
 * not-collect set, fills it through applyPolicy, and passes it to VivoAntiFraud.create.
 * applyPolicy weighs two inputs for each item: the app's privacy answers, read through a proxy
 * around an optional VCustomController, and one of four persisted mask pairs. setCustomController
 * reloads the masks from preferences, so it should run before init for those stored masks to shape
 * the set; the save methods change masks only for later applyPolicy calls.
 */
package com.vivo.mobilead.util;

import android.app.Application;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.manager.ConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;

import java.util.HashSet;
import java.util.Set;

import strings.codec.text.decode.impl.StringDecoder;
import strings.codec.text.decode.impl.ByteDecoder;

public class AntiFraudManager {

    /**
     * Created lazily by getInstance with a double null check.
     */
    private static AntiFraudManager sInstance;

    /**
     * Set only by the server-id callback registered in init; null until that callback succeeds.
     */
    private String mSmid;//防作弊反欺诈id

    /**
     * Wall-clock milliseconds when mSmid arrived; 0 until then.
     */
    private long mSmidTime;//防作弊反欺诈id获取时间戳

    /**
     * Item names handed to the SDK as excluded; it is a set, so adding the same name twice has no
     * effect.
     */
    private Set<String> mNotCollect = new HashSet<String>();

    /**
     * App-supplied privacy controller, null until setCustomController runs; every read goes
     * through customControllerProxy.
     */
    private VCustomController customController;

    // 每个采集项对应掩码中的一位：将掩码右移（序号 - 1）位并与 0x01 做与运算取出该位
    private volatile int mainMaskA = 3899, mainMaskB = 0;
    /**
     * A mask bit 1 means collect the item, but only where the matching B mask bit is 1; B defaults
     * to 0, so by default every item follows the privacy answer.
     */
    private volatile int altMaskA = 3347, altMaskB = 0;
    private volatile int thirdMaskA = 3899, thirdMaskB = 0;
    private volatile int fourthMaskA = 3355, fourthMaskB = 0;


    /**
     * Shift binds tighter than &, so this is (bits >> (index - 1)) & 1. Example: bitAt(3899, 5) is
     * 3899 >> 4 = 243, and 243 & 1 = 1.
     */
    private static int bitAt(int bits, int index) {
        return bits >> (index - 1) & 0x01;
    }

    private boolean isBitSet(int bits, int index) {
        return bitAt(bits, index) != 0;
    }

    public static AntiFraudManager getInstance() {
        if (sInstance == null) {
            synchronized (SwitchManager.class) {
                if (sInstance == null) {
                    sInstance = new AntiFraudManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Maps an item index to one or more excluded names: index 1 adds three, indices 2, 5, 6, 9, 10
     * and 13 add one each, and any other index adds nothing.
     */
    private void addNotCollectItem(int index) {
        switch (index) {
            case 1:
                mNotCollect.add(ByteDecoder.decode(new byte[]{}, 230));
                mNotCollect.add(ByteDecoder.decode(new byte[]{}, 147));
                mNotCollect.add(ByteDecoder.decode(new byte[]{}, 134));
                break;
            case 2:
                mNotCollect.add(StringDecoder.decode(new byte[]{}, 216));
                break;
            case 5:
                mNotCollect.add(ByteDecoder.decode(new byte[]{}, 168));
                break;
            case 6:
                mNotCollect.add(StringDecoder.decode(new byte[]{}, 249));
                break;
            case 9:
                mNotCollect.add(StringDecoder.decode(new byte[]{}, 138));
                break;
            case 10:
                mNotCollect.add(StringDecoder.decode(new byte[]{}, 129));
                break;
            case 13:
                mNotCollect.add(StringDecoder.decode(new byte[]{}, 249));
                break;
            default:
                break;
        }
    }

    /**
     * Indices 10 and 13 pass true as the preference, so they are excluded only when the chosen B
     * mask has their bit set and the A mask does not.
     */
    private void initNotCollect() {
        applyPolicy(1, customControllerProxy.isCanUseMac());
        applyPolicy(2, customControllerProxy.isCanUseIp());
        applyPolicy(10, true);
        applyPolicy(9, customControllerProxy.isCanUseAndroidId());
        applyPolicy(13, true);
        applyPolicy(5, customControllerProxy.isCanUseLocation());
        applyPolicy(6, customControllerProxy.isCanUseWriteExternal());

        // These two names are excluded whatever the masks or privacy answers say.
        mNotCollect.add(StringDecoder.decode(new byte[]{}, 182));
        mNotCollect.add(StringDecoder.decode(new byte[]{}, 122));
    }

    /**
     * Each method asks the app's controller and falls back to a default when none is set or the
     * call throws. Location and Android id follow the global default-collect switch, IP is allowed
     * unless collect mode is 1, MAC and IMSI default to false, the other checks default to true,
     * and location and IMEI fall back to the base class.
     */
    private VCustomController customControllerProxy = new VCustomController() {

        @Override
        public boolean isCanUseLocation() {
            try {
                if (customController != null) {
                    return customController.isCanUseLocation();
                }
            } catch (Exception e) {
            }
            return GalbeTecHelper.from().isDefaultCollectEnabled();
        }

        @Override
        public VLocation getLocation() {
            try {
                if (customController != null) {
                    return customController.getLocation();
                }
            } catch (Exception e) {
            }

            return super.getLocation();
        }

        @Override
        public boolean isCanUsePhoneState() {
            try {
                if (customController != null) {
                    return customController.isCanUsePhoneState();
                }
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public String getImei() {
            try {
                if (customController != null) {
                    return customController.getImei();
                }
            } catch (Exception e) {
            }
            return super.getImei();
        }

        @Override
        public boolean isCanUseApplist() {
            try {
                if (customController != null) {
                    return customController.isCanUseApplist();
                }
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public boolean isCanUseWriteExternal() {
            try {
                if (customController != null) {
                    return customController.isCanUseWriteExternal();
                }
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public boolean isCanPersonalRecommend() {
            try {
                if (customController != null) {
                    return customController.isCanPersonalRecommend();
                }
            } catch (Exception e) {
            }
            return true;
        }

        @Override
        public boolean isCanUseMac() {
            try {
                if (customController != null) {
                    return customController.isCanUseMac();
                }
            } catch (Exception e) {
            }
            return false;
        }

        @Override
        public boolean isCanUseIp() {
            try {
                if (customController != null) {
                    return customController.isCanUseIp();
                }
            } catch (Exception e) {
            }
            return GalbeTecHelper.from().getCollectMode() != 1;
        }

        @Override
        public boolean isCanUseAndroidId() {
            try {
                if (customController != null) {
                    return customController.isCanUseAndroidId();
                }
            } catch (Exception e) {
            }
            return GalbeTecHelper.from().isDefaultCollectEnabled();
        }

        @Override
        public boolean isCanUseImsi() {
            try {
                if (customController != null) {
                    return customController.isCanUseImsi();
                }
            } catch (Exception e) {
            }
            return false;
        }
    };

    /**
     * 初始化反欺诈 SDK
     */
    public void init(Application application) {
        // Clearing first keeps a repeated init from carrying over exclusions that the current
        // masks or privacy answers no longer require.
        mNotCollect.clear();

        initNotCollect();

        VivoAntiFraud.VivoOption option = new VivoAntiFraud.VivoOption();
        option.setOrganization(StringDecoder.decode(new byte[]{}, 39));
        option.setAppId(StringDecoder.decode(new byte[]{}, 110));
        option.setPublicKey(StringDecoder.decode(new byte[]{}, 204));
        option.setUrl(ByteDecoder.decode(new byte[]{}, 164));
        option.setConfUrl(StringDecoder.decode(new byte[]{}, 99));

        // The set must be complete here, because only its contents at this point reach the SDK
        // through create.
        option.setNotCollect(mNotCollect);

        boolean isOk = VivoAntiFraud.create(application, option);
        VADLog.d(StringDecoder.decode(new byte[]{}, 121), ByteDecoder.decode(new byte[]{}, 182) + isOk);
        // onSuccess stores the id and its time. onError leaves any earlier id and time unchanged.
        VivoAntiFraud.registerServerIdCallback(new VivoAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String s) {
                AntiFraudManager.this.mSmid = s;
                mSmidTime = System.currentTimeMillis();
            }

            @Override
            public void onError(int i) {

            }
        });
    }

    /**
     * Reloads all eight masks from preferences, using the same defaults as the field initializers
     * when a key is absent.
     */
    public void setCustomController(VCustomController controller) {
        this.customController = controller;
        mainMaskA = ConfigManager.getPrefs().getInt(StringDecoder.decode(new byte[]{}, 74), 3899);
        mainMaskB = ConfigManager.getPrefs().getInt(ByteDecoder.decode(new byte[]{}, 42), 0);
        altMaskA = ConfigManager.getPrefs().getInt(ByteDecoder.decode(new byte[]{}, 47), 3347);
        altMaskB = ConfigManager.getPrefs().getInt(ByteDecoder.decode(new byte[]{}, 83), 0);
        thirdMaskA = ConfigManager.getPrefs().getInt(ByteDecoder.decode(new byte[]{}, 184), 3899);
        thirdMaskB = ConfigManager.getPrefs().getInt(ByteDecoder.decode(new byte[]{}, 206), 0);
        fourthMaskA = ConfigManager.getPrefs().getInt(ByteDecoder.decode(new byte[]{}, 236), 3355);
        fourthMaskB = ConfigManager.getPrefs().getInt(ByteDecoder.decode(new byte[]{}, 235), 0);
    }

    /**
     * 按照掩码配置和隐私设置，决定是否放入notCollect
     */
    public void applyPolicy(int index, boolean preference) {
        // The two GalbeTecHelper flags choose one of four mask pairs: default collect on with mode
        // 1 uses main, on with another mode uses third, off with mode 1 uses alt, and off with
        // another mode uses fourth. Example: with default collect on, mode 1, mainMaskB bit 5 set
        // and mainMaskA at 3899 (bit 5 is 1), location is collected even when the app denies it.
        boolean isNotCollect;
        if (GalbeTecHelper.from().isDefaultCollectEnabled()) {
            if (GalbeTecHelper.from().getCollectMode() == 1) {
                if (isBitSet(mainMaskB, index)) {
                    // 受控项由 A 掩码决定，该位为 1 则收集
                    isNotCollect = !isBitSet(mainMaskA, index);
                } else {
                    // 隐私设置拒绝则不收集
                    isNotCollect = !preference;
                }
            } else {
                if (isBitSet(thirdMaskB, index)) {
                    // 受控项由 A 掩码决定，该位为 1 则收集
                    isNotCollect = !isBitSet(thirdMaskA, index);
                } else {
                    // 隐私设置拒绝则不收集
                    isNotCollect = !preference;
                }
            }
        } else {
            if (GalbeTecHelper.from().getCollectMode() == 1) {
                if (isBitSet(altMaskB, index)) {
                    // 受控项由 A 掩码决定，该位为 1 则收集
                    isNotCollect = !isBitSet(altMaskA, index);
                } else {
                    // 隐私设置拒绝则不收集
                    isNotCollect = !preference;
                }
            } else {
                if (isBitSet(fourthMaskB, index)) {
                    // 受控项由 A 掩码决定，该位为 1 则收集
                    isNotCollect = !isBitSet(fourthMaskA, index);
                } else {
                    // 隐私设置拒绝则不收集
                    isNotCollect = !preference;
                }
            }
        }
        // The method only adds to the set and never removes, so an item allowed here stays
        // excluded if an earlier call in the same init excluded it.
        if (isNotCollect) {
            addNotCollectItem(index);
        }
    }

    public String getSmid() {
        return mSmid;
    }

    /**
     * Updates the in-memory pair and persists it; the new values affect only applyPolicy calls
     * made afterwards, such as the next init.
     */
    public void saveMainMasks(int mainMaskA, int mainMaskB) {
        this.mainMaskA = mainMaskA;
        this.mainMaskB = mainMaskB;
        ConfigManager.getPrefs().putInt(StringDecoder.decode(new byte[]{}, 230), mainMaskA);
        ConfigManager.getPrefs().putInt(ByteDecoder.decode(new byte[]{}, 217), mainMaskB);
    }

    /**
     * Same pattern for the pair used when default collect is off and collect mode is 1.
     */
    public void saveAltMasks(int altMaskA, int altMaskB) {
        this.altMaskA = altMaskA;
        this.altMaskB = altMaskB;
        ConfigManager.getPrefs().putInt(StringDecoder.decode(new byte[]{}, 122), altMaskA);
        ConfigManager.getPrefs().putInt(StringDecoder.decode(new byte[]{}, 55), altMaskB);
    }

    /**
     * Same pattern for the pair used when default collect is on and collect mode is not 1.
     */
    public void saveThirdMasks(int thirdMaskA, int thirdMaskB) {
        this.thirdMaskA = thirdMaskA;
        this.thirdMaskB = thirdMaskB;
        ConfigManager.getPrefs().putInt(StringDecoder.decode(new byte[]{}, 20), thirdMaskA);
        ConfigManager.getPrefs().putInt(StringDecoder.decode(new byte[]{}, 187), thirdMaskB);
    }

    /**
     * Same pattern for the pair used when default collect is off and collect mode is not 1.
     */
    public void saveFourthMasks(int fourthMaskA, int fourthMaskB) {
        this.fourthMaskA = fourthMaskA;
        this.fourthMaskB = fourthMaskB;
        ConfigManager.getPrefs().putInt(StringDecoder.decode(new byte[]{}, 226), fourthMaskA);
        ConfigManager.getPrefs().putInt(ByteDecoder.decode(new byte[]{}, 186), fourthMaskB);
    }

    /**
     * Pair this with getSmid to judge how old the stored id is; 0 means no id has arrived.
     */
    public long getSmidTime() {
        return mSmidTime;
    }

}
