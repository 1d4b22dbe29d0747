package sdk.net;

import android.support.util.vlydsrW;

public class AdLoaderRunnable implements Runnable {

    static {
        vlydsrW.classes2Init0(267);
    }

    public final String adUnitId;
    public final AdLoader.FinishCallback callback;

    public AdLoaderRunnable(String adUnitId, AdLoader.FinishCallback callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public native void run();
}
