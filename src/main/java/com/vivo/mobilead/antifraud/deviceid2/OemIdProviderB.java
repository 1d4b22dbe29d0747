package com.vivo.mobilead.antifraud.deviceid2;

import android.content.Context;
import android.os.IBinder;

import com.vivo.mobilead.oaid.identifier.IOaidIdentifier;

/** A maker's id service spoken to through {@link IOaidIdentifier}. */
public final class OemIdProviderB extends OemServiceIdProvider {

    public OemIdProviderB(Context context) {
        super(context, IOaidIdentifier.class);
    }

    @Override
    String readId(IBinder binder) throws Exception {
        return IOaidIdentifier.Stub.asInterface(binder).getOAID();
    }
}
