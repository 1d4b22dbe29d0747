/*
 * Binder interface for handing an EncryptCallback to another process through a single call.
 * asInterface returns the local object when the binder lives in the same process and otherwise
 * wraps the binder in Proxy2, which marshals the callback and sends transaction 1; the Stub here
 * provides only that lookup.
 */
package com.vivo.safecenter.anticheat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import textcodec.runtime.support.core.decode.StringDecoder;
import textcodec.runtime.support.core.decode.ByteDecoder;

public interface CheatListener extends IInterface {

    void onCheatResult(EncryptCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements CheatListener {

        public static CheatListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(StringDecoder.decode(new byte[]{},92));
                // queryLocalInterface returns non-null only for an object attached under the same
                // descriptor in this process; any other binder, including a remote one, is wrapped
                // in a proxy.
                return (CheatListener)(localInterface != null && localInterface instanceof CheatListener ? (CheatListener)localInterface : new CheatListener.Stub.Proxy2(binder));
            }
        }

        public static class Proxy2 implements CheatListener {
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void onCheatResult(EncryptCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {

                    // The token must match the descriptor that the receiving side enforces, or its
                    // enforceInterface rejects the call; the callback is then written as a binder
                    // so the remote side can call back into it.
                    data.writeInterfaceToken(ByteDecoder.decode(new byte[]{},167));
                    data.writeStrongInterface(callback);
                    // Flags 0 makes this a blocking two-way call; readException rethrows any
                    // exception the remote side wrote into the reply, and the finally block
                    // returns both parcels to the pool on every path.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
