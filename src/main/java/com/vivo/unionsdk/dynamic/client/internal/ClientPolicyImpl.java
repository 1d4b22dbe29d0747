package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.account.state.ActivityStateManager;
import com.vivo.unionsdk.client.DefaultSdkClient;
import com.vivo.unionsdk.client.UnionSdkImpl;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;

/**
 * The built-in client policy, used when no plugin client is loaded. The full client works through
 * the vivo app's service ({@link DefaultSdkClient}); the degraded one works through the H5 pages
 * and the HTTP servers ({@link UnionSdkImpl}) and takes over when the service cannot be reached.
 */
public class ClientPolicyImpl implements IClientPolicy {

    @Override
    public ISdkClient createDegradeClient(Context context) {
        return new UnionSdkImpl();
    }

    @Override
    public ISdkClient createClient(Context context, String clientName, SparseArray<ActivityInfo> activities,
                                   int screenOrientation) {
        // the activities seen before the client existed seed the activity state tracking
        ActivityStateManager.getInstance().init(context.getApplicationContext(), activities);
        return new DefaultSdkClient();
    }
}
