package com.vivo.mobilead.antifraud.deviceid2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Base of the makers' id services spoken to through the oaid/* AIDL interfaces: binds the service
 * the system resolves for the interface's name, waits for its binder and reads the id through it.
 */
abstract class OemServiceIdProvider extends IdProvider {
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            binderQueue.offer(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    protected final Context context;
    private final String action;

    OemServiceIdProvider(Context context, Class<?> aidlInterface) {
        this.context = context;
        this.action = aidlInterface.getName();
    }

    /** Reads the id through the service's binder; "" when the service says it cannot. */
    abstract String readId(IBinder binder) throws Exception;

    @Override
    public final String getId() {
        Intent intent = new Intent(action);
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
        if (services == null || services.isEmpty() || services.get(0).serviceInfo == null) {
            return "";
        }
        intent.setComponent(new ComponentName(services.get(0).serviceInfo.packageName, services.get(0).serviceInfo.name));
        // flag 1 is Context.BIND_AUTO_CREATE
        if (!context.bindService(intent, connection, 1)) {
            return "";
        }
        try {
            String id = readId(binderQueue.take());
            return id == null ? "" : id;
        } catch (Throwable e) {
            return "";
        } finally {
            try {
                context.unbindService(connection);
            } catch (Exception ignore) {
            }
        }
    }
}
