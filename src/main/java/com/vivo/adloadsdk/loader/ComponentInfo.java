package com.vivo.adloadsdk.loader;

/**
 * A component declared in a plugin's manifest, known by its class name.
 */
public class ComponentInfo {

    public String name;
}
