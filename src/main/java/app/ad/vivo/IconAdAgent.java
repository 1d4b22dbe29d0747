/*
 * Keeps floating-icon ads: a current ad, a SparseArray of ads keyed by int, a flag that allows
 * loading, an opened flag and the last request. Its ad operations are native, and the static
 * accessors let other code read the array and the opened flag and set both flags.
 */
package app.ad.vivo;

import android.support.util.vlydsrW;
import android.util.SparseArray;

import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;

import ads.agent.AdClickHelper;
import ads.agent.AdViewHost;

public class IconAdAgent {

    private static final String TAG = null;

    private UnifiedVivoFloatIconAd unifiedVivoFloatIconAd;
    private SparseArray<UnifiedVivoFloatIconAd> iconAdArray =new SparseArray<>();
    /**
     * Starts true, so this flag does not block the first load request.
     */
    private boolean canLoadIconAD = true;
    private boolean openADed;
    private AdClickHelper tADParam;

    static {
        vlydsrW.classes3Init0(124);
    }

    public static SparseArray access$000(IconAdAgent agent) {
        return agent.iconAdArray;
    }

    public static boolean access$100(IconAdAgent agent) {
        return agent.openADed;
    }

    /**
     * Like access$202 below, returns the value it writes.
     */
    public static boolean access$102(IconAdAgent agent, boolean openADed) {
        agent.openADed = openADed;
        return openADed;
    }

    public static boolean access$202(IconAdAgent agent, boolean canLoadIconAD) {
        agent.canLoadIconAD = canLoadIconAD;
        return canLoadIconAD;
    }

    public native void  openIconAd(AdClickHelper adParam, AdViewHost container);

    public native void loadIconAD(AdClickHelper adParam);

    public native void clearTimeOutAd(AdClickHelper adParam);

    public native void closeIconAd(AdClickHelper adParam);

    public native void onDestroy();

}
