package com.vivo.unionsdk.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;

import com.vivo.gameservice.ExecuteServiceStandIn;
import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.unionsdk.connect.CommandState;
import com.vivo.unionsdk.ui.ClientActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JumpUtilsTest {

    /** A link bound to the service through the AIDL proxy. */
    static class BoundState extends CommandState {
        final ExecuteServiceAIDL service;

        BoundState(Context context, final ExecuteServiceAIDL.Stub stub) {
            super(context, "app", 1, null);
            service = ExecuteServiceAIDL.Stub.asInterface(new android.os.Binder() {
                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                    return stub.transact(code, data, reply, flags);
                }
            });
        }

        @Override
        public void connect() {
        }

        @Override
        public ExecuteServiceAIDL getExecuteService() {
            return service;
        }
    }

    @After
    public void tearDown() {
        CommandClient.getInstance().onInvokerChanged(null);
    }

    private static Map<String, String> params() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "x y");
        return params;
    }

    @Test
    public void clientActivityOpensTheUrlInTheGamesPackageWithTheParametersAsExtras() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.jumpToClientActivity(activity, "page://host/path?q=1", activity.getPackageName(), params());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("page://host/path?q=1", intent.getDataString());
        assertEquals(activity.getPackageName(), intent.getPackage());
        assertEquals(ClientActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("a"));
        assertEquals("x y", intent.getStringExtra("b"));
    }

    @Test
    public void urlJumpsPutTheParametersInTheQueryAndNeedAnActivityAndUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtils.jumpTo(activity, "page://forum", activity.getPackageName(), params());
        Intent forum = shadowOf(activity).getNextStartedActivity();
        assertEquals("page://forum?a=1&b=x+y", forum.getDataString());
        assertNull(forum.getPackage());

        JumpUtils.jumpToGameCenter(activity, "page://center?x=0", activity.getPackageName(), params());
        assertEquals("page://center?x=0&a=1&b=x+y", shadowOf(activity).getNextStartedActivity().getDataString());

        JumpUtils.jumpToClientActivity(activity, null, activity.getPackageName(), params());
        JumpUtils.jumpToGameCenter(null, "page://center", "p", null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void jumpTypeGoesToTheServiceWhichAnswersUnpaidAndNotSignedIn() throws RemoteException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExecuteServiceStandIn service = new ExecuteServiceStandIn(activity);
        final List<String> results = new ArrayList<>();
        service.registerCallBack(activity.getPackageName(), new IAccountCallBack.Stub() {
            @Override
            public void loginResult(String name, String nickName, String game) {
                results.add("login " + name);
            }

            @Override
            public void loginCancel() {
                results.add("not signed in");
            }

            @Override
            public void updateCancel() {
            }
        }, new IPayAndRechargeCallBack.Stub() {
            @Override
            public void payResult(String transNo, boolean success, String msg, String e1, String e2) {
                results.add("paid " + success);
            }

            @Override
            public void rechargeResult(String transNo, boolean success, String msg, String e1, String e2) {
            }
        }, 1, null);
        CommandClient.getInstance().onInvokerChanged(new BoundState(activity, service));

        JumpUtils.jumpTo(activity, 3, activity.getPackageName(), params());
        JumpUtils.jumpTo(activity, 2, activity.getPackageName(), null);
        ClientLoginCommand login = new ClientLoginCommand();
        login.setCommandParams("u", true);
        CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), login);
        JumpUtils.jumpTo((Activity) null, 3, activity.getPackageName(), null);

        assertEquals(3, results.size());
        assertEquals("paid false", results.get(0));
        assertEquals("not signed in", results.get(1));
        assertEquals("not signed in", results.get(2));
    }

    @Test
    public void jumpCommandCarriesTypeOrientationAndParameters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int orientation = activity.getResources().getConfiguration().orientation;
        assertEquals("[25," + orientation + ",{\"a\":\"1\",\"b\":\"x y\"}]",
            new JumpCommand(activity, 25, params()).getJsonArg());
        assertEquals("[31," + orientation + ",{}]", new JumpCommand(activity, 31, null).getJsonArg());
    }
}
