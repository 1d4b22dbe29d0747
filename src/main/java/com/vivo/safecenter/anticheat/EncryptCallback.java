/*
 * Binder interface that carries one result, an int code and a string, back to the caller. On the
 * sending side Proxy2 writes the token, the int and the string in that order and issues
 * transaction 1; on the receiving side Stub.onTransact checks the token, reads the two values in
 * the same order and hands them to encryptCallBack, which a subclass implements. Stub attaches
 * itself at construction, so asInterface returns it directly, without a proxy, to callers in the
 * same process.
 */
package com.vivo.safecenter.anticheat;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import textcodec.runtime.support.core.decode.StringDecoder;
import textcodec.runtime.support.core.decode.ByteDecoder;

public interface EncryptCallback extends IInterface {

    void encryptCallBack(int code, String result) throws RemoteException;

    abstract class Stub extends Binder implements EncryptCallback {

        public static final int TRANSACTION_encryptCallBack = 1;

        public Stub() {
            // Registering this object under the descriptor is what lets queryLocalInterface in the
            // same process find it.
            attachInterface(this, ByteDecoder.decode(new byte[]{},109));
        }

        public static EncryptCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(ByteDecoder.decode(new byte[]{},245));
                return (localInterface != null && localInterface instanceof EncryptCallback) ? (EncryptCallback)localInterface : new EncryptCallback.Stub.Proxy2(binder);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = StringDecoder.decode(new byte[]{},145);
            // Every user transaction code must carry the interface token.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            switch (code) {
                case 1:
                    // Reads must follow the order Proxy2 writes, int first and then string;
                    // swapping them would misread the parcel.
                    encryptCallBack(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                // 1598968902 is IBinder.INTERFACE_TRANSACTION, the request for the interface
                // descriptor, which is answered with the descriptor string alone.
                case 1598968902:
                    reply.writeString(descriptor);
                    return true;
                default:
                    // Any other code goes to Binder's default handling, which returns false for
                    // codes it does not recognise.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy2 implements EncryptCallback {
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }


            @Override
            public void encryptCallBack(int code, String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The write order here fixes the read order in Stub.onTransact; the call
                    // blocks until the reply arrives, and readException rethrows a remote failure
                    // before both parcels are recycled.
                    data.writeInterfaceToken(ByteDecoder.decode(new byte[]{},44));
                    data.writeInt(code);
                    data.writeString(result);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
