/*
 * Two final Strings, name and value, fixed at construction for the native run; null is accepted
 * for either.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringPairTaskC implements Runnable {
    static {
        vlydsrW.classes2Init0(849);
    }

    public final String name;
    public final String value;

    public StringPairTaskC(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}
