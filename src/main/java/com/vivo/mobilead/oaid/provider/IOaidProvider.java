/*
 * Binder client interface to a remote OAID provider that answers two calls, one for the OAID
 * string and one for a support flag. Stub.asInterface returns a local implementation registered
 * under the descriptor if there is one, and otherwise a Proxy2 over the binder. Proxy2 sends
 * getOAID as transaction 3 and isSupport as transaction 1, the reverse of the supplier interface's
 * numbering, so these codes belong to this remote alone. Both methods follow one pattern: write
 * the token, call transact, pass the call to sDefaultImpl if it is unhandled, and otherwise read
 * an exception and then the result.
 */
package com.vivo.mobilead.oaid.provider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import textcodec.runtime.decoding.core.impl.ByteDecoder;
import textcodec.runtime.decoding.core.impl.StringDecoder;

public interface IOaidProvider extends IInterface {
    String getOAID() throws RemoteException;

    boolean isSupport() throws RemoteException;

    public static abstract class Stub extends Binder implements IOaidProvider {
        public static IOaidProvider getDefault() {
            return Proxy2.sDefaultImpl;
        }

        public static IOaidProvider asInterface(IBinder binder) {
            IInterface localInterface;
            if (binder == null) {
                localInterface = null;
            } else {
                localInterface = binder.queryLocalInterface(ByteDecoder.decode(new byte[]{}, 136));
                // The instanceof check covers a local object under this descriptor that does not
                // implement IOaidProvider; such an object is ignored and proxied instead.
                return (localInterface != null && localInterface instanceof IOaidProvider) ? (IOaidProvider) localInterface : new Proxy2(binder);
            }

            return (IOaidProvider) localInterface;
        }

        public static class Proxy2 implements IOaidProvider {
            public static IOaidProvider sDefaultImpl;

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
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 84));
                    // Flag 0 blocks until the remote replies, so this runs a cross-process round
                    // trip on the calling thread.
                    boolean handled = this.mRemote.transact(3, data, reply, 0);
                    if (!handled && IOaidProvider.Stub.getDefault() != null) {
                        oaid = IOaidProvider.Stub.getDefault().getOAID();
                        return oaid;
                    }

                    reply.readException();
                    oaid = reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool on every exit,
                    // including the early sDefaultImpl return and a thrown RemoteException.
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
                    data.writeInterfaceToken(ByteDecoder.decode(new byte[]{-78, -35, -80, -98, -1, -116, -7, -118, -92, -55, -70, -37, -11, -90, -45, -93, -45, -65, -38, -73, -46, -68, -56, -87, -37, -94, -26, -81, -21, -59, -116, -56, -95, -59, -124, -19, -119, -27, -84, -62, -74, -45, -95, -57, -90, -59, -96}, 209));
                    if (!this.mRemote.transact(1, data, reply, 0) && IOaidProvider.Stub.getDefault() != null) {
                        supported = IOaidProvider.Stub.getDefault().isSupport();
                        return supported;
                    }

                    reply.readException();
                    int value = reply.readInt();
                    // Any nonzero int means supported; for example, a reply of 1 gives true.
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
