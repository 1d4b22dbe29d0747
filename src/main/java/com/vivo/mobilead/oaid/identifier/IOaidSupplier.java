/*
 * Binder client interface for a remote that reports an OAID string and whether OAID is supported.
 * Stub.asInterface returns a same-process implementation when queryLocalInterface finds one, and
 * otherwise wraps the binder in Proxy2. Each Proxy2 method obtains a request and a reply Parcel,
 * writes the interface token, calls transact with its own code (1 for getOAID, 3 for isSupport)
 * and recycles both parcels in a finally block. When transact returns false and sDefaultImpl is
 * set, the call is passed to that static default instead.
 */
package com.vivo.mobilead.oaid.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import textcodec.runtime.decoding.core.impl.ByteDecoder;

public interface IOaidSupplier extends IInterface {
    String getOAID() throws RemoteException;

    boolean isSupport() throws RemoteException;

    public static abstract class Stub extends Binder implements IOaidSupplier {
        public static IOaidSupplier getDefault() {
            return Proxy2.sDefaultImpl;
        }

        public static IOaidSupplier asInterface(IBinder binder) {
            IInterface localInterface;
            if (binder == null) {
                localInterface = null;
            } else {
                localInterface = binder.queryLocalInterface(ByteDecoder.decode(new byte[]{}, 48));
                return (localInterface != null && localInterface instanceof IOaidSupplier) ? (IOaidSupplier) localInterface : new Proxy2(binder);
            }

            return (IOaidSupplier) localInterface;
        }

        public static class Proxy2 implements IOaidSupplier {
            /**
             * Static fallback shared by every Proxy2 of this interface and returned by
             * Stub.getDefault; it is consulted only when transact reports a call as unhandled.
             */
            public static IOaidSupplier sDefaultImpl;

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
                    data.writeInterfaceToken(ByteDecoder.decode(new byte[]{}, 147));
                    boolean handled = this.mRemote.transact(1, data, reply, 0);
                    if (!handled && IOaidSupplier.Stub.getDefault() != null) {
                        oaid = IOaidSupplier.Stub.getDefault().getOAID();
                        return oaid;
                    }

                    // Rethrows any exception the remote wrote to the reply before the result is
                    // read, so a remote failure surfaces here rather than being read as the OAID.
                    reply.readException();
                    oaid = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return oaid;
            }

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                boolean supported;
                try {
                    data.writeInterfaceToken(ByteDecoder.decode(new byte[]{125, 18, 127, 81, 43, 94, 55, 25, 125, 24, 110, 7, 100, 1, 104, 12, 127, 26, 104, 30, 119, 20, 113, 95, 22, 82, 55, 65, 40, 75, 46, 71, 35, 106, 4, 112, 21, 103, 1, 96, 3, 102}, 30));
                    if (!this.mRemote.transact(3, data, reply, 0) && IOaidSupplier.Stub.getDefault() != null) {
                        supported = IOaidSupplier.Stub.getDefault().isSupport();
                        return supported;
                    }

                    reply.readException();
                    // The remote sends the flag as an int, and any nonzero value counts as true:
                    // for example 1 gives true and 0 gives false.
                    int value = reply.readInt();
                    supported = value != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return supported;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }
}
