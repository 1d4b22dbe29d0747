package com.vivo.advv.vaf.virtualview.loader;

/**
 * Stand-in for the VirtualView renderer's string table (com.vivo.advv): an attribute name's id is
 * its hash code, as the engine's built-in keys are.
 */
public class StringLoader {
    public int getStringId(String name, boolean create) {
        return name == null ? 0 : name.hashCode();
    }
}
