package com.vivo.mobilead.net;

/**
 * A request that failed while it was sent or while its response was read: carries the SDK error
 * code and message that are handed on to the caller.
 */
public class RequestException extends Exception {

    private final int errorCode;
    private final String errorMsg;

    public RequestException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
