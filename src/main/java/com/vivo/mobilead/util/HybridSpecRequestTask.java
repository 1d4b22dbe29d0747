/*
 * Runnable that AdShowUtils.launchBidRequest queues on RequestExecutor. It sends one hybrid
 * request carrying the avatar and author from the config's share info, and HybridSpecCallback gets
 * the result. The share info is non-null here because tryShowAd checks it before queuing.
 */
package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.PostInfo;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;
import com.vivo.mobilead.util.thread.SafeRunnable;

import stringcrypt.runtime.codec.core.impl.StringDecoder;

/**
 * @desc Hybrid 广告请求任务
 */
public class HybridSpecRequestTask extends SafeRunnable {
    public final Context context;
    public final AdConfig adConfig;
    public final int subType;
    public final int type;

    public HybridSpecRequestTask(AdConfig adConfig, Context context, int type, int subType) {
        this.adConfig = adConfig;
        this.context = context;
        this.type = type;
        this.subType = subType;
    }

    @Override
    public void safelyRun() {
        PostInfo postInfo = adConfig.getShareInfo();
        Request request = new Request(StringDecoder.decode(new byte[]{}, 64));
        request.addParam(StringDecoder.decode(new byte[]{}, 171), postInfo.getAvatar());
        request.addParam(StringDecoder.decode(new byte[]{}, 152), postInfo.getAuthor());
        request.addParam(StringDecoder.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 208));
        Hybrid.execute(context, request, new HybridSpecCallback(this)); // Hybrid 接口请求
    }
}
