/*
 * Stand-in for the command service of vivo's game-service app (the service the game binds to
 * over com.vivo.plugin.aidl.ExecuteServiceAIDL). The real service and its sign-in and pay are
 * not rebuilt: this one registers clients with the project's CommandServer and runs a command
 * there when a handler is registered for it; otherwise it answers "not signed in" to a login
 * (ClientLoginCommand, or JumpCommand type 2, the account centre) and "unpaid" to any other
 * JumpCommand, through the callbacks registered with registerCallBack. It has only the abilities
 * a test grants it (grantAbility).
 */
package com.vivo.gameservice;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.JumpCommand;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class ExecuteServiceStandIn extends ExecuteServiceAIDL.Stub {
    // BaseCommand keys a command by its class name
    private static final String LOGIN_KEY = ClientLoginCommand.class.getSimpleName();
    private static final String JUMP_KEY = JumpCommand.class.getSimpleName();
    private final CommandServer server;
    private IAccountCallBack accountCallBack;
    private IPayAndRechargeCallBack payCallBack;
    private final Set<String> abilities = new HashSet<>();

    public ExecuteServiceStandIn(Context context) {
        server = CommandServer.getInstance(context);
    }

    @Override
    public void registerCallBack(String pkg, IAccountCallBack accountCallBack, IPayAndRechargeCallBack payCallBack,
                                 int orientation, ISinglePayCallBack singlePayCallBack) {
        this.accountCallBack = accountCallBack;
        this.payCallBack = payCallBack;
    }

    @Override
    public void registerClient(IClient client, String pkg, int clientType, int clientId, int sdkVersion) {
        server.registerClient(pkg, client, clientType);
    }

    @Override
    public void registerProcessDeath(IBinder token, String pkg) {
        server.registerProcessDeath(token, pkg);
    }

    @Override
    public void doCommand(String commandKey, String jsonArg, String pkg, int sdkVersion) throws RemoteException {
        if (server.onClientCommand(commandKey, jsonArg, pkg)) {
            return;
        }
        boolean login = commandKey.equals(LOGIN_KEY);
        if (commandKey.equals(JUMP_KEY)) {
            login = jumpType(jsonArg) == 2;
            if (!login && payCallBack != null) {
                payCallBack.payResult(null, false, null, null, null);
            }
        }
        if (login && accountCallBack != null) {
            accountCallBack.loginCancel();
        }
    }

    private static int jumpType(String jsonArg) {
        try {
            return new JSONArray(jsonArg).optInt(0, -1);
        } catch (JSONException e) {
            return -1;
        }
    }

    @Override
    public boolean checkApkAbility(String ability, String arg1, String arg2) {
        return abilities.contains(ability);
    }

    public void grantAbility(String ability) {
        abilities.add(ability);
    }
}
