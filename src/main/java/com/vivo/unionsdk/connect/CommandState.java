package com.vivo.unionsdk.connect;

import android.content.Context;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.utils.LOG;

/**
 * A link from the game to the vivo app's command service. {@link #start()} connects; the result
 * goes to the {@link ConnectListener} (0 = connected, any other value is the failure state).
 * While connected, {@link CommandClient} sends its commands through {@link #getExecuteService()}.
 */
public abstract class CommandState {
    private static final String TAG = "CommandState";

    protected Context context;
    protected String appId;
    protected ConnectListener listener;
    protected int clientType;
    protected int clientId;

    public interface ConnectListener {
        /** @param state 0 when connected, else the state the connection ended in */
        void onResult(int state);
    }

    public CommandState(Context context, String appId, int clientType, ConnectListener listener) {
        this.context = context;
        this.appId = appId;
        this.clientType = clientType;
        this.listener = listener;
    }

    public abstract void connect();

    public void start() {
        connect();
    }

    /** Stops this link from carrying commands: the client no longer sends through it. */
    public void release() {
        CommandClient client = CommandClient.getInstance();
        if (client.getInvoker() == this) {
            client.onInvokerChanged(null);
        }
    }

    /** @return the bound command service, or null while there is none */
    public ExecuteServiceAIDL getExecuteService() {
        return null;
    }

    /** Called with a command that found no bound service to carry it. */
    public void sendCommand(BaseCommand command) {
        LOG.w(TAG, "no service for " + command);
    }
}
