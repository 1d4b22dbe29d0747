package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.IClient;
import com.vivo.unionsdk.utils.LOG;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The server's end of the command channel, where the command service runs: it keeps the
 * registered game clients (package, app type, {@link IClient}), runs each incoming command by
 * the handler registered for its key, and sends server commands back to a client as an id and
 * a JSON object of parameters.
 */
public class CommandServer {
    private static final String TAG = "CommandServer";

    /** Runs one command sent by the game with the given package. */
    public interface CommandHandler {
        void onCommand(CommandServer server, String pkg, String jsonArg);
    }

    private static final class ClientRecord {
        final IClient client;
        final int appType;

        ClientRecord(IClient client, int appType) {
            this.client = client;
            this.appType = appType;
        }
    }

    private static CommandServer sInstance;

    private final Context context;
    private final Map<String, ClientRecord> clients = new HashMap<>();
    private final Map<String, CommandHandler> handlers = new HashMap<>();

    private CommandServer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CommandServer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CommandServer(context);
        }
        return sInstance;
    }

    public Context getContext() {
        return context;
    }

    public void registerClient(String pkg, IClient client, int appType) {
        synchronized (clients) {
            clients.put(pkg, new ClientRecord(client, appType));
        }
    }

    /** Forgets the client of the package when the token's process dies. */
    public void registerProcessDeath(IBinder token, final String pkg) {
        try {
            token.linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    LOG.i(TAG, "client died " + pkg);
                    synchronized (clients) {
                        clients.remove(pkg);
                    }
                }
            }, 0);
        } catch (RemoteException e) {
            LOG.w(TAG, "client already dead " + pkg);
            synchronized (clients) {
                clients.remove(pkg);
            }
        }
    }

    /** @return the app type the package registered with, or -1 for a package not registered */
    public int getAppType(String pkg) {
        synchronized (clients) {
            ClientRecord record = clients.get(pkg);
            return record != null ? record.appType : -1;
        }
    }

    public void registerHandler(String commandKey, CommandHandler handler) {
        synchronized (handlers) {
            handlers.put(commandKey, handler);
        }
    }

    /** @return false when no handler is registered for the key */
    public boolean onClientCommand(String commandKey, String jsonArg, String pkg) {
        CommandHandler handler;
        synchronized (handlers) {
            handler = handlers.get(commandKey);
        }
        if (handler == null) {
            LOG.w(TAG, "no handler for " + commandKey + " from " + pkg);
            return false;
        }
        handler.onCommand(this, pkg, jsonArg);
        return true;
    }

    /** @return false when the package has no client or the call to it failed */
    public boolean sendToClient(String pkg, int commandId, Map<String, String> params) {
        ClientRecord record;
        synchronized (clients) {
            record = clients.get(pkg);
        }
        if (record == null) {
            LOG.w(TAG, "no client " + pkg + " for command " + commandId);
            return false;
        }
        JSONObject json = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    json.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
                } catch (JSONException e) {
                    LOG.e(TAG, "bad parameter " + entry.getKey(), e);
                }
            }
        }
        try {
            record.client.doCommandCallback(commandId, json.toString());
            return true;
        } catch (RemoteException e) {
            LOG.e(TAG, "client call failed " + pkg, e);
            return false;
        }
    }
}
