/*
 * Binder client interface for a remote service that reports whether OAID is available and returns
 * the OAID string. Stub.asInterface hands back a same-process IOaidService when
 * queryLocalInterface finds one, and otherwise a Proxy2 that forwards calls over the binder.
 * Proxy2 uses transaction 2 for isSupport and 1 for getOaid. Both methods write the interface
 * token first, pass the call to the static sDefaultImpl if the remote leaves it unhandled, and
 * recycle their parcels in finally.
 */
package com.vivo.mobilead.oaid.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import textcodec.runtime.decoding.core.impl.StringDecoder;
import textcodec.runtime.decoding.core.impl.ByteDecoder;

public interface IOaidService extends IInterface {

    boolean isSupport() throws RemoteException;

    String getOaid() throws RemoteException;

    abstract class Stub extends Binder implements IOaidService {

        /**
         * Returns the shared static fallback from Proxy2, which both proxy methods consult when
         * transact returns false.
         */
        public static IOaidService getDefault() {
            return IOaidService.Stub.Proxy2.sDefaultImpl;
        }

        public static IOaidService asInterface(IBinder binder) {
            Object localInterface;
            if (binder == null) {
                localInterface = null;
            } else {
                localInterface = binder.queryLocalInterface(StringDecoder.decode(new byte[]{}, 106));
                return (localInterface != null && localInterface instanceof IOaidService) ? (IOaidService) localInterface : new IOaidService.Stub.Proxy2(binder);
            }

            return (IOaidService) localInterface;
        }

        public static class Proxy2 implements IOaidService {

            public static IOaidService sDefaultImpl;

            /**
             * Binder to the remote service; every transaction goes through it, and asBinder
             * exposes it unchanged.
             */
            private IBinder mRemote;

            public Proxy2(IBinder remote) {
                this.mRemote = remote;
            }


            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public boolean isSupport() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Starts false so that only a nonzero int in the reply turns it true; for example,
                // a reply of 0 leaves isSupport returning false.
                boolean result = false;

                boolean supported;
                try {
                    data.writeInterfaceToken(ByteDecoder.decode(new byte[]{5, 106, 7, 41, 92, 51, 87, 62, 77, 99, 12, 124, 25, 119, 19, 118, 0, 105, 10, 111, 65, 32, 73, 45, 65, 111, 32, 80, 53, 91, 31, 122, 12, 101, 6, 99, 42, 78, 43, 69, 49, 88, 62, 87, 50, 64, 19, 118, 4, 114, 27, 120, 29},102));
                    if (!this.mRemote.transact(2, data, reply, 0) && IOaidService.Stub.getDefault() != null) {
                        supported = IOaidService.Stub.getDefault().isSupport();
                        return supported;
                    }

                    // Reads the exception header first; if the remote threw, the exception is
                    // thrown here and the int is never read.
                    reply.readException();
                    if (reply.readInt() != 0) {
                        result = true;
                    }

                    supported = result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return supported;
            }

            @Override
            public String getOaid() throws RemoteException {
                String oaid;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(ByteDecoder.decode(new byte[]{}, 229));
                    boolean handled = this.mRemote.transact(1, data, reply, 0);
                    if (!handled && IOaidService.Stub.getDefault() != null) {
                        oaid = IOaidService.Stub.getDefault().getOaid();
                        return oaid;
                    }

                    reply.readException();
                    // The OAID string follows the exception header in the reply, and it comes back
                    // as null if the remote wrote null.
                    oaid = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return oaid;
            }
        }
    }
}
