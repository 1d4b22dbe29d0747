/*
 * Captures nine arguments, three ints and six Strings, in final fields for a native run.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class NineArgTask implements Runnable {
    static {
        vlydsrW.classes2Init0(418);
    }

    public final String detail;
    public final String extra;
    public final int id;
    public final String info;
    public final int level;
    public final String name;
    public final String text;
    public final int type;
    public final String value;

    /**
     * Same leading order as EightArgTask, with info appended ninth; the ints sit in slots one, two
     * and five, and any two Strings can be swapped without a compile error.
     */
    public NineArgTask(int id, int type, String name, String value, int level, String text, String extra, String detail, String info) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.value = value;
        this.level = level;
        this.text = text;
        this.extra = extra;
        this.detail = detail;
        this.info = info;
    }

    @Override // java.lang.Runnable
    public native void run();
}
