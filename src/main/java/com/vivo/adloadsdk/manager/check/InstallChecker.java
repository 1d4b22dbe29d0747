package com.vivo.adloadsdk.manager.check;

import com.vivo.adloadsdk.manager.entity.DownloadTask;

/**
 * Last say on whether an unpacked plugin may be installed.
 */
public interface InstallChecker {

    boolean check(DownloadTask task);
}
