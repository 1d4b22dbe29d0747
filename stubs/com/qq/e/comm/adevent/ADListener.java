/*
 * Stand-in for the Tencent GDT ad SDK's ad event listener (com.qq.e, vendor SDK, not on any
 * registry this project reaches). The SDK is not here, so no ad event reaches it.
 */
package com.qq.e.comm.adevent;

public interface ADListener {
}
