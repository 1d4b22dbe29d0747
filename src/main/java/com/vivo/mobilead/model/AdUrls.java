package com.vivo.mobilead.model;

/**
 * Server endpoints. The real address of the plugin-update query is not in the tree: it stays unset
 * until the host (or a test) points it.
 */
public class AdUrls {

    public static volatile String PLUGIN_UPDATE_URL;
}
