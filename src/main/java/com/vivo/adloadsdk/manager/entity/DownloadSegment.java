package com.vivo.adloadsdk.manager.entity;

/**
 * The stored pointer to the plugin in use: the plugin to load next and the one loaded before it.
 */
public class DownloadSegment {

    public int status;

    public int pluginId;
}
