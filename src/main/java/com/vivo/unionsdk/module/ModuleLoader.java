/*
 * Creates module classes named in a string map, registers them with the ModuleRegistry singleton,
 * and starts the registry once the whole map has been walked. Only entries whose key has a fixed
 * prefix are used, and each value is a class name loaded by reflection through its no-argument
 * constructor. A class that fails to load, construct or cast is logged, reported to
 * StabilityMonitor and skipped, so the other entries still load.
 */
package com.vivo.unionsdk.module;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.utils.LOG;

import java.util.Iterator;
import java.util.Map;

import obfuscation.strings.runtime.codec.decode.StringDecoder;
import obfuscation.strings.runtime.codec.decode.ByteDecoder;

public class ModuleLoader {

    public static void loadModules(Context context, Map<String, String> moduleInfo) {
        Iterator keys = moduleInfo.keySet().iterator();
        // The loop leaves only through the hasNext test. startModules then runs over the whole
        // registry, so modules added by an earlier call are started again.
        while (true) {
            if (!keys.hasNext()) {
                ModuleRegistry.getInstance().startModules(context);
                return;
            }
            String key = (String) keys.next();
            // Only entries whose key carries the expected prefix name a module class
            if (!TextUtils.isEmpty(key)) {
                if (key.startsWith(StringDecoder.decode(new byte[]{}, 199))) {
                    String clsName = moduleInfo.get(key);
                    if (!TextUtils.isEmpty(clsName)) {
                        try {
                            Class cls = Class.forName(clsName);
                            // A class that does not implement Module fails this cast with
                            // ClassCastException, and the catch handles it the same way as a class
                            // that cannot be found.
                            Module addModule = (Module) cls.newInstance();
                            ModuleRegistry.getInstance().addModule(addModule);
                        } catch (Exception e) {
                            LOG.e(ByteDecoder.decode(new byte[]{}, 251),
                                    StringDecoder.decode(new byte[]{}, 191) + clsName + StringDecoder.decode(new byte[]{}, 215), e);
                            StabilityMonitor.getInstance().report(e, false);
                        }
                    }
                }
            }
        }
    }
}
