/*
 * Holds a numeric error code; a message is set only for code 0. HttpRequestTask uses 0 for
 * exceptions, 1 for parse failures and 2 for non-OK responses.
 */
package com.vivo.unionsdk.request;

import obfuscation.strings.runtime.codec.impl.StringDecoder;

public class LoadError {
    private int code = -1;

    private String message;

    public LoadError(int code) {
        this.code = code;
        if (code == 0) {
            this.message = StringDecoder.decode(new byte[]{}, 27);
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
