package com.vivo.unionsdk.open;

/**
 * Result of signing a withhold (auto-pay) agreement.
 */
public interface SignPayResultCallback {
    void onSignPayResult(int resultCode, String message);
}
