/*
 * Declares a callback taking a widget and the record for its changed state.
 */
package rules.binding;

import app.ui.view.base.BaseWidget;

public interface RecordListener {

    void onStateChanged(BaseWidget process, JsonRecord record);
}
