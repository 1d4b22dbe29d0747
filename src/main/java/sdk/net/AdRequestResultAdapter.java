package sdk.net;

import android.support.util.vlydsrW;

import app.cache.sdk.Tracker;

public class AdRequestResultAdapter implements Tracker.ResultListener {

    static {
        vlydsrW.classes2Init0(639);
    }

    public final AdRequest request;
    public final AdRequest.ResultCallback callback;

    public AdRequestResultAdapter(AdRequest request, AdRequest.ResultCallback cb) {
        this.request = request;
        this.callback = cb;
    }

    @Override
    public native void onResult(String responseBody);
}
