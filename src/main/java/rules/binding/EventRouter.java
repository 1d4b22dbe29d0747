/*
 * Passes each record whose stateType is 1, 2 or 3 to one sink and skips the rest, creating that
 * sink as a StateTracker on the first tracked record.
 */
package rules.binding;

import java.util.List;

import app.ui.view.base.BaseWidget;

public class EventRouter {

    public EventSink sink;
    public final BaseWidget machine;
    public final BaseWidget.AttachListener stateInfo;

    public EventRouter(BaseWidget machine, BaseWidget.AttachListener stateInfo) {
        this.machine = machine; this.stateInfo = stateInfo;
    }

    public void route(List<JsonRecord> events) {
        for (JsonRecord event : events) {
            switch (event.stateType) {
                // only state types 1 to 3 are tracked
                case 1: case 2: case 3:
                    // Later records reuse the tracker, so this router adds only one child listener
                    // to the widget.
                    if (sink == null) {
                        sink = new StateTracker(machine, stateInfo);
                    }
                    sink.handle(event);
                    break;
            }
        }
    }
}
