package app.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One event of an {@link EventSource}: listeners connect to it and each emitted value reaches all
 * of them.
 */
public class Signal<T> {

    public interface Listener<T> {
        void onSignal(T value);
    }

    private final List<Listener<T>> listeners = new CopyOnWriteArrayList<>();

    public void connect(Listener<T> listener) {
        listeners.add(listener);
    }

    public void disconnect(Listener<T> listener) {
        listeners.remove(listener);
    }

    public void emit(T value) {
        for (Listener<T> listener : listeners) {
            listener.onSignal(value);
        }
    }
}
