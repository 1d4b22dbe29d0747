/*
 * Defines a Binder interface that returns one OAID string, along with client code that calls it in
 * another process. Stub.asInterface turns an IBinder into an IOaidIdentifier: a same-process
 * object found under the descriptor is used directly, otherwise a Proxy2 wraps the binder.
 * Proxy2.getOAID packs a request, sends it as transaction code 1 and reads the string back. When
 * the remote does not handle the call, it falls back to the static sDefaultImpl.
 */
package com.vivo.mobilead.oaid.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import textcodec.runtime.decoding.core.impl.StringDecoder;

public interface IOaidIdentifier extends IInterface {
    String getOAID() throws RemoteException;

    public static abstract class Stub extends Binder implements IOaidIdentifier {
        public static IOaidIdentifier getDefault() {
            return Proxy2.sDefaultImpl;
        }

        public static IOaidIdentifier asInterface(IBinder binder) {
            IInterface localInterface;
            // A null binder yields null rather than a proxy, so callers must null-check the
            // result.
            if (binder == null) {
                localInterface = null;
            } else {
                localInterface = binder.queryLocalInterface(StringDecoder.decode(new byte[]{}, 166));
                return (localInterface != null && localInterface instanceof IOaidIdentifier) ? (IOaidIdentifier) localInterface : new Proxy2(binder);
            }

            return (IOaidIdentifier) localInterface;
        }

        public static class Proxy2 implements IOaidIdentifier {
            public static IOaidIdentifier sDefaultImpl;

            private IBinder mRemote;

            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public String getOAID() throws RemoteException {
                String oaid;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 142));
                    // Code 1 with flag 0 makes a synchronous two-way call, and the code must match
                    // the remote's numbering for getOAID.
                    boolean handled = this.mRemote.transact(1, data, reply, 0);
                    if (!handled && IOaidIdentifier.Stub.getDefault() != null) {
                        oaid = IOaidIdentifier.Stub.getDefault().getOAID();
                        return oaid;
                    }

                    reply.readException();
                    oaid = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return oaid;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }
}
