package com.vivo.mobilead.rom;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.mobilead.device.vendor.OaidProvider;

/** Asks the ROM's id service for the OAID and reports the outcome to the callback. */
public final class IdentifierRegistry {
    private IdentifierRegistry() {
    }

    public static void register(Context context, IdentifierCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            String oaid = OaidProvider.getOaid(context);
            if (TextUtils.isEmpty(oaid)) {
                callback.onFailure(new IllegalStateException("no oaid"));
            } else {
                callback.onSuccess(oaid);
            }
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
