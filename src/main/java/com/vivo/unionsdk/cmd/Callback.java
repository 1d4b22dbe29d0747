package com.vivo.unionsdk.cmd;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The game's handler of one server command. The server sends the command's id with its
 * parameters as a JSON object; {@link CommandClient} hands them in and runs {@link #doExec}.
 */
public abstract class Callback {
    private static final String TAG = "Callback";

    private final int commandId;
    private final HashMap<String, String> params = new HashMap<>();

    public Callback(int commandId) {
        this.commandId = commandId;
    }

    public int getCommandId() {
        return commandId;
    }

    /** Takes the parameters of one call from the server's JSON object; bad JSON leaves none. */
    void setParams(String json) {
        params.clear();
        if (json == null || json.isEmpty()) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, object.isNull(key) ? null : object.optString(key));
            }
        } catch (JSONException e) {
            LOG.e(TAG, "bad parameters of command " + commandId, e);
        }
    }

    public String getParam(String key) {
        return params.get(key);
    }

    /**
     * @param context            the game's application context
     * @param isCalledFromPlugin true when the command came over the vivo app's service
     */
    public abstract void doExec(Context context, boolean isCalledFromPlugin);
}
