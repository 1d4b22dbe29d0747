/*
 * Receives the results of a native ad load: a list of responses, an error, clicks, impressions and
 * close. Each instance is bound to the NativeAdAgent and the request it was created for, and keeps
 * both in final public fields.
 */
package app.ad.vivo;

import android.support.util.vlydsrW;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.List;

import ads.agent.AdClickHelper;

public class NativeAdLoadListener implements NativeAdListener {

    public final NativeAdAgent agent;
    public final AdClickHelper clickHelper;

    static {
        vlydsrW.classes3Init0(108);
    }

    public NativeAdLoadListener(NativeAdAgent agent, AdClickHelper helper) {
        this.agent = agent;
        this.clickHelper = helper;
    }

    @Override
    public native void onADLoaded(List<NativeResponse> adList);

    @Override
    public native void onNoAD(AdError errorCode);

    @Override
    public native void onClick(NativeResponse nativeResponse);

    @Override
    public native void onAdShow(NativeResponse nativeResponse);

    @Override
    public native void onAdClose();
}
