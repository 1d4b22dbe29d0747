/*
 * Runs an authentication check for a game activity and routes commands either through a bound
 * plugin service or through CommandClient. authenticate stores the callback, activity and cpId,
 * looks up the plugin name and app id for the activity's package, refreshes the params map and
 * reports an event. It then either starts a PluginServiceConnector, whose onResult later starts
 * AuthVerifier, or starts AuthVerifier at once when the dynamic client is unavailable.
 * notifySuccess and notifyFailed deliver the outcome to the callback, report it and clear per-call
 * state. setAccessToken must run before authenticate for the token to reach the params map and the
 * verifier.
 */
package com.vivo.unionsdk.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.AuthVerifier;
import com.vivo.sdkplugin.params.Params;
import com.vivo.sdkplugin.params.PluginManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.connect.CommandState;
import com.vivo.unionsdk.connect.PluginServiceConnector;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientStatus;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;
import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOooOO0;

public class AuthManager implements CommandState.ConnectListener {
    /**
     * The nested holder is loaded only when getInstance first reads INSTANCE, so the singleton is
     * created on that first access.
     */
    public static class AuthManagerHolder {
        public static AuthManager INSTANCE = new AuthManager();
    }

    private String appId;
    private String cpId;

    private String pluginName;
    private String accessToken;
    private AuthenticCallback callback;
    private Activity activity;
    /**
     * Debounce flag set by authenticate and cleared by a handler callback 1000 ms later, not by
     * the verification outcome.
     */
    private boolean verifying = false;
    private PluginServiceConnector connector;
    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * that thread must have a Looper.
     */
    private Handler handler = new Handler();
    /**
     * Overwritten by fillParams on every authenticate and never cleared, so its values outlive
     * reset.
     */
    private HashMap<String, String> params = new HashMap<String, String>();

    public static AuthManager getInstance() {
        return AuthManagerHolder.INSTANCE;
    }

    /**
     * Returns null while there is no connector or the connector has not yet bound its service.
     */
    private ExecuteServiceAIDL getService() {
        ExecuteServiceAIDL svc = null;
        if (connector != null && connector.getExecuteService() != null) {
            svc = connector.getExecuteService();
        }
        return svc;
    }

