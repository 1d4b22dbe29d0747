package com.zk.adengine.lk_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zk.adengine.lk_interfaces.AdEventSink;
import com.zk.adengine.lk_variable.ValueListener;
import com.zk.adengine.lk_variable.VariableManager;

/**
 * The runtime hub one scene shares: its variables, the work thread and handler that variable
 * updates run on, the frame timing, and the host's sensor binding.
 */
public class SdkContext {
    public Context context;
    public float density;
    // Screen size in pixels; 0 until the engine measures it.
    public static int screenWidth;
    public static int screenHeight;
    // Milliseconds between animation frames.
    public int frameInterval = 33;
    public boolean stopped;

    // One manager under both names.
    public VariableManager variables;
    public VariableManager variableManager;

    // Variable updates run on the main thread; from other threads they are posted here.
    public Thread workThread;
    public Handler handler;

    public SensorBridge sensorManager;

    public SdkContext(Context context, AdEventSink sink) {
        this.context = context;
        this.density = context.getResources().getDisplayMetrics().density;
        this.workThread = Looper.getMainLooper().getThread();
        this.handler = new Handler(Looper.getMainLooper());
        this.variables = new VariableManager(this);
        this.variableManager = this.variables;
        this.sensorManager = new SensorBridge(sink);
    }

    public void registerVariableListener(String name, ValueListener listener) {
        variables.addListener(name, listener);
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}
