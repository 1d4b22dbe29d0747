package com.vivo.mobilead.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.NetworkStateManager;

import obfuscation.runtime.strings.crypto.codec.StringDecryptor;
import obfuscation.runtime.strings.crypto.codec.ByteDecoder;

/**
 * Resumes pending reports once, the first time a network connection is available.
 */
public class ReportReceiver extends BroadcastReceiver {

    private boolean reported = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        VADLog.i(StringDecryptor.decrypt(new byte[]{}, 231), StringDecryptor.decrypt(new byte[]{}, 156));


        if (reported) {
            VADLog.w(ByteDecoder.decode(new byte[]{}, 126), StringDecryptor.decrypt(new byte[]{}, 188));
            return;
        }


        if (NetworkStateManager.queryNetType(GalbeTecHelper.from().getContext()) != 0) {
            VADLog.i(ByteDecoder.decode(new byte[]{}, 32), StringDecryptor.decrypt(new byte[]{}, 13));

            reported = true;
            // choice: resume = drop this spent receiver (flush registers a new one when offline again), retry = flush
            ReportManager.getInstance().unregisterReceiver();
            ReportManager.getInstance().flush();
        }
    }
}
