/*
 * Runs one update check through UpdateRequester. A reply that passed its filters and arrives while
 * the device is on Wi-Fi goes through handleUpdate and dispatchUpdate to
 * ApkInstaller.downloadAndInstall. A reply that arrives while not on Wi-Fi is logged and dropped
 * here.
 */
package com.vivo.unionsdk.update.check;

import android.content.Context;

import com.vivo.unionsdk.apkinstall.ApkInstaller;
import com.vivo.unionsdk.apkinstall.UpdateRequester;
import com.vivo.unionsdk.feature.update.check.model.ApkRequest;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.NetworkUnit;

import obfuscation.strings.runtime.codec.decode.StringDecoder;
import obfuscation.strings.runtime.codec.decode.ByteDecoder;

public class UpdateChecker {
    public static void checkUpdate(final Context context) {
        UpdateRequester.requestUpdate(context, new UpdateRequester.UpdateCallback() {
            @Override
            public void onResult(ApkRequest result) {
                if (result == null) {
                    LOG.d(ByteDecoder.decode(new byte[]{}, 255), ByteDecoder.decode(new byte[]{}, 254));
                    return;
                }
                LOG.d(ByteDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 66) + result.packageName);
                // Updates are only applied automatically over Wi-Fi
                if (NetworkUnit.isWifiConnected(context)) {
                    LOG.d(ByteDecoder.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 21));
                    UpdateChecker.handleUpdate(context, result);
                }
            }
        });
    }
    private static void dispatchUpdate(final Context context, final ApkRequest result) {
        ApkInstaller.downloadAndInstall(context, result);
    }

    /**
     * handleUpdate is public and does not test Wi-Fi itself, so a direct call starts the download
     * and install on any connection.
     */
    public static void handleUpdate(final Context context, final ApkRequest result){
        UpdateChecker.dispatchUpdate(context, result);
    }
}
