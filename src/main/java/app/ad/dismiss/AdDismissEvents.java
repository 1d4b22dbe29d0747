/*
 * Event source that exposes integer signals for an ad being dismissed and shown.
 */
package app.ad.dismiss;

import app.event.EventSource;
import app.event.Signal;

public interface AdDismissEvents extends EventSource {
    Signal<Integer> onDismiss();

    Signal<Integer> getShowSignal();
}
