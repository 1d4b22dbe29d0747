package com.vivo.safecenter.anticheat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import textcodec.runtime.support.core.decode.ByteDecoder;
import textcodec.runtime.support.core.decode.StringDecoder;

/**
 * The anti-cheat client hands its callback to the security service over a binder, and the
 * callback stub unpacks the service's answer. The descriptors are hidden strings: the test side
 * uses whatever the project's decoders give.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiCheatBinderTest {

    /** Stands where the security service's binder would be: records what the client sends. */
    private static class ServiceBinder extends Binder {
        int code;
        IBinder callback;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            data.enforceInterface(ByteDecoder.decode(new byte[]{}, 167));
            callback = data.readStrongBinder();
            reply.writeNoException();
            return true;
        }
    }

    private static class RecordingCallback extends EncryptCallback.Stub {
        int code;
        String result;

        @Override
        public void encryptCallBack(int code, String result) {
            this.code = code;
            this.result = result;
        }
    }

    @Test
    public void onCheatResult_sendsTheCallbackBinderToTheService() throws Exception {
        ServiceBinder service = new ServiceBinder();
        RecordingCallback callback = new RecordingCallback();

        CheatListener listener = CheatListener.Stub.asInterface(service);
        listener.onCheatResult(callback);

        assertEquals(1, service.code);
        assertSame(callback, service.callback);
        assertSame(service, listener.asBinder());
    }

    @Test
    public void callbackStub_unpacksTheServiceAnswer() throws Exception {
        RecordingCallback callback = new RecordingCallback();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 145));
        data.writeInt(7);
        data.writeString("{\"t\":1}");
        data.setDataPosition(0);

        callback.transact(EncryptCallback.Stub.TRANSACTION_encryptCallBack, data, reply, 0);

        reply.setDataPosition(0);
        reply.readException();
        assertEquals(7, callback.code);
        assertEquals("{\"t\":1}", callback.result);
        data.recycle();
        reply.recycle();
    }

    @Test
    public void callbackStub_refusesATransactionWithoutItsInterfaceToken() {
        RecordingCallback callback = new RecordingCallback();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("another.Interface");
        data.writeInt(7);
        data.writeString("x");
        data.setDataPosition(0);

        Parcel reply = Parcel.obtain();
        // thrown by the stub, or handed back in the reply as a binder call does
        assertThrows(SecurityException.class, () -> {
            callback.transact(EncryptCallback.Stub.TRANSACTION_encryptCallBack, data, reply, 0);
            reply.setDataPosition(0);
            reply.readException();
        });
        assertEquals(0, callback.code);
        data.recycle();
        reply.recycle();
    }
}
