package com.vivo.mobilead.net;

/**
 * The error an ad request or its parser ends with (network, server code, bad JSON); a
 * RequestException, so a parser's failure passes through a request's parseResponse unchanged.
 */
public class AdException extends RequestException {

    public AdException(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }
}
