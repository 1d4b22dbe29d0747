package com.vivo.unionsdk.request;

/**
 * What a DataParser makes of a server answer.
 */
public class DataResult {
    private Object data;

    public DataResult() {
    }

    public void setData(Object data) {
        this.data = data;
    }
}
