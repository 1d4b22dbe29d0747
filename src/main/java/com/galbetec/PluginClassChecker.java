package com.galbetec;

import stringguard.runtime.codec.core.decode.ByteDecoder;

public class PluginClassChecker {
    public static volatile Boolean pluginClassFound;

    public static boolean isPluginAvailable() {
        if (pluginClassFound == null) {
            synchronized (PluginClassChecker.class) {
                if (pluginClassFound == null) {
                    try {
                        Class.forName(ByteDecoder.decode(new byte[]{},91));
                        pluginClassFound = true;
                    } catch (ClassNotFoundException e) {
                        pluginClassFound = false;
                    }
                }
            }
        }
        return pluginClassFound;
    }
}
