package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.os.RemoteException;
import android.util.SparseArray;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.callback.ResultCallback;
import com.vivo.unionsdk.connect.CommandState;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * The game's end of the command channel. Commands go to the server through the current link
 * (the invoker, a {@link CommandState}); server commands come back with an id and JSON
 * parameters and are run, on the main thread, by the {@link Callback} registered for that id.
 */
public class CommandClient {
    private static final String TAG = "CommandClient";
    /** The SDK version every caller sends along with a command. */
    private static final int SDK_VERSION = 4771;

    private static final CommandClient INSTANCE = new CommandClient();

    private Context context;
    private volatile CommandState invoker;
    private final SparseArray<Callback> callbacks = new SparseArray<>();

    private CommandClient() {
    }

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        registerCallback(new PayInfoCallback());
        registerCallback(new ResultCallback());
    }

    /** Registers the handler of the server command with the callback's id (a later one replaces it). */
    public void registerCallback(Callback callback) {
        synchronized (callbacks) {
            callbacks.put(callback.getCommandId(), callback);
        }
    }

    public void onInvokerChanged(CommandState state) {
        LOG.i(TAG, "invoker " + state);
        invoker = state;
    }

    public CommandState getInvoker() {
        return invoker;
    }

    /**
     * Sends the command through the invoker's bound service. Without a service the command goes
     * to the invoker, which may carry it once it is connected again.
     */
    public void sendCommandToServer(String pkg, BaseCommand command) {
        CommandState state = invoker;
        if (state == null) {
            LOG.w(TAG, "no invoker, dropped " + command);
            return;
        }
        ExecuteServiceAIDL service = state.getExecuteService();
        if (service == null) {
            state.sendCommand(command);
            return;
        }
        try {
            service.doCommand(command.getCommandKey(), command.getJsonArg(), pkg, SDK_VERSION);
        } catch (RemoteException e) {
            LOG.e(TAG, "send failed " + command, e);
            state.sendCommand(command);
        }
    }

    /** A server command arrived (on a binder thread when fromPlugin): runs its callback on the main thread. */
    public void onReceiveServerCommand(final int commandId, final String json, final boolean fromPlugin) {
        final Callback callback;
        synchronized (callbacks) {
            callback = callbacks.get(commandId);
        }
        if (callback == null) {
            LOG.w(TAG, "no callback for command " + commandId);
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.setParams(json);
                callback.doExec(context, fromPlugin);
            }
        });
    }

    /** @return whether the vivo app behind the invoker has the ability; false without a service */
    public boolean checkApkAbility(String ability) {
        CommandState state = invoker;
        ExecuteServiceAIDL service = state != null ? state.getExecuteService() : null;
        if (service == null) {
            return false;
        }
        try {
            return service.checkApkAbility(ability, null, null);
        } catch (RemoteException e) {
            LOG.e(TAG, "ability check failed " + ability, e);
            return false;
        }
    }
}
