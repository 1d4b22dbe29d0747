package com.vivo.unionsdk.open;

/**
 * Answer of a community-info request.
 */
public interface VivoCommunityCallback {
    void onCommunityResult(boolean success, String code, String data);
}
