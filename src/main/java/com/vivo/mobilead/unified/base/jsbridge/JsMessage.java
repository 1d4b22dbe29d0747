package com.vivo.mobilead.unified.base.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message AdWebView sends to its page: a callback to a call of the page (by its callback id) or a
 * notice, with a payload of a result type and data, such as a video event at a position or the view's
 * visibility. The page's own key names are not known here: toJson writes each part under its name.
 */
public class JsMessage {
    private ActionType action;
    private String callbackId;
    private MessagePayload payload;

    public JsMessage setAction(ActionType action) {
        this.action = action;
        return this;
    }

    public JsMessage setCallbackId(String callbackId) {
        this.callbackId = callbackId;
        return this;
    }

    public JsMessage setPayload(MessagePayload payload) {
        this.payload = payload;
        return this;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", action != null ? action.name() : null);
            json.put("callbackId", callbackId);
            json.put("payload", payload != null ? payload.toJson() : null);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public enum ActionType {
        CALLBACK, NOTIFY
    }

    public enum MessageType {
        SUCCESS, ERROR
    }

    public enum EventType {
        IDLE, PLAYING, PAUSED, COMPLETED, ERROR
    }

    public enum StateType {
        VISIBLE, HIDDEN
    }

    public static class MessagePayload {
        private final MessageType type;
        private final JSONObject data;

        public MessagePayload(MessageType type, JSONObject data) {
            this.type = type;
            this.data = data;
        }

        JSONObject toJson() throws JSONException {
            return new JSONObject().put("type", type.name()).put("data", data);
        }
    }

    /** The data of a video event: the player's state and its position in milliseconds. */
    public static class EventBuilder {
        private final EventType event;
        private final long position;

        public EventBuilder(EventType event, long position) {
            this.event = event;
            this.position = position;
        }

        public JSONObject build() {
            try {
                return new JSONObject().put("state", event.name()).put("position", position);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
    }

    /** The data of a visibility change of the web view. */
    public static class StateBuilder {
        private final StateType state;

        public StateBuilder(StateType state) {
            this.state = state;
        }

        public JSONObject build() {
            try {
                return new JSONObject().put("state", state.name());
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
    }
}
