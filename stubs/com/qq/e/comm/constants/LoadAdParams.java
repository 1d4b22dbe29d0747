/*
 * Stand-in for the Tencent GDT ad SDK's load parameters (com.qq.e, vendor SDK, not on any
 * registry this project reaches). Held by an ad request and handed on; carries nothing here.
 */
package com.qq.e.comm.constants;

public class LoadAdParams {
}
