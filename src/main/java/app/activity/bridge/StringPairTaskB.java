/*
 * Stores a name and a value String; its constructor also takes a GameSdk but discards it without
 * use.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class StringPairTaskB implements Runnable {
    static {
        vlydsrW.classes2Init0(798);
    }

    public final String name;
    public final String value;

    public StringPairTaskB(GameSdk gameSdk, String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public native void run();
}
