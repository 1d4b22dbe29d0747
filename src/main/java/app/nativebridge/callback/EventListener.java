package app.nativebridge.callback;

/**
 * Registered for mini-program events.
 */
public class EventListener {
}
