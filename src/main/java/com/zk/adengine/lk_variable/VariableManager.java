/*
 * Keeps a name-to-Variable registry for the SdkContext, guarded by this object's monitor. A
 * default Variable is created whenever a name is read, written or listened to before it exists.
 * Writes are applied on the context's work thread: calls from other threads are posted to the
 * context's handler.
 */
package com.zk.adengine.lk_variable;

import java.util.HashMap;

import com.zk.adengine.lk_sdk.SdkContext;

public class VariableManager {
    public HashMap<String, Variable> variables;

    public SdkContext context;

    public VariableManager(SdkContext context) {
        variables = new HashMap<String, Variable>();
        this.context = context;
    }

    public synchronized void clear() {
        variables.clear();
    }

    public synchronized void addVariable(Variable var) {
        // The first variable registered under a name wins; later ones with the same name are
        // ignored.
        if (variables.get(var.getName()) == null) {
            variables.put(var.getName(), var);
        }
    }


    public synchronized String getStringValue(String name) {
        // Screen sizes come from the context while it reports a non-zero value. At zero the lookup
        // falls back to a stored variable of that name.
        if ("screen_height".equals(name) && context.getScreenHeight() != 0) {
            return ""+context.getScreenHeight();
        } else if ("screen_width".equals(name) && context.getScreenWidth() != 0) {
            return ""+context.getScreenWidth();
        } else {
            Variable var = variables.get(name);
            if (var == null) {
                //自动创建一个默认变量
                var = new Variable(context, name);
                addVariable(var);
            }
            return var.getValue();
        }
    }

    public synchronized Variable getVariable(String name) {
        return variables.get(name);
    }

    public synchronized void setVariable(final String name, final String value) {
        // The lookup runs inside the Runnable. On the posted path it therefore happens on the work
        // thread, after this method has returned and released the lock.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Variable var;
                synchronized (VariableManager.this) {
                    var = variables.get(name);
                    if (var == null) {
                        //自动创建一个默认变量
                        var = new Variable(context, name);
                        addVariable(var);
                    }
                }
                // setValue runs outside the manager lock.
                var.setValue(value);
            }
        };
        // With no context, or when the caller is already on the work thread, the write happens
        // immediately under the lock this method already holds.
        if(context != null && Thread.currentThread() != context.workThread) {
            context.handler.post(r);
        } else {
            r.run();
        }
    }

    public synchronized void addListener(String name, ValueListener listener) {
        Variable var = variables.get(name);
        // Creating the variable here lets a listener be attached before any value is set.
        if (var == null) {
            //自动创建一个默认变量
            var = new Variable(context, name);
            addVariable(var);
        }
        var.addListener(listener);
    }
}
