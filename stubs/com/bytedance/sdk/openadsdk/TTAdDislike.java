/*
 * Stand-in for the Pangle (ByteDance) ad SDK's dislike dialog (com.bytedance.sdk.openadsdk, vendor
 * SDK, not on any registry this project reaches): only its callback.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
