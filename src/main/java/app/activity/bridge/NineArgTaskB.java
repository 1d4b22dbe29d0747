/*
 * Stores seven Strings and two ints for a native run, in the order of EightArgTaskB plus a
 * trailing note.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NineArgTaskB implements Runnable {
    static {
        vlydsrW.classes2Init0(219);
    }

    public final String detail;
    public final String extra;
    public final int id;
    public final String info;
    public final int level;
    public final String name;
    public final String note;
    public final String text;
    public final String value;

    /**
     * Ints occupy slots two and five; the seven Strings share one type, so their order at call
     * sites is not checked by the compiler.
     */
    public NineArgTaskB(String name, int id, String text, String value, int level, String extra, String detail, String info, String note) {
        this.name = name;
        this.id = id;
        this.text = text;
        this.value = value;
        this.level = level;
        this.extra = extra;
        this.detail = detail;
        this.info = info;
        this.note = note;
    }

    @Override // java.lang.Runnable
    public native void run();
}
