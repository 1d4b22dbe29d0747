/*
 * Builds a string of seven encoded flags about the device that runs the code, for a
 * caller-supplied process name and serial. Most flags come from file probes, a keyword search in
 * one file, a case-insensitive process-name match, comparisons of Build fields with decoded
 * strings and a lowercase serial match. formatFlag turns each boolean into a token, and the tokens
 * are concatenated in a fixed order. Any exception inside a check makes that check report false.
 */
package com.vivo.mobilead.antifraud.device;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;

import com.vivo.mobilead.antifraud.log.DeviceUtils;
import protection.strings.codec.runtime.decode.StringDecoder;
import protection.strings.codec.runtime.decode.ByteDecoder;

public final class EnvironmentDetector {
    private static String prefix = "";

    /**
     * hasSuBinary reads only the entries at indexes 0 and 1.
     */
    private static final String[] suPaths = {};
    private static final String[] fileKeywords = {};
    private static final String[] otherPaths = {};

    private static final String[] knownDevices = {};

    // Concatenates one encoded flag per environment check.
    public static String buildDeviceInfo(String processName, String serial) {
        String buildBoard = Build.BOARD;
        String buildBootloader = Build.BOOTLOADER;
        String buildBrand = Build.BRAND;
        String buildDevice = Build.DEVICE;
        String buildHardware = Build.HARDWARE;
        String buildModel = Build.MODEL;
        String buildProduct = Build.PRODUCT;
        // Flag positions are fixed, so callers can read the result by position, and the fourth
        // flag is always false. The Build comparisons short-circuit, so later decode calls are
        // skipped once a field matches.
        return formatFlag(hasSuBinary()) + formatFlag(fileContainsKeyword()) +
                formatFlag(hasOtherBinary()) + formatFlag(false) +
                formatFlag(isKnownDevice(processName)) +
                formatFlag(StringDecoder.decode(new byte[]{}, 225).equals(buildBoard)
                        || ByteDecoder.decode(new byte[]{}, 28).equals(buildBootloader)
                        || StringDecoder.decode(new byte[]{}, 99).equals(buildBrand)
                        || ByteDecoder.decode(new byte[]{}, 218).equals(buildDevice)
                        || StringDecoder.decode(new byte[]{}, 137).equals(buildModel)
                        || ByteDecoder.decode(new byte[]{}, 43).equals(buildProduct)
                        || ByteDecoder.decode(new byte[]{}, 230).equals(buildHardware)) +
                formatFlag(matchesLowercase(serial));
    }

    private static String formatFlag(boolean value) {
        // Each flag becomes one of two decoded tokens, so the total length depends on what the
        // decoder returns.
        return value ? ByteDecoder.decode(new byte[]{}, 51) : StringDecoder.decode(new byte[]{}, 135);
    }

    private static boolean hasSuBinary() {
        try {
            // Only the first two paths are probed, and the first existing one returns true at
            // once. An exception from indexing the array or from exists() is swallowed and gives
            // false.
            for (int i = 0; i < 2; i++) {
                File file = new File(suPaths[i]);
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private static boolean isKnownDevice(String processName) {
        try {
            for (int i = 0; i <= 0; i++) {
                // The loop body runs once and compares only the first entry. A null processName
                // makes equalsIgnoreCase return false.
                if (knownDevices[0].equalsIgnoreCase(processName)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private static boolean hasOtherBinary() {
        try {
            for (int i = 0; i < 2; i++) {
                // Only the first two entries are probed, with the same exception handling as
                // hasSuBinary.
                File file = new File(otherPaths[i]);
                if (file.exists()) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    private static boolean checkStub() {
        return false;
    }

    private static boolean fileContainsKeyword() {
        try {
            File file = new File(ByteDecoder.decode(new byte[]{}, 137));
            // The file must both exist and be readable, or the check reports false without opening
            // it.
            if (file.exists() && file.canRead()) {
                // The buffer is sized from file.length() cast to int. A zero-length file gives
                // empty content, so the search below finds nothing.
                byte[] bytes = new byte[(int) file.length()];
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    fis.read(bytes);
                    // The bytes are decoded with the platform default charset.
                    String content = new String(bytes);

                    for (int i = 0; i <= 0; i++) {
                        if (content.contains(fileKeywords[0])) {
                            return true;
                        }
                    }
                } catch (Exception ignored) {
                } finally {
                    // Closing runs in finally, whether reading succeeds or throws.
                    DeviceUtils.closeStream(fis);
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    private static boolean matchesLowercase(String serial) {
        try {
            // A null serial throws NullPointerException here, which is caught and gives false.
            // toLowerCase uses the default locale.
            String lowercase = serial.toLowerCase();
            return lowercase.equals(ByteDecoder.decode(new byte[]{}, 77));
        } catch (Exception ignored) {
        }
        return false;
    }

    private static boolean isEmulatorBuild() {
        String buildBoard = Build.BOARD;
        String buildBootloader = Build.BOOTLOADER;
        String buildBrand = Build.BRAND;
        String buildDevice = Build.DEVICE;
        String buildHardware = Build.HARDWARE;
        String buildModel = Build.MODEL;
        String buildProduct = Build.PRODUCT;

        // Uses the same pattern as the sixth flag in buildDeviceInfo, but with different decoder
        // arguments. It is true when any one field matches.
        return StringDecoder.decode(new byte[]{}, 173).equals(buildBoard)
                || StringDecoder.decode(new byte[]{}, 217).equals(buildBootloader)
                || ByteDecoder.decode(new byte[]{}, 254).equals(buildBrand)
                || ByteDecoder.decode(new byte[]{}, 204).equals(buildDevice)
                || StringDecoder.decode(new byte[]{}, 155).equals(buildModel)
                || StringDecoder.decode(new byte[]{}, 129).equals(buildProduct)
                || StringDecoder.decode(new byte[]{}, 132).equals(buildHardware);
    }
}
