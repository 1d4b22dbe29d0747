package app.ads.sdk.client.core.global.network;

/**
 * 网络类型
 */
public enum NetworkType {
    UNKNOWN,
    NET_2G,
    NET_3G,
    NET_4G,
    WIFI
}
