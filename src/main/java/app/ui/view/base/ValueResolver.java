package app.ui.view.base;

import org.json.JSONObject;

/**
 * Whether a widget takes data yet: it is ready once its view and parts are built. JSON that comes
 * before that is treated as handled, so it is dropped rather than half applied.
 */
public class ValueResolver {
    public boolean ready;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isHandled(JSONObject json) {
        return !ready;
    }
}
