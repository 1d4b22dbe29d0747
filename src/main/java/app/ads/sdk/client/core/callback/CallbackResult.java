package app.ads.sdk.client.core.callback;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One event an ad event source delivers, with its value. post hands a new value to every
 * observer; trigger does so for events that carry none.
 */
public class CallbackResult<T> {

    public interface Observer<T> {
        void onChanged(T value);
    }

    public final T value;
    private final CopyOnWriteArrayList<Observer<T>> observers = new CopyOnWriteArrayList<>();

    public CallbackResult(T value) {
        this.value = value;
    }

    public void observe(Observer<T> observer) {
        observers.addIfAbsent(observer);
    }

    public void post(T value) {
        for (Observer<T> observer : observers) {
            observer.onChanged(value);
        }
    }

    public void trigger() {
        post(null);
    }
}
