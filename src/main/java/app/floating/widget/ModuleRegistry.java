/*
 * Holds one shared set of an event hub, a module factory, two reporter maps and a delegate,
 * created when getInstance first loads the nested holder class. dispatch passes an ad type
 * straight to the delegate. The static block writes a config entry when this class is initialized.
 */
package app.floating.widget;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import sdk.ads.core.common.factory.ModuleFactory;
import sdk.ads.core.common.ui.EventHub;
import ad.net.sdk.mediation.core.app.AppHolder;
import sdk.ads.core.feature.ad.model.EventReporter;
import sdk.ads.core.feature.ad.type.AdType;

public class ModuleRegistry {
    public final EventHub hub;
    public final ModuleFactory factory;
    public final ConcurrentHashMap<String, EventReporter> sharedEntries;
    public final Map<String, EventReporter> entries;
    public ModuleDelegate delegate;

    static {
        AppHolder.getApp().getConfig().put("to", 15);
    }

    public ModuleRegistry() {
        hub = new EventHub();
        sharedEntries = new ConcurrentHashMap<>();
        entries = new HashMap<>();
        factory = new ModuleFactory();
        delegate = new ModuleDelegate();
    }

    public static ModuleRegistry getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Class initialization in the JVM creates the instance only on first access, and only once
     * even with several threads.
     */
    public static class InstanceHolder {
        public static final ModuleRegistry instance = new ModuleRegistry();

        public static ModuleRegistry getInstance() {
            return instance;
        }
    }

    public void dispatch(AdType type) {
        delegate.dispatchEvent(type);
    }
}
