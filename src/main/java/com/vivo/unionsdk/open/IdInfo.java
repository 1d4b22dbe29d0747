package com.vivo.unionsdk.open;

/**
 * Device identifiers the SDK reports with its requests.
 */
public interface IdInfo {
    /** @return the vendor advertising id (VAID), or null when unknown */
    String getVaid();
}
