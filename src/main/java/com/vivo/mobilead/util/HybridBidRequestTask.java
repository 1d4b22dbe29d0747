/*
 * Runnable that AdShowUtils.launchSpecRequest queues to send the first hybrid request for a
 * matched policy. It takes the request id from the config's share info and passes this task and
 * that metadata to HybridRequestCallback. That callback reads the task's policy level and context
 * to decide on, and send, a follow-up request.
 */
package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdPolicy;
import com.vivo.ad.model.AdRequestMeta;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;
import com.vivo.mobilead.util.thread.SafeRunnable;

import stringcrypt.runtime.codec.core.impl.ByteDecoder;
import stringcrypt.runtime.codec.core.impl.StringDecoder;

public class HybridBidRequestTask extends SafeRunnable {
    public final Context context;
    public final AdConfig adConfig;
    public final AdPolicy policy;

    public HybridBidRequestTask(AdConfig adConfig, Context context, AdPolicy policy) {
        this.adConfig = adConfig;
        this.context = context;
        this.policy = policy;
    }

    @Override
    public void safelyRun() {
        // Share info is non-null here because tryShowAd checks it before the task is queued.
        AdRequestMeta adRequestMeta = adConfig.getShareInfo();
        Request request = new Request(ByteDecoder.decode(new byte[]{}, 195));
        request.addParam(ByteDecoder.decode(new byte[]{}, 109), adRequestMeta.getRequestId());
        request.addParam(StringDecoder.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 113));
        // The same metadata object is passed on, so the follow-up request reuses this request id.
        Hybrid.execute(context, request, new HybridRequestCallback(this, adRequestMeta));
    }
}
