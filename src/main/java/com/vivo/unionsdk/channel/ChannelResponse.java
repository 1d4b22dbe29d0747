package com.vivo.unionsdk.channel;

import com.vivo.unionsdk.request.DataResult;

/**
 * The server's answer to a channel check (ChannelRequester): whether the request succeeded, its
 * message, and through the result code whether the channel matched.
 */
public class ChannelResponse extends DataResult {
    private String message;
    private boolean success;

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    /** @return whether the server's result code says the channel matched (code 0) */
    public boolean isChannelMatched() {
        return getCode() == 0;
    }
}
