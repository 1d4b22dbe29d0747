package sdk.net;

import android.support.util.vlydsrW;

public class AdLoaderThread extends Thread {

    static {
        vlydsrW.classes2Init0(153);
    }

    public final String url;

    public AdLoaderThread(String url) {
        this.url = url;
    }

    @Override
    public native void run();
}
