package com.vivo.unionsdk.account;

/**
 * Told when AccountCookieManager has finished restoring the saved login cookies (also when
 * there were none).
 */
public interface CookieCallback {
    void onUpdate();
}
