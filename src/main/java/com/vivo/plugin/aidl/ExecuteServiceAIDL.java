package com.vivo.plugin.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The vivo app's command service as the game binds to it. Before version 600 the game registers
 * its login and pay callbacks ({@link #registerCallBack}); from 600 on it registers a command
 * client ({@link #registerClient}) and a token whose death tells the service the game is gone,
 * then sends commands ({@link #doCommand}) and asks which abilities the app has
 * ({@link #checkApkAbility}). Binder contract written by hand in the form the AIDL tool generates.
 */
public interface ExecuteServiceAIDL extends IInterface {

    void registerCallBack(String pkg, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack,
                          int orientation, ISinglePayCallBack singlePayCallBack) throws RemoteException;

    void registerClient(IClient client, String pkg, int clientType, int clientId, int sdkVersion) throws RemoteException;

    void registerProcessDeath(IBinder token, String pkg) throws RemoteException;

    void doCommand(String commandKey, String jsonArg, String pkg, int sdkVersion) throws RemoteException;

    boolean checkApkAbility(String ability, String arg1, String arg2) throws RemoteException;

    abstract class Stub extends Binder implements ExecuteServiceAIDL {
        private static final String DESCRIPTOR = "com.vivo.plugin.aidl.ExecuteServiceAIDL";
        static final int TRANSACTION_registerCallBack = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerClient = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerProcessDeath = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_doCommand = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_checkApkAbility = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ExecuteServiceAIDL asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ExecuteServiceAIDL) {
                return (ExecuteServiceAIDL) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    String pkg = data.readString();
                    IAccountCallBack account = IAccountCallBack.Stub.asInterface(data.readStrongBinder());
                    IPayAndRechargeCallBack pay = IPayAndRechargeCallBack.Stub.asInterface(data.readStrongBinder());
                    int orientation = data.readInt();
                    ISinglePayCallBack singlePay = ISinglePayCallBack.Stub.asInterface(data.readStrongBinder());
                    registerCallBack(pkg, account, pay, orientation, singlePay);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerClient: {
                    data.enforceInterface(DESCRIPTOR);
                    IClient client = IClient.Stub.asInterface(data.readStrongBinder());
                    String pkg = data.readString();
                    int clientType = data.readInt();
                    int clientId = data.readInt();
                    int sdkVersion = data.readInt();
                    registerClient(client, pkg, clientType, clientId, sdkVersion);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerProcessDeath: {
                    data.enforceInterface(DESCRIPTOR);
                    IBinder token = data.readStrongBinder();
                    String pkg = data.readString();
                    registerProcessDeath(token, pkg);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doCommand: {
                    data.enforceInterface(DESCRIPTOR);
                    String commandKey = data.readString();
                    String jsonArg = data.readString();
                    String pkg = data.readString();
                    int sdkVersion = data.readInt();
                    doCommand(commandKey, jsonArg, pkg, sdkVersion);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkApkAbility: {
                    data.enforceInterface(DESCRIPTOR);
                    String ability = data.readString();
                    String arg1 = data.readString();
                    String arg2 = data.readString();
                    boolean result = checkApkAbility(ability, arg1, arg2);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements ExecuteServiceAIDL {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private static IBinder binderOf(IInterface callback) {
                return callback != null ? callback.asBinder() : null;
            }

            @Override
            public void registerCallBack(String pkg, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack,
                                         int orientation, ISinglePayCallBack singlePayCallBack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkg);
                    data.writeStrongBinder(binderOf(accountCallBack));
                    data.writeStrongBinder(binderOf(payCallBack));
                    data.writeInt(orientation);
                    data.writeStrongBinder(binderOf(singlePayCallBack));
                    remote.transact(TRANSACTION_registerCallBack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerClient(IClient client, String pkg, int clientType, int clientId, int sdkVersion) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(binderOf(client));
                    data.writeString(pkg);
                    data.writeInt(clientType);
                    data.writeInt(clientId);
                    data.writeInt(sdkVersion);
                    remote.transact(TRANSACTION_registerClient, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerProcessDeath(IBinder token, String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(token);
                    data.writeString(pkg);
                    remote.transact(TRANSACTION_registerProcessDeath, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void doCommand(String commandKey, String jsonArg, String pkg, int sdkVersion) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(commandKey);
                    data.writeString(jsonArg);
                    data.writeString(pkg);
                    data.writeInt(sdkVersion);
                    remote.transact(TRANSACTION_doCommand, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkApkAbility(String ability, String arg1, String arg2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(ability);
                    data.writeString(arg1);
                    data.writeString(arg2);
                    remote.transact(TRANSACTION_checkApkAbility, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
