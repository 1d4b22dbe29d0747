package com.vivo.mobilead.antifraud.deviceid2;

import android.content.Context;
import android.os.IBinder;

import com.vivo.mobilead.oaid.identifier.IOaidSupplier;

/** A maker's id service spoken to through {@link IOaidSupplier}. */
public final class OemIdProviderC extends OemServiceIdProvider {

    public OemIdProviderC(Context context) {
        super(context, IOaidSupplier.class);
    }

    @Override
    String readId(IBinder binder) throws Exception {
        IOaidSupplier supplier = IOaidSupplier.Stub.asInterface(binder);
        return supplier.isSupport() ? supplier.getOAID() : "";
    }
}
