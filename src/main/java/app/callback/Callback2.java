/*
 * Declares a single no-argument callback, which DeviceUtils accepts alongside an Activity.
 */
package app.callback;

public interface Callback2 {

    void onCallback();

}
