package com.vivo.mobilead.model;

/**
 * Which third-party ad SDKs the mediation may call (GalbeTecHelper.getMediationConfig, read by
 * AdSdkDetector): Pangle (tt), GDT, Kuaishou (ks), and whether third-party sources are used at all.
 */
public class MediationConfig {
    private boolean tt;
    private boolean gdt;
    private boolean ks;
    private boolean third;

    public boolean isTt() {
        return tt;
    }

    public boolean isGdt() {
        return gdt;
    }

    public boolean isKs() {
        return ks;
    }

    public boolean isThird() {
        return third;
    }
}
