package com.vivo.unionsdk.feature.update.check.model;

import com.vivo.unionsdk.request.DataResult;

/**
 * The update server's answer about the client plugin (UpdateRequester), handed on to
 * ApkInstaller to download and install: whether the update is on, the plugin's package,
 * version and download address, and the hash the downloaded file must have.
 */
public class ApkRequest extends DataResult {
    public boolean enabled;
    public String packageName;
    public int versionCode;
    public String downloadUrl;
    public String hash;
}
