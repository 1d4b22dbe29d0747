/*
 * Receives callbacks from one floating icon ad: ready, show, click, close and failure. It keeps
 * the agent and the request it was built with, so the native handlers can act on that pair.
 */
package app.ad.vivo;

import android.support.util.vlydsrW;

import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

import ads.agent.AdClickHelper;

public class IconAdListener implements UnifiedVivoFloatIconAdListener {

    public final IconAdAgent agent;
    public final AdClickHelper clickHelper;

    static {
        vlydsrW.classes3Init0(163);
    }

    public IconAdListener(IconAdAgent agent, AdClickHelper clickHelper) {
        this.agent = agent;
        this.clickHelper = clickHelper;
    }

    @Override
    public native void onAdReady();

    @Override
    public native void onAdShow();

    @Override
    public native void onAdClick();

    @Override
    public native void onAdClose();

    @Override
    public native void onAdFailed(VivoAdError galbeTecError);
}
