package sdk.net;

import android.support.util.vlydsrW;

import java.util.concurrent.CopyOnWriteArrayList;

import app.net.http.HttpRequests;
import app.registry.ComponentRegistry;
import okhttp3.OkHttpClient;

public class SocketClient extends ComponentRegistry {
    public String endpoint;
    public CopyOnWriteArrayList<String> pendingMessages = new CopyOnWriteArrayList<>();
    public OkHttpClient httpClient = null;
    public boolean connected = false;

    static {
        vlydsrW.classes2Init0(34);
    }

    public SocketClient() {
        new HttpRequests();
        endpoint = "";
    }

    public static native SocketClient oooo0O();

    public native void OOOOo0o0(String endpoint);

    public native void o0OOOOOO();

    public final native void b();

    public final native String OOo0o0O();

    public final native void OOO(String message);

    public static void sendMessage(SocketClient client, String message) {
        client.OOO(message);
    }
}
