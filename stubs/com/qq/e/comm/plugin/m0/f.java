package com.qq.e.comm.plugin.m0;

/**
 * Stand-in for Tencent GDT ad SDK's obfuscated plugin class com.qq.e.comm.plugin.m0.f (not on any
 * registry). ViewTracker's constructor calls its static OOo0o0O(); here it does nothing.
 */
public class f {

    public static void OOo0o0O() {
    }
}
