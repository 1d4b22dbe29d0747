/*
 * Stand-in for the Pangle (ByteDance) ad SDK's Bridge, the one-method call protocol between the
 * SDK and its host adapters: a function id, a ValueSet of numbered arguments, and the type the
 * caller expects back. The SDK is not on any registry this project reaches; only the two members
 * that com/bytedance/** uses are given.
 */
package com.bykv.vk.openvk.api.proto;

public interface Bridge {

    <T> T call(int code, ValueSet valueSet, Class<T> type);

    ValueSet values();
}
