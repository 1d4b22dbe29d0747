/*
 * Keeps the process-wide list of Module instances, filled by addModule and started in insertion
 * order by startModules. The single instance sits in a static holder class and is created when
 * that holder is first initialised. An error thrown by one module's start is logged and reported,
 * and the loop moves on to the next module.
 */
package com.vivo.unionsdk.module;

import android.content.Context;

import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.List;

import obfuscation.strings.runtime.codec.decode.StringDecoder;

public class ModuleRegistry {
    /**
     * A plain ArrayList with no synchronisation, and duplicates are kept.
     */
    private List<Module> modules = new ArrayList();

    private ModuleRegistry() {
    }

    public static ModuleRegistry getInstance() {
        return RegistryHolder.getInstance();
    }
    public List<Module> getModules() {
        // Returns the live list itself, so callers who change it change the registry.
        return this.modules;
    }
    public void addModule(Module module) {
        this.modules.add(module);
    }

    public void startModules(Context context) {
        for (Module module : this.modules) {
            try {
                // Throwable is caught, so even an Error from one module does not stop the rest
                // from starting.
                module.start(context);
            } catch (Throwable th) {
                LOG.e(StringDecoder.decode(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 87), th);
                StabilityMonitor.getInstance().report(th, false);
            }
        }
    }

    // Lazily initialised singleton holder
    public static class RegistryHolder {
        private static final ModuleRegistry instance = new ModuleRegistry();

        public static ModuleRegistry getInstance() {
            return instance;
        }
    }
}
