/*
 * Stores six Strings and two ints in final fields for a native run; the layout differs from
 * EightArgTask and starts with a String.
 */
package app.activity.bridge;

import android.support.util.vlydsrW;

public class EightArgTaskB implements Runnable {
    static {
        vlydsrW.classes2Init0(192);
    }

    public final String detail;
    public final String extra;
    public final int id;
    public final String info;
    public final int level;
    public final String name;
    public final String text;
    public final String value;

    /**
     * Arguments go name, id, text, value, level, extra, detail, info; only the int slots at
     * positions two and five are type-checked against the Strings.
     */
    public EightArgTaskB(String name, int id, String text, String value, int level, String extra, String detail, String info) {
        this.name = name;
        this.id = id;
        this.text = text;
        this.value = value;
        this.level = level;
        this.extra = extra;
        this.detail = detail;
        this.info = info;
    }

    @Override // java.lang.Runnable
    public native void run();
}
