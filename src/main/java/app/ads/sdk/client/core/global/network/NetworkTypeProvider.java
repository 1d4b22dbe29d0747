package app.ads.sdk.client.core.global.network;

/**
 * 宿主提供的移动网络类型判断，设置后优先于按子类型的判断
 */
public interface NetworkTypeProvider {
    NetworkType getMobileNetworkType();
}
