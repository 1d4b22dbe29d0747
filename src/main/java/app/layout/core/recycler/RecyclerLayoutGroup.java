/*
 * A container widget backed by a recycler view, reading key "50" for adapter data, "51" for
 * orientation, "52" for mode bits and "53" for direction. The adapter's visible flag, set from key
 * "52", picks the data source. When the flag is set, key "50" values are bound; when it is clear,
 * incoming JSON properties are bound before normal handling. Starting observers hands the
 * animation holder to the adapter.
 */
package app.layout.core.recycler;

import app.layout.core.ContainerLayout;
import app.ui.view.base.BaseWidget;
import rules.value.ValueSource;

import org.json.JSONObject;

public class RecyclerLayoutGroup extends ContainerLayout<LinearLayoutGroup, RecyclerLayoutView> {

    public AdapterSettings innerLayout;
    public LayoutAdapter adapter;

    @Override
    public void startObservers() {
        if (adapter != null) {
            adapter.attach(animationHolder);
        }
    }

    @Override
    public boolean applyCustomProperty(String key, ValueSource value) {
        switch (key) {
            case "50": {
                // Each of these keys returns true even when nothing was applied, so super never
                // sees them.
                if (adapter != null && adapter.isVisible()) {
                    adapter.bind(value.resolve());
                }
                return true;
            }
            case "51": {
                wrapper.setOrientation(value.resolveInt());
                return true;
            }
            case "52": {
                // Bit 1 goes to the adapter, bit 0 clears interaction, bits 2-4 carry the gravity
                int mode = value.resolveInt();
                if (adapter != null) {
                    adapter.setVisible((mode & 0x2) != 0);
                }
                if (innerLayout != null) {
                    innerLayout.setInteractive((mode & 0x1) == 0);
                    // Example: mode 0x9 leaves the adapter flag clear, makes the list
                    // non-interactive and passes gravity 0x8. Mode 0x2 sets the adapter flag,
                    // keeps touch and passes gravity 0.
                    innerLayout.setGravity(mode & 0x1C);
                }
                return true;
            }
            case "53": {
                if (innerLayout != null) {
                    innerLayout.setDirection(value.resolveInt());
                }
                return true;
            }
            default: {
                return super.applyCustomProperty(key, value);
            }
        }
    }

    @Override
    public void applyJsonProperties(JSONObject properties) {
        if (properties == null || properties.length() <= 0 || getStateChecker().isHandled(properties)) {
            return;
        }
        if (adapter != null && !adapter.isVisible()) {
            adapter.bind(properties);
        }
        super.applyJsonProperties(properties);
    }

    public static class ChildCallback implements BaseWidget.StateChecker {
    }
}
