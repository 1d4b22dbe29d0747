package sdk.net;

import android.support.util.vlydsrW;

public class ClientThread extends Thread {

    static {
        vlydsrW.classes2Init0(259);
    }

    public final SocketClient client;

    public ClientThread(SocketClient client) {
        this.client = client;
    }

    @Override
    public native void run();
}
