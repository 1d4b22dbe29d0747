/*
 * Reads an identifier string from another app's bound service through a raw Binder call. getId
 * binds with an intent whose action and component come from StringDecoder, and the connection
 * callback passes the received binder to getId through a one-slot queue that getId blocks on. It
 * then sends transaction 3 with an interface token, reads any remote exception and the reply
 * string, and unbinds. Any failure leaves the result as an empty string.
 */
package com.vivo.mobilead.antifraud.deviceid2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;

import stringcodec.runtime.decode.core.support.ByteDecoder;
import stringcodec.runtime.decode.core.support.StringDecoder;

public final class BoundServiceIdentifier extends IdProvider {
    /**
     * Capacity 1 holds the single binder passed from the connection callback to the thread that is
     * running getId.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private Context context;
    private ServiceConnection connection;

    public BoundServiceIdentifier(Context context) {
        this.connection = new ServiceConnection() {
            @Override
            public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                try {
                    // Here put waits while the slot is full, and an exception from it is
                    // swallowed, so the binder may never arrive.
                    BoundServiceIdentifier.getBinderQueue(BoundServiceIdentifier.this).put(iBinder);
                } catch (Exception e) {
                }
            }

            @Override
            public final void onServiceDisconnected(ComponentName componentName) {
            }
        };
        this.context = context;
    }

    /**
     * Static accessor through which the anonymous connection reaches the queue.
     */
    public static LinkedBlockingQueue getBinderQueue(BoundServiceIdentifier boundServiceIdentifier) {
        return boundServiceIdentifier.binderQueue;
    }

    @Override
    public final String getId() {
        String str = "";
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, 127));
        intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 143)));
        // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if needed; a false return
        // skips straight to the empty result.
        if (this.context.bindService(intent, this.connection, 1)) {
            try {
                // Blocks until the service connection hands over its binder.
                IBinder take = this.binderQueue.take();
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // Raw Binder call: transaction code 3 returns the identifier as a string.
                    obtain.writeInterfaceToken(ByteDecoder.decode(new byte[]{}, 176));
                    take.transact(3, obtain, obtain2, 0);
                    // readException rethrows an error written by the remote side, and the catch
                    // below turns that into an empty result.
                    obtain2.readException();
                    str = obtain2.readString();
                    this.context.unbindService(this.connection);
                } catch (Throwable unused) {
                }
                // Both parcels are recycled whether the transaction succeeded or threw, because
                // the inner catch swallows every throwable.
                obtain.recycle();
                obtain2.recycle();
            } catch (Exception unused2) {
            }
        }
        return str;
    }
}
