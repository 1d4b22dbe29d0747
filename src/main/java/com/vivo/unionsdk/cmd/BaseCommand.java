package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.utils.LOG;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A command the game sends to the command server (the vivo app's service, or
 * {@link CommandServer} where it runs in the same process). The key names the command; its
 * arguments travel as one JSON array, each setter filling its own slot. The vivo app's own
 * command keys are not in the code, so a command is keyed by its class name.
 */
public abstract class BaseCommand {
    private static final String TAG = "BaseCommand";

    private final JSONArray args = new JSONArray();

    public String getCommandKey() {
        return getClass().getSimpleName();
    }

    /** Puts the value (a String, number, boolean, JSONObject or JSONArray) in the given slot. */
    protected void setArg(int index, Object value) {
        try {
            args.put(index, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            LOG.e(TAG, "bad argument " + index + " of " + getCommandKey(), e);
        }
    }

    /** Puts the map in the given slot as a JSON object; a null map leaves an empty object. */
    protected void setArg(int index, Map<String, String> map) {
        JSONObject object = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                try {
                    object.put(entry.getKey(), entry.getValue() == null ? JSONObject.NULL : entry.getValue());
                } catch (JSONException e) {
                    LOG.e(TAG, "bad parameter " + entry.getKey(), e);
                }
            }
        }
        setArg(index, (Object) object);
    }

    public String getJsonArg() {
        return args.toString();
    }

    @Override
    public String toString() {
        return getCommandKey() + getJsonArg();
    }
}
