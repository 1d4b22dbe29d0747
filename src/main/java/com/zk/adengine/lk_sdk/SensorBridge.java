package com.zk.adengine.lk_sdk;

import com.zk.adengine.lk_interfaces.AdEventSink;

/**
 * Hands a SensorBinder's sensor type and its variable names to the host, which listens to the
 * sensor and writes its values into those variables.
 */
public class SensorBridge {
    public AdEventSink sink;

    public SensorBridge(AdEventSink sink) {
        this.sink = sink;
    }

    public void bindVariables(String type, String[] names) {
        sink.startSensorListening(type, names);
    }
}
