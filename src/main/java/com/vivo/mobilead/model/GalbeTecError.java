package com.vivo.mobilead.model;

/**
 * A loader's failure (image, resource): its message and code, handed to ImageLoadCallback.onFailed.
 */
public class GalbeTecError {
    private final String errorMsg;
    private final int errorCode;

    public GalbeTecError(String errorMsg, int errorCode) {
        this.errorMsg = errorMsg;
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
