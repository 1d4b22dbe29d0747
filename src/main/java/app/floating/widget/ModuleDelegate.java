package app.floating.widget;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.ads.core.feature.ad.type.AdType;

/**
 * Hands the events ModuleRegistry dispatches to the modules that listen for them.
 */
public class ModuleDelegate {

    public interface Listener {
        void onEvent(AdType type);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void dispatchEvent(AdType type) {
        for (Listener listener : listeners) {
            listener.onEvent(type);
        }
    }
}
