package com.zk.adengine.lk_variable;

import com.zk.adengine.lk_sdk.SdkContext;

import java.util.ArrayList;

/**
 * One named scene variable holding a string value. The value is null until first set, and every
 * set tells all listeners, even when the value is unchanged.
 */
public class Variable {
    public SdkContext context;
    public String name;
    public String value;
    public String type; // set by a VarArray, e.g. "number" or "string"
    public final ArrayList<ValueListener> listeners = new ArrayList<ValueListener>();

    public Variable(SdkContext context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        // A copy, so a listener may add listeners while it is told.
        ArrayList<ValueListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<ValueListener>(listeners);
        }
        for (ValueListener l : copy) {
            l.onVariableChanged(name, value);
        }
    }

    public void addListener(ValueListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }
}
