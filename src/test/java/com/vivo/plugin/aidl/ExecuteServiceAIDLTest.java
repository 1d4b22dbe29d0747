package com.vivo.plugin.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExecuteServiceAIDLTest {

    /** A service that records what came over the binder and answers through the client it was given. */
    static class RecordingService extends ExecuteServiceAIDL.Stub {
        final List<String> calls = new ArrayList<>();
        IClient client;
        IPayAndRechargeCallBack pay;
        IAccountCallBack account;

        @Override
        public void registerCallBack(String pkg, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack,
                                     int orientation, ISinglePayCallBack singlePayCallBack) {
            calls.add("callbacks " + pkg + " " + orientation + " " + (singlePayCallBack == null));
            account = accountCallBack;
            pay = payCallBack;
        }

        @Override
        public void registerClient(IClient client, String pkg, int clientType, int clientId, int sdkVersion) {
            calls.add("client " + pkg + " " + clientType + " " + clientId + " " + sdkVersion);
            this.client = client;
        }

        @Override
        public void registerProcessDeath(IBinder token, String pkg) {
            calls.add("death " + pkg + " " + (token != null));
        }

        @Override
        public void doCommand(String commandKey, String jsonArg, String pkg, int sdkVersion) throws android.os.RemoteException {
            calls.add("command " + commandKey + " " + jsonArg + " " + pkg + " " + sdkVersion);
            client.doCommandCallback(7, jsonArg);
        }

        @Override
        public boolean checkApkAbility(String ability, String arg1, String arg2) {
            return "vibrate".equals(ability) && arg1 == null && arg2 == null;
        }
    }

    @Test
    public void commandGoesThroughTheProxyAndTheClientIsCalledBackOverItsOwnProxy() throws Exception {
        RecordingService service = new RecordingService();
        final List<String> received = new ArrayList<>();
        IClient client = new IClient.Stub() {
            @Override
            public void doCommandCallback(int commandId, String json) {
                received.add(commandId + " " + json);
            }
        };
        ExecuteServiceAIDL proxy = new ExecuteServiceAIDL.Stub.Proxy(service);
        proxy.registerClient(client, "com.example.game", 1, 5, 4771);
        proxy.registerProcessDeath(new Binder(), "com.example.game");
        // the service calls the client back through a proxy of the client's binder
        service.client = new IClient.Stub.Proxy(service.client.asBinder());
        proxy.doCommand("Key", "[1,\"a\"]", "com.example.game", 4771);

        assertEquals("client com.example.game 1 5 4771", service.calls.get(0));
        assertEquals("death com.example.game true", service.calls.get(1));
        assertEquals("command Key [1,\"a\"] com.example.game 4771", service.calls.get(2));
        assertEquals("7 [1,\"a\"]", received.get(0));
        assertTrue(proxy.checkApkAbility("vibrate", null, null));
        assertFalse(proxy.checkApkAbility("light", null, null));
    }

    @Test
    public void legacyCallbacksCarryLoginAndPayResults() throws Exception {
        RecordingService service = new RecordingService();
        final List<String> results = new ArrayList<>();
        IAccountCallBack account = new IAccountCallBack.Stub() {
            @Override
            public void loginResult(String name, String nickName, String game) {
                results.add("login " + name + " " + nickName + " " + game);
            }

            @Override
            public void loginCancel() {
                results.add("cancel");
            }

            @Override
            public void updateCancel() {
                results.add("update");
            }
        };
        IPayAndRechargeCallBack pay = new IPayAndRechargeCallBack.Stub() {
            @Override
            public void payResult(String transNo, boolean success, String msg, String e1, String e2) {
                results.add("pay " + transNo + " " + success + " " + msg + " " + e1 + " " + e2);
            }

            @Override
            public void rechargeResult(String transNo, boolean success, String msg, String e1, String e2) {
                results.add("recharge " + transNo + " " + success + " " + msg);
            }
        };
        new ExecuteServiceAIDL.Stub.Proxy(service).registerCallBack("com.example.game", account, pay, 2, null);
        IAccountCallBack accountProxy = new IAccountCallBack.Stub.Proxy(service.account.asBinder());
        IPayAndRechargeCallBack payProxy = new IPayAndRechargeCallBack.Stub.Proxy(service.pay.asBinder());
        accountProxy.loginResult("n", "nick", "g");
        accountProxy.loginCancel();
        accountProxy.updateCancel();
        payProxy.payResult("T1", false, "m", null, "x");
        payProxy.rechargeResult("T2", true, null, null, null);

        assertEquals("callbacks com.example.game 2 true", service.calls.get(0));
        assertEquals("login n nick g", results.get(0));
        assertEquals("cancel", results.get(1));
        assertEquals("update", results.get(2));
        assertEquals("pay T1 false m null x", results.get(3));
        assertEquals("recharge T2 true null", results.get(4));
    }

    @Test
    public void asInterfaceKeepsALocalStubAndWrapsAForeignBinder() {
        RecordingService service = new RecordingService();
        assertSame(service, ExecuteServiceAIDL.Stub.asInterface(service));
        assertNull(ExecuteServiceAIDL.Stub.asInterface(null));
        ExecuteServiceAIDL wrapped = ExecuteServiceAIDL.Stub.asInterface(new Binder());
        assertTrue(wrapped instanceof ExecuteServiceAIDL.Stub.Proxy);
    }
}
