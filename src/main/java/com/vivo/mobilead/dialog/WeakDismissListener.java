/*
 * Passes dialog dismiss events to a listener held only through a weak reference, so the dialog
 * does not keep that listener reachable. Once the listener is collected, dismissals are ignored.
 * Anything the listener throws is logged instead of propagating.
 */
package com.vivo.mobilead.dialog;

import android.content.DialogInterface;

import com.vivo.mobilead.util.VADLog;

import java.lang.ref.WeakReference;

import strguard.runtime.codec.text.decoder.PrimaryStringDecoder;

public class WeakDismissListener<T extends DialogInterface.OnDismissListener> implements DialogInterface.OnDismissListener {
    /**
     * Public and non-final, so code outside the class can replace the reference.
     */
    public WeakReference<T> listenerRef;

    public WeakDismissListener(T listener) {
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            T listener = listenerRef.get();
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        } catch (Throwable t) {
            String msg = PrimaryStringDecoder.decode(new byte[]{}, 23) + t.getMessage();
            VADLog.e(PrimaryStringDecoder.decode(new byte[]{}, 47), msg);
        }
    }
}
