package com.vivo.unionsdk.open.shared;

import android.content.Context;
import android.util.SparseArray;

/**
 * Makes the SDK clients: the degraded one used while nothing better is ready, and the full one,
 * given the client's name, the activities collected so far and the screen orientation. The
 * built-in implementation and the one a downloaded plugin ships both implement it.
 */
public interface IClientPolicy {
    ISdkClient createDegradeClient(Context context);

    ISdkClient createClient(Context context, String clientName, SparseArray<ActivityInfo> activities,
            int screenOrientation);
}
