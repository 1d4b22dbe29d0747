/*
 * Receives a variable's name and its new string value; VariableManager.addListener registers
 * implementations.
 */
package com.zk.adengine.lk_variable;

public interface ValueListener {
    void onVariableChanged(String varName, String value);
}
