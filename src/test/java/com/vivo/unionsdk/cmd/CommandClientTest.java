package com.vivo.unionsdk.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.vivo.gameservice.ExecuteServiceStandIn;
import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.unionsdk.connect.CommandState;
import com.vivo.unionsdk.connect.LegacyConnector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandClientTest {
    private static final String PKG = "com.example.game";

    /** A link whose service is the given binder, seen through the AIDL proxy as a bound service is. */
    static class BoundState extends CommandState {
        ExecuteServiceAIDL service;
        final List<BaseCommand> unsent = new ArrayList<>();

        BoundState(Context context, IBinder binder) {
            super(context, PKG, 1, null);
            service = binder != null ? ExecuteServiceAIDL.Stub.asInterface(binder) : null;
        }

        @Override
        public void connect() {
        }

        @Override
        public ExecuteServiceAIDL getExecuteService() {
            return service;
        }

        @Override
        public void sendCommand(BaseCommand command) {
            unsent.add(command);
        }
    }

    /** Records what a server command handed it. */
    static class RecordingCallback extends Callback {
        final List<String> runs = new ArrayList<>();

        RecordingCallback(int id) {
            super(id);
        }

        @Override
        public void doExec(Context context, boolean isCalledFromPlugin) {
            runs.add(getCommandId() + " code=" + getParam("code") + " msg=" + getParam("msg")
                + " plugin=" + isCalledFromPlugin + " ctx=" + (context != null));
        }
    }

    private Application app;
    private ExecuteServiceStandIn service;

    @Before
    public void setUp() throws RemoteException {
        app = RuntimeEnvironment.getApplication();
        CommandClient.getInstance().init(app);
        service = new ExecuteServiceStandIn(app);
        // the game's client end, as the service connector registers it
        IClient client = new IClient.Stub() {
            @Override
            public void doCommandCallback(int commandId, String json) {
                CommandClient.getInstance().onReceiveServerCommand(commandId, json, true);
            }
        };
        ExecuteServiceAIDL.Stub.asInterface(foreign(service)).registerClient(client, PKG, 1, 0, 4771);
    }

    @After
    public void tearDown() {
        CommandClient.getInstance().onInvokerChanged(null);
    }

    private static IBinder foreign(ExecuteServiceAIDL.Stub stub) {
        // a binder that is not local, so the client talks to it through the proxy
        return new android.os.Binder() {
            @Override
            protected boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                    throws RemoteException {
                return stub.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void commandReachesItsHandlerAndTheAnswerRunsTheRegisteredCallback() {
        final List<String> handled = new ArrayList<>();
        CommandServer.getInstance(app).registerHandler("ShowCoolLightCommand", new CommandServer.CommandHandler() {
            @Override
            public void onCommand(CommandServer server, String pkg, String jsonArg) {
                handled.add(pkg + " " + jsonArg);
                Map<String, String> params = new HashMap<>();
                params.put("code", "0");
                params.put("msg", "lit " + jsonArg);
                server.sendToClient(pkg, 60001, params);
            }
        });
        RecordingCallback callback = new RecordingCallback(60001);
        CommandClient.getInstance().registerCallback(callback);
        CommandClient.getInstance().onInvokerChanged(new BoundState(app, foreign(service)));

        ShowCoolLightCommand command = new ShowCoolLightCommand();
        command.setLevel(3);
        CommandClient.getInstance().sendCommandToServer(PKG, command);
        assertTrue(callback.runs.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(PKG + " [3]", handled.get(0));
        assertEquals(1, callback.runs.size());
        assertEquals("60001 code=0 msg=lit [3] plugin=true ctx=true", callback.runs.get(0));
        assertEquals(1, CommandServer.getInstance(app).getAppType(PKG));
        assertEquals(-1, CommandServer.getInstance(app).getAppType("com.example.other"));
    }

    @Test
    public void commandsBuildTheirArgumentsSlotBySlot() {
        ShowAssitViewCommand show = new ShowAssitViewCommand();
        show.setCommandParams(10, 20, true, "t");
        assertEquals("ShowAssitViewCommand", show.getCommandKey());
        assertEquals("[10,20,true,\"t\"]", show.getJsonArg());

        ClientLaunchCommand launch = new ClientLaunchCommand();
        launch.setParams(null, "1.0");
        launch.setParams("ch", "1.1");
        assertEquals("[\"ch\",\"1.1\"]", launch.getJsonArg());

        RestoreLoginStateCommand restore = new RestoreLoginStateCommand();
        restore.addParentParam(null);
        assertEquals("[null,{}]", restore.getJsonArg());
        assertEquals("[]", new QueryOrderCommand().getJsonArg());
    }

    @Test
    public void withoutServiceTheCommandGoesBackToTheInvoker() throws RemoteException {
        ShowSecretaryCommand command = new ShowSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(PKG, command);   // no invoker: dropped

        BoundState unbound = new BoundState(app, null);
        CommandClient.getInstance().onInvokerChanged(unbound);
        CommandClient.getInstance().sendCommandToServer(PKG, command);
        assertSame(command, unbound.unsent.get(0));
        assertFalse(CommandClient.getInstance().checkApkAbility("any"));

        BoundState broken = new BoundState(app, null);
        broken.service = new ExecuteServiceAIDL.Stub() {
            @Override
            public void registerCallBack(String p, IAccountCallBack a, IPayAndRechargeCallBack b, int o, ISinglePayCallBack s) {
            }

            @Override
            public void registerClient(IClient c, String p, int t, int i, int v) {
            }

            @Override
            public void registerProcessDeath(IBinder token, String p) {
            }

            @Override
            public void doCommand(String k, String j, String p, int v) throws RemoteException {
                throw new RemoteException("gone");
            }

            @Override
            public boolean checkApkAbility(String a, String b, String c) throws RemoteException {
                throw new RemoteException("gone");
            }
        };
        CommandClient.getInstance().onInvokerChanged(broken);
        CommandClient.getInstance().sendCommandToServer(PKG, command);
        assertSame(command, broken.unsent.get(0));
        assertFalse(CommandClient.getInstance().checkApkAbility("any"));
    }

    @Test
    public void serverCommandsWithoutCallbackOrWithBadJsonRunNothingOrWithoutParams() {
        RecordingCallback callback = new RecordingCallback(60002);
        CommandClient.getInstance().registerCallback(callback);
        CommandClient.getInstance().onReceiveServerCommand(60003, "{\"code\":\"1\"}", false);
        CommandClient.getInstance().onReceiveServerCommand(60002, "{\"code\":\"1\"}", false);
        CommandClient.getInstance().onReceiveServerCommand(60002, "not json", false);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, callback.runs.size());
        assertEquals("60002 code=1 msg=null plugin=false ctx=true", callback.runs.get(0));
        assertEquals("60002 code=null msg=null plugin=false ctx=true", callback.runs.get(1));
    }

    @Test
    public void releasedLinkStopsCarryingCommandsAndLegacyLinkFailsWithState3() {
        BoundState first = new BoundState(app, null);
        BoundState second = new BoundState(app, null);
        CommandClient.getInstance().onInvokerChanged(first);
        second.release();
        assertSame(first, CommandClient.getInstance().getInvoker());
        first.release();
        assertNull(CommandClient.getInstance().getInvoker());

        final int[] state = {-1};
        new LegacyConnector(app, PKG, 0, new CommandState.ConnectListener() {
            @Override
            public void onResult(int s) {
                state[0] = s;
            }
        }).start();
        assertEquals(3, state[0]);
    }
}
