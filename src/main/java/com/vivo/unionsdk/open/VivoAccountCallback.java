package com.vivo.unionsdk.open;

/**
 * The game's account listener: login (with the account's ids and name), logout and a
 * cancelled login.
 */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String openId, String authToken, String nickName);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
