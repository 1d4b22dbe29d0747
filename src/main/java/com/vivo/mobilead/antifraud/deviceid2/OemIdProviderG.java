package com.vivo.mobilead.antifraud.deviceid2;

import android.content.Context;
import android.os.IBinder;

import com.vivo.mobilead.oaid.service.IOaidService;

/** A maker's id service spoken to through {@link IOaidService}. */
public final class OemIdProviderG extends OemServiceIdProvider {

    public OemIdProviderG(Context context) {
        super(context, IOaidService.class);
    }

    @Override
    String readId(IBinder binder) throws Exception {
        IOaidService service = IOaidService.Stub.asInterface(binder);
        return service.isSupport() ? service.getOaid() : "";
    }
}
