package com.vivo.unionsdk.request;

/**
 * What a DataParser makes of a server answer.
 */
public class DataResult {
    private Object data;
    private int code;

    public DataResult() {
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    /** @return the result code the server answered with */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
