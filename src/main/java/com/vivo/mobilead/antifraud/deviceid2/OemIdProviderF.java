package com.vivo.mobilead.antifraud.deviceid2;

import android.content.Context;
import android.os.IBinder;

import com.vivo.mobilead.oaid.provider.IOaidProvider;

/** A maker's id service spoken to through {@link IOaidProvider}. */
public final class OemIdProviderF extends OemServiceIdProvider {

    public OemIdProviderF(Context context) {
        super(context, IOaidProvider.class);
    }

    @Override
    String readId(IBinder binder) throws Exception {
        IOaidProvider provider = IOaidProvider.Stub.asInterface(binder);
        return provider.isSupport() ? provider.getOAID() : "";
    }
}
