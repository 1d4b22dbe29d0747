/*
 * Event source that exposes a single untyped signal for ad loading.
 */
package app.ad.dismiss;

import app.event.EventSource;
import app.event.Signal;

public interface AdLoadEvents extends EventSource {
    Signal<Object> getLoadSignal();
}
