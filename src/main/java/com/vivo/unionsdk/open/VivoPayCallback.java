package com.vivo.unionsdk.open;

/**
 * Result of a payment: a result code and the order it concerns.
 */
public interface VivoPayCallback {
    void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo);
}
