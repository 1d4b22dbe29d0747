// Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry serves. InitSdk answers
// "device not supported" (no supplier) unless a test's own call set a supplier.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    private static volatile IdSupplier supplier;

    public static void setSupplierForTest(IdSupplier idSupplier) {
        supplier = idSupplier;
    }

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        IdSupplier current = supplier;
        if (listener != null) {
            listener.OnSupport(current != null, current);
        }
        return current != null ? 0 : INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
