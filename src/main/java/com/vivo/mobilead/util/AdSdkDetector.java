/*
 * Answers, through static boolean checks, whether one third-party ad SDK family (Tt, Gdt or Ks),
 * and one of its capabilities, can be used right now. Each capability check first asks that
 * family's private gate, which loads a marker class and then defers to a check class in the
 * sdkcheck package. Only when the gate is open does the check try to load one or two more classes
 * by decoded name, then read the mediation config from GalbeTecHelper, and it needs both the
 * family flag and isThird to be true. Three dispatchers map an integer ad type to one such check,
 * while the layout and presence probes test class loading alone. No state is kept, so every call
 * repeats the class lookups and config reads.
 */
package com.vivo.mobilead.util;

import com.vivo.mobilead.manager.GalbeTecHelper;

import obfuscation.strings.decode.runtime.impl.StringDecoder;
import obfuscation.strings.decode.runtime.impl.SecondaryStringDecoder;

/**
 * Holds no fields. Every Class.forName call in this class sits inside a try whose catch covers
 * ClassNotFoundException, so a missing class never reaches a caller as that exception.
 */
public class AdSdkDetector {
    /**
     * The result is gate open AND class loadable AND isTt AND isThird, tested in that order and
     * stopping at the first false. For example, with the gate open and the class found but isTt
     * false, the result is false and isThird is never read.
     */
    public static boolean isTtSdkAvailable() {
        boolean ttGateOpen = isTtGateOpen();

        // Returning here means the config is never touched when the Tt gate is closed.
        if (!ttGateOpen) {
            return false;
        }
        boolean result;
        try {
            // Class.forName also initializes the class it finds, so the class's static initializer
            // runs on the first successful lookup. Only ClassNotFoundException is caught, so any
            // other failure from loading or from the config calls goes to the caller.
            Class.forName(StringDecoder.decode(new byte[]{}, 54));
            // GalbeTecHelper.from() is called again for each flag, so isTt and isThird come from
            // two separate lookups.
            if (GalbeTecHelper.from().getMediationConfig().isTt()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Same gated pattern as the Tt checks but behind the Gdt gate and isGdt. It is reached through
     * code 2 of both Gdt-style dispatchers.
     */
    public static boolean isGdtSdkAvailable() {
        boolean gdtGateOpen = isGdtGateOpen();

        if (!gdtGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 224));
            if (GalbeTecHelper.from().getMediationConfig().isGdt()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Maps ad type codes 1, 2, 3, 5, 9 and 51 to one Gdt capability check each. Any other code,
     * including 0 and negatives, returns false. For example, adType 3 runs isGdtSdkReady, while
     * adType 4 falls to default and returns false.
     */
    public static boolean isGdtAdTypeSupported(int adType) {
        boolean result;
        switch (adType) {
            case 1:
                result = isGdtSdkStandard();
                break;
            case 2:
                result = isGdtSdkAvailable();
                break;
            case 3:
                result = isGdtSdkReady();
                break;
            case 5:
                result = isGdtSdkComplete();
                break;
            case 9:
                result = isGdtSdkLegacy();
                break;
            case 51:
                result = isGdtSdkFull();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Same gated Gdt pattern. It differs from the other single-class Gdt checks only in the class
     * name it probes.
     */
    public static boolean isGdtSdkPresent() {
        boolean gdtGateOpen = isGdtGateOpen();

        if (!gdtGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 148));
            if (GalbeTecHelper.from().getMediationConfig().isGdt()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Matches isGdtAdTypeSupported for every code except 3. Here code 3 asks isKsSdkAvailable, so
     * its answer depends on the Ks gate and the isKs flag rather than on the Gdt ones; every other
     * code still depends on the Gdt gate.
     */
    public static boolean isMixedAdTypeSupported(int adType) {
        boolean result;
        switch (adType) {
            case 1:
                result = isGdtSdkStandard();
                break;
            case 2:
                result = isGdtSdkAvailable();
                break;
            case 3:
                result = isKsSdkAvailable();
                break;
            case 5:
                result = isGdtSdkComplete();
                break;
            case 9:
                result = isGdtSdkLegacy();
                break;
            case 51:
                result = isGdtSdkFull();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Reached through code 3 of isGdtAdTypeSupported; otherwise it follows the single-class Gdt
     * pattern.
     */
    public static boolean isGdtSdkReady() {
        boolean gdtGateOpen = isGdtGateOpen();

        if (!gdtGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 125));
            if (GalbeTecHelper.from().getMediationConfig().isGdt()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Uses the same six codes as the Gdt dispatcher, but each one routes to a Tt check, and the
     * pairing differs. Code 1 goes to isTtSdkAvailable here, while code 1 in the Gdt dispatcher
     * goes to isGdtSdkStandard, so method names do not line up across families.
     */
    public static boolean isTtAdTypeSupported(int adType) {
        boolean result;
        switch (adType) {
            case 1:
                result = isTtSdkAvailable();
                break;
            case 2:
                result = isTtSdkPresent();
                break;
            case 3:
                result = isTtSdkFull();
                break;
            case 5:
                result = isTtSdkLegacy();
                break;
            case 9:
                result = isTtSdkExtended();
                break;
            case 51:
                result = isTtSdkStandard();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Two classes must both load. If the first is missing, the second lookup never runs and the
     * catch returns false.
     */
    public static boolean isGdtSdkComplete() {
        boolean gdtGateOpen = isGdtGateOpen();

        if (!gdtGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 254));
            // This second lookup runs only after the first class has loaded.
            Class.forName(StringDecoder.decode(new byte[]{}, 85));
            if (GalbeTecHelper.from().getMediationConfig().isGdt()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Two classes must both load, and their names come from different decoders. It is reached
     * through code 51 of both Gdt-style dispatchers.
     */
    public static boolean isGdtSdkFull() {
        boolean gdtGateOpen = isGdtGateOpen();

        if (!gdtGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 253));
            Class.forName(StringDecoder.decode(new byte[]{}, 160));
            if (GalbeTecHelper.from().getMediationConfig().isGdt()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Reached through code 9 of both Gdt-style dispatchers; it probes a single class.
     */
    public static boolean isGdtSdkLegacy() {
        boolean gdtGateOpen = isGdtGateOpen();

        if (!gdtGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 62));
            if (GalbeTecHelper.from().getMediationConfig().isGdt()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Reached through code 1 of both Gdt-style dispatchers; it probes a single class.
     */
    public static boolean isGdtSdkStandard() {
        boolean gdtGateOpen = isGdtGateOpen();

        if (!gdtGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 115));
            if (GalbeTecHelper.from().getMediationConfig().isGdt()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    // True when the first class is present and the second one is absent.
    public static boolean isOldSdkLayout() {
        // Neither a gate nor the config is consulted, so the answer depends only on which classes
        // the classloader can find. A missing first class returns false at once, and the second
        // lookup runs only when the first succeeds.
        try {
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 144));
        } catch (ClassNotFoundException e) {
            return false;
        }
        try {
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 132));
            // Finding the second class means both classes exist, and this method counts that as
            // false.
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }

    /**
     * Shared by every Gdt capability check. It catches every Exception, which is broader than the
     * capability checks do, so an exception thrown inside GdtSdkCheck.isSdkAvailable also reads as
     * a closed gate. The marker class is loaded first, so a missing marker returns false without
     * calling the check class.
     */
    private static boolean isGdtGateOpen() {
        try {
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 244));
            return com.vivo.mobilead.util.sdkcheck.GdtSdkCheck.isSdkAvailable();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same two-step shape as isOldSdkLayout, using a different pair of names. It returns true only
     * when the first class loads and the second does not.
     */
    public static boolean isNewSdkLayout() {
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 239));
        } catch (ClassNotFoundException e) {
            return false;
        }
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 136));
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }

    /**
     * Gate shared by every Ks capability check. It works like isGdtGateOpen: it loads a marker
     * class, defers to KsSdkCheck, and treats any Exception as closed.
     */
    private static boolean isKsGateOpen() {
        try {
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 130));
            return com.vivo.mobilead.util.sdkcheck.KsSdkCheck.isSdkAvailable();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Gate shared by every Tt capability check. It loads a marker class, then defers to
     * TtSdkCheck, and any Exception gives false.
     */
    private static boolean isTtGateOpen() {
        try {
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 84));
            return com.vivo.mobilead.util.sdkcheck.TtSdkCheck.isSdkAvailable();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A third layout probe with the same present-then-absent logic as isOldSdkLayout. Its two
     * names come from the secondary decoder.
     */
    public static boolean isAltSdkLayout() {
        try {
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 180));
        } catch (ClassNotFoundException e) {
            return false;
        }
        try {
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 234));
            return false;
        } catch (ClassNotFoundException e) {
            return true;
        }
    }

    /**
     * A single-class probe with no gate and no config. Because it catches Exception rather than
     * only ClassNotFoundException, any exception from the lookup returns false.
     */
    public static boolean isSdkClassPresent() {
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 137));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Requires the Ks gate, then two classes (one from each decoder), then isKs and isThird. It
     * fails at the first missing piece.
     */
    public static boolean isKsSdkComplete() {
        boolean ksGateOpen = isKsGateOpen();

        if (!ksGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 205));
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 209));
            if (GalbeTecHelper.from().getMediationConfig().isKs()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Reached through code 3 of isMixedAdTypeSupported. It follows the single-class Ks pattern
     * behind isKsGateOpen.
     */
    public static boolean isKsSdkAvailable() {
        boolean ksGateOpen = isKsGateOpen();

        if (!ksGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 142));
            if (GalbeTecHelper.from().getMediationConfig().isKs()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Single-class Ks check. It differs from its siblings only in the class name it probes.
     */
    public static boolean isKsSdkPresent() {
        boolean ksGateOpen = isKsGateOpen();

        if (!ksGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 22));
            if (GalbeTecHelper.from().getMediationConfig().isKs()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Single-class Ks check. The gate is tested before the class, and the class before the config.
     */
    public static boolean isKsSdkReady() {
        boolean ksGateOpen = isKsGateOpen();

        if (!ksGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 74));
            if (GalbeTecHelper.from().getMediationConfig().isKs()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Single-class Ks check. Its name comes from the secondary decoder.
     */
    public static boolean isKsSdkLegacy() {
        boolean ksGateOpen = isKsGateOpen();

        if (!ksGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 86));
            if (GalbeTecHelper.from().getMediationConfig().isKs()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Single-class Ks check. When the gate is closed it returns false without reading the config.
     */
    public static boolean isKsSdkStandard() {
        boolean ksGateOpen = isKsGateOpen();

        if (!ksGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 50));
            if (GalbeTecHelper.from().getMediationConfig().isKs()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Reached through code 2 of isTtAdTypeSupported; it probes a single class.
     */
    public static boolean isTtSdkPresent() {
        boolean ttGateOpen = isTtGateOpen();

        if (!ttGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 255));
            if (GalbeTecHelper.from().getMediationConfig().isTt()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Both class names come from the secondary decoder, and both classes must load before the Tt
     * flags are read.
     */
    public static boolean isTtSdkComplete() {
        boolean ttGateOpen = isTtGateOpen();

        if (!ttGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 189));
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 145));
            if (GalbeTecHelper.from().getMediationConfig().isTt()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Reached through code 3 of isTtAdTypeSupported. It needs two classes from different decoders,
     * and the second is tried only if the first loads.
     */
    public static boolean isTtSdkFull() {
        boolean ttGateOpen = isTtGateOpen();

        if (!ttGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 75));
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 235));
            if (GalbeTecHelper.from().getMediationConfig().isTt()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Reached through code 5 of isTtAdTypeSupported; it probes a single class.
     */
    public static boolean isTtSdkLegacy() {
        boolean ttGateOpen = isTtGateOpen();

        if (!ttGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(SecondaryStringDecoder.decode(new byte[]{}, 70));
            if (GalbeTecHelper.from().getMediationConfig().isTt()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Reached through code 51 of isTtAdTypeSupported; it probes a single class.
     */
    public static boolean isTtSdkStandard() {
        boolean ttGateOpen = isTtGateOpen();

        if (!ttGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 105));
            if (GalbeTecHelper.from().getMediationConfig().isTt()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * Reached through code 9 of isTtAdTypeSupported. Like every Tt check, it returns true only
     * when the gate, the class, isTt and isThird all hold.
     */
    public static boolean isTtSdkExtended() {
        boolean ttGateOpen = isTtGateOpen();

        if (!ttGateOpen) {
            return false;
        }
        boolean result;
        try {
            Class.forName(StringDecoder.decode(new byte[]{}, 176));
            if (GalbeTecHelper.from().getMediationConfig().isTt()) {
                result = GalbeTecHelper.from().getMediationConfig().isThird();
            } else {
                result = false;
            }
        } catch (ClassNotFoundException e) {
            result = false;
        }
        return result;
    }
}