    /**
     * Writes three fixed keys; a null token, name or app id is stored as a null value.
     */
    private void fillParams() {
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 201), accessToken);
        params.put(OOooOO0.OOo0o0O(new byte[]{}, 114), pluginName);
        params.put(OOo0o0O.OOo0o0O(new byte[]{}, 122), appId);
    }

    /**
     * Clears only the per-call references; pluginName, appId, accessToken, cpId and params keep
     * their last values.
     */
    private void reset() {
        activity = null;
        connector = null;
        callback = null;
        UnionManager.getInstance().clearAccountClient();
        UnionManager.getInstance().clearGamePluginHandler();
    }

    /**
     * The event is reported before reset, because reset nulls the activity that the report uses.
     */
    public void notifyFailed(int error) {
        String msg = OOooOO0.OOo0o0O(new byte[]{}, 179) + error;
        LOG.d(OOo0o0O.OOo0o0O(new byte[]{}, 138), msg);
        if (callback != null) {
            callback.verifyFailed(error);
        }
        ReportHelper.reportEvent(activity, OOooOO0.OOo0o0O(new byte[]{}, 54), new String[]{String.valueOf(error)});
        reset();
    }

    public void setAccessToken(String token) {
        this.accessToken = token;
    }

    public boolean isPluginReady() {
        return DynamicClientStatus.getInstance().isAvailable();
    }

    private AuthManager() {
    }

    /**
     * A nonzero state drops the connector, so getService returns null later; the verifier starts
     * in either case with the fields stored by authenticate.
     */
    @Override
    public void onResult(int state) {
        if (state != 0) {
            connector = null;
        }
        AuthVerifier.create(callback, activity, cpId, accessToken, pluginName, appId).start();
    }

    /**
     * When the package has no plugin entry, pluginName and appId keep the values from an earlier
     * call.
     */
    private void loadPluginInfo(String packageName) {
        Params p = PluginManager.getInstance().getPluginByPkg(packageName);
        if (p != null) {
            pluginName = p.getName();
            appId = p.getAppId();
        }
    }

    /**
     * Example: calls 300 ms apart make the second one return at once; a call 1200 ms after the
     * first proceeds even if the first check is still running, and it replaces the callback and
     * activity.
     */
    public void authenticate(AuthenticCallback cb, Activity ctx, String cpId) {
        if (verifying) {
            return;
        }

        String msg = OOo0o0O.OOo0o0O(new byte[]{}, 71) + ctx.getPackageName();
        LOG.d(OOo0o0O.OOo0o0O(new byte[]{}, 223), msg);
        // guards against repeated calls within one second
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AuthManager.this.verifying = false;
            }
        }, 1000);

        verifying = true;
        this.callback = cb;
        this.activity = ctx;
        this.cpId = cpId;

        loadPluginInfo(ctx.getPackageName());
        fillParams();
        ReportHelper.reportEvent(activity, OOooOO0.OOo0o0O(new byte[]{}, 80), new String[0]);
        initConnector(ctx);
        // A null connector means the plugin is not ready, so the verifier starts here; otherwise
        // it waits for onResult.
        if (connector == null) {
            AuthVerifier.create(cb, ctx, cpId, accessToken, pluginName, appId).start();
        }
    }

    private void sendCommand(String packageName, BaseCommand cmd) {
        // A missing service or a RemoteException drops the command; the failure is only logged.
        try {
            if (getService() != null) {
                getService().doCommand(cmd.getCommandKey(), cmd.getJsonArg(), packageName, 4771);
            }
        } catch (RemoteException e) {
            LOG.i(OOo0o0O.OOo0o0O(new byte[]{}, 158), OOo0o0O.OOo0o0O(new byte[]{}, 249), e);
        }
    }

    /**
     * Returns false when no service is bound or the remote call throws.
     */
    private boolean checkAbility(String abilityKey) {
        if (getService() != null) {
            try {
                return getService().checkApkAbility(abilityKey, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Returns the live map, so later authenticate calls change what callers hold.
     */
    public Map<String, String> getParams() {
        return params;
    }

    public void notifySuccess() {
        LOG.d(OOooOO0.OOo0o0O(new byte[]{}, 250), OOo0o0O.OOo0o0O(new byte[]{}, 197));
        if (callback != null) {
            callback.verifyOk();
        }
        ReportHelper.reportEvent(activity, OOooOO0.OOo0o0O(new byte[]{}, 46), new String[]{OOooOO0.OOo0o0O(new byte[]{}, 243)});
        reset();
    }

    /**
     * CommandClient is initialized only in this branch; the version code of a fixed package is
     * handed to the connector.
     */
    private void initConnector(Context ctx) {
        if (isPluginReady()) {
            int versionCode = Helpers.getAppVersionCode(ctx, OOo0o0O.OOo0o0O(new byte[]{}, 194));
            connector = new PluginServiceConnector(ctx, OOo0o0O.OOo0o0O(new byte[]{}, 207), 1, versionCode, this);
            connector.start();
            CommandClient.getInstance().init(ctx);
        } else {
            connector = null;
        }
    }

    /**
     * Uses the bound service when the dynamic client is available, otherwise CommandClient.
     */
    public void dispatchCommand(String packageName, BaseCommand command) {
        if (isPluginReady()) {
            sendCommand(packageName, command);
        } else {
            CommandClient.getInstance().sendCommandToServer(packageName, command);
        }
    }

    /**
     * Routed the same way as dispatchCommand.
     */
    public boolean checkApkAbility2(String abilityKey) {
        if (isPluginReady()) {
            return checkAbility(abilityKey);
        } else {
            return CommandClient.getInstance().checkApkAbility(abilityKey);
        }
    }
}
