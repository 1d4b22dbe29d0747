/*
 * Keeps records by zero-based state index and, as the widget's child listener, passes the record
 * for each new state to the attach listener after stamping the previous state into it.
 */
package rules.binding;

import java.util.HashMap;
import java.util.Map;

import app.ui.view.base.BaseWidget;

public class StateTracker implements BaseWidget.ChildListener, EventSink {

    public final BaseWidget machine;
    public final BaseWidget.AttachListener stateInfo;

    public final Map<Integer, JsonRecord> handlers;

    public StateTracker(BaseWidget machine, BaseWidget.AttachListener stateInfo) {
        this.handlers = new HashMap<>(3);
        this.machine = machine;
        this.stateInfo = stateInfo;
        machine.addChildListener(this);
    }

    @Override
    public void onChildVisibilityChanged(BaseWidget endpoint, int fromState, int toState) {
        if (handlers.size() > 0) {
            JsonRecord record = handlers.get(toState);
            if (record != null) {
                // fromState 0 is written as 1, matching stateType numbering.
                record.putField("lastStateType", fromState+1);
                stateInfo.onStateChanged(machine, record);
            }
        }
    }

    @Override
    public void handle(JsonRecord jsonRecord) {
        // stateType 1 to 3 becomes key 0 to 2; a repeat type replaces the earlier record.
        handlers.put(jsonRecord.stateType - 1, jsonRecord);
    }
}
