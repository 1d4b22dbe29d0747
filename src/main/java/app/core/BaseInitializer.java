/*
 * Base for components with separate init and reInit steps; the public flags can record which step
 * has run.
 */
package app.core;

import android.content.Context;

public abstract class BaseInitializer {

    public boolean isExecInit;
    public boolean isExecReInit;

    public abstract void init(Context context);

    public abstract void reInit(Context context);
}
