/*
 * Loads plugin classes from a dex path, with a second loader that can serve chosen classes. Names
 * starting with one fixed prefix go straight to the fallback loader when one is set. All other
 * names are first tried through normal dex loading. Any failure there is logged and the class is
 * retried on the fallback loader.
 */
package com.vivo.unionsdk.client2;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import dalvik.system.DexClassLoader;

import guard.strings.runtime.text.codec.ByteDecoder;

/**
 * Dex class loader.
 */
public class PluginClassLoader extends DexClassLoader {
    /**
     * Stays null until setFallbackLoader is called; while null, prefix routing is skipped.
     */
    private ClassLoader fallbackLoader;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath,
            ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    public void setFallbackLoader(ClassLoader fallbackLoader) {
        this.fallbackLoader = fallbackLoader;
    }

    @Override
    public Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        if (fallbackLoader != null && !TextUtils.isEmpty(className)
                && className.startsWith(ByteDecoder.decode(new byte[]{}, 218))) {
            // The resolve flag is not passed on for classes served by the fallback loader.
            return fallbackLoader.loadClass(className);
        }
        try {
            Class<?> cls = super.loadClass(className, resolve);
            return cls;
        } catch (Throwable t) {
            String format = ByteDecoder.decode(new byte[]{}, 179);
            LOG.d(ByteDecoder.decode(new byte[]{}, 176), format + className);
            return fallbackLoader.loadClass(className);
        }
    }
}
