/*
 * Android Property adapter that lets the animation framework read and write an Integer on a
 * LoadingDrawable through the native get and set, with a drawable and an index captured at
 * construction.
 */
package app.ui.loading;

import android.support.util.vlydsrW;
import android.util.Property;

public class IntProperty extends Property<LoadingDrawable, Integer> {

    public final int index;
    public final LoadingDrawable drawable;

    static {
        vlydsrW.classes2Init0(346);
    }

    /**
     * Type and name go to the Property superclass; drawable and index are kept for the native
     * accessors, which also receive a drawable argument of their own.
     */
    public IntProperty(LoadingDrawable drawable, Class type, String name, int index) {
        super(type, name);
        this.drawable = drawable;
        this.index = index;
    }

    @Override
    public native void set(LoadingDrawable drawable, Integer value);

    @Override
    public native Integer get(LoadingDrawable drawable);

}
