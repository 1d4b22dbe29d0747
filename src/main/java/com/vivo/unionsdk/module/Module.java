package com.vivo.unionsdk.module;

import android.content.Context;

/**
 * An extra module named in the init params; ModuleRegistry starts each one.
 */
public interface Module {
    void start(Context context);
}
