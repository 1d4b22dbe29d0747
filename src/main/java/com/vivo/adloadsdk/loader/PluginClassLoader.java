/*
 * Loads plugin classes from a dex file with child-first lookup: a class is searched for in the
 * plugin dex before the parent loader is asked. A name can be refused outright when it is in the
 * blocked list and the interceptor from LightApp agrees for this loader's key. The prefix list,
 * which PluginLoader sets from the plugin's split names, is kept only for matchesPrefix queries.
 */
package com.vivo.adloadsdk.loader;

import com.vivo.adloadsdk.LightApp;

import dalvik.system.DexClassLoader;

import java.util.List;

import strings.runtime.decode.codec.impl.StringDecoder;
import strings.runtime.decode.codec.impl.ByteDecoder;

public class PluginClassLoader extends DexClassLoader {
    private LightApp.ClassLoadInterceptor interceptor = LightApp.getInstance().getClassLoadInterceptor();
    private int interceptorKey;
    private List<String> blockedClasses;
    private List<String> prefixes;

    public PluginClassLoader(String dexPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(dexPath, optimizedDirectory, librarySearchPath, parent);
    }

    public void setPrefixes(List<String> prefixes) {
        this.prefixes = prefixes;
    }

    /**
     * Returns true when the name starts with any stored prefix. A null or empty list matches
     * nothing.
     */
    public boolean matchesPrefix(String name) {
        if (this.prefixes != null && this.prefixes.size() > 0) {
            for (int i = 0; i < this.prefixes.size(); i++) {
                if (name.startsWith(this.prefixes.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String findLibrary(String name) {
        return super.findLibrary(name);
    }

    // Looks in the plugin dex first and only then asks the parent loader
    @Override
    public Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        Class cls = null;
        // Blocking needs all of these: an interceptor, a blocked list that contains the exact
        // name, and the interceptor's consent for interceptorKey.
        if (this.interceptor != null && this.blockedClasses != null && this.blockedClasses.contains(name) && this.interceptor.shouldIntercept(name, this.interceptorKey)) {
            throw new ClassNotFoundException(ByteDecoder.decode(new byte[]{}, 246) + name + StringDecoder.decode(new byte[]{}, 0));
        }
        Class loaded = findLoadedClass(name);
        try {
            if (loaded == null) {
                // Only names not yet loaded are looked up in the plugin dex; a class that is
                // already loaded is returned as it is.
                cls = findClass(name);
            }
        } catch (Exception e) {
            // not in the plugin dex; fall back to the parent loader
        }
        if (cls != null) {
            loaded = cls;
        }
        if (loaded == null) {
            loaded = super.loadClass(name, resolve);
        }
        return loaded;
    }
}
