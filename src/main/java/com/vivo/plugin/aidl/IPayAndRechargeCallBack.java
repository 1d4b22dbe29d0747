package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Pay and recharge results the vivo app (before version 600) reports to the game: the order's
 * transNo, whether it was paid, the message and two extra values. Binder contract written by
 * hand in the form the AIDL tool generates.
 */
public interface IPayAndRechargeCallBack extends IInterface {

    void payResult(String transNo, boolean success, String msg, String extra1, String extra2) throws RemoteException;

    void rechargeResult(String transNo, boolean success, String msg, String extra1, String extra2) throws RemoteException;

    abstract class Stub extends Binder implements IPayAndRechargeCallBack {
        private static final String DESCRIPTOR = "com.vivo.plugin.aidl.IPayAndRechargeCallBack";
        static final int TRANSACTION_payResult = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_rechargeResult = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPayAndRechargeCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IPayAndRechargeCallBack) {
                return (IPayAndRechargeCallBack) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code != TRANSACTION_payResult && code != TRANSACTION_rechargeResult) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            String transNo = data.readString();
            boolean success = data.readInt() != 0;
            String msg = data.readString();
            String extra1 = data.readString();
            String extra2 = data.readString();
            if (code == TRANSACTION_payResult) {
                payResult(transNo, success, msg, extra1, extra2);
            } else {
                rechargeResult(transNo, success, msg, extra1, extra2);
            }
            reply.writeNoException();
            return true;
        }

        static class Proxy implements IPayAndRechargeCallBack {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void payResult(String transNo, boolean success, String msg, String extra1, String extra2) throws RemoteException {
                call(TRANSACTION_payResult, transNo, success, msg, extra1, extra2);
            }

            @Override
            public void rechargeResult(String transNo, boolean success, String msg, String extra1, String extra2) throws RemoteException {
                call(TRANSACTION_rechargeResult, transNo, success, msg, extra1, extra2);
            }

            private void call(int code, String transNo, boolean success, String msg, String extra1, String extra2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(transNo);
                    data.writeInt(success ? 1 : 0);
                    data.writeString(msg);
                    data.writeString(extra1);
                    data.writeString(extra2);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
