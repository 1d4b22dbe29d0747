/*
 * Receives the result of HybridBidRequestTask's request. When AdShowUtils.checkHybridResult
 * accepts the code and message for the task's policy level, it sends a second request with the
 * same request id and the level, and ShowToastCallback gets that result. Rejected results are only
 * logged.
 */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdRequestMeta;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;

import stringcrypt.runtime.codec.core.impl.ByteDecoder;
import stringcrypt.runtime.codec.core.impl.StringDecoder;

public class HybridRequestCallback implements Hybrid.Callback {
    public final HybridBidRequestTask requestTask;
    public final AdRequestMeta meta;

    public HybridRequestCallback(HybridBidRequestTask requestTask, AdRequestMeta meta) {
        this.requestTask = requestTask;
        this.meta = meta;
    }

    @Override
    public void callback(int code, String message) {
        VADLog.d(ByteDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 44) + code + StringDecoder.decode(new byte[]{}, 205) + message);
        // The policy level stands in as the day type: with code 1 and one of the two known
        // messages, only level 1 or level 2 respectively passes.
        if (AdShowUtils.checkHybridResult(code, message, requestTask.policy.getLevel())) {
            Request request = new Request(StringDecoder.decode(new byte[]{}, 104));
            request.addParam(StringDecoder.decode(new byte[]{}, 144), meta.getRequestId());
            request.addParam(StringDecoder.decode(new byte[]{}, 223), ByteDecoder.decode(new byte[]{}, 184));
            int report = requestTask.policy.getLevel();
            request.addParam(StringDecoder.decode(new byte[]{}, 205), report);
            Hybrid.execute(requestTask.context, request, new ShowToastCallback(this));
        }

    }
}
