package com.vivo.unionsdk.open;

/**
 * Answer of a real-name query: whether the account holder's real name is verified and
 * whether they are an adult, or that the query failed.
 */
public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean isRealNameValid, int isAdult);

    void onGetRealNameInfoFailed();
}
