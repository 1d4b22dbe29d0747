/*
 * Stand-in for the Tencent GDT ad SDK's reward-video server-side verification options (com.qq.e,
 * vendor SDK, not on any registry this project reaches). Held by an ad request; carries nothing here.
 */
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
}
