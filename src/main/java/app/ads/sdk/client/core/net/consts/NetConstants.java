package app.ads.sdk.client.core.net.consts;

public class NetConstants {
    public static final String LOG_TAG = "AdNet";
}
