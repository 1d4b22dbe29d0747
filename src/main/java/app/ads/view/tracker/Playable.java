/*
 * Start/stop contract with a query for whether the object is currently active.
 */
package app.ads.view.tracker;

public interface Playable {
    void start();

    void stop();

    boolean isActive();
}
