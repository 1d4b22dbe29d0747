package com.vivo.mobilead.antifraud.device;

import android.os.Build;

/** Tells whether the SDK runs on the Android emulator, from the build fields the emulator images carry. */
public final class DeviceChecker {
    private DeviceChecker() {
    }

    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || hardware.equals("goldfish") || hardware.equals("ranchu");
    }
}
