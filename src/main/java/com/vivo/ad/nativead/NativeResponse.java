package com.vivo.ad.nativead;

/**
 * One filled native ad as the SDK hands it to {@link NativeAdListener} (AbstractNativeResponse is
 * the SDK's base of it): its bidding price and the win/loss notices.
 */
public interface NativeResponse {
    int getPrice();

    String getPriceLevel();

    void sendLossNotification(int lossCode, int winPrice, int secPrice, String adID);

    void sendWinNotification(int secondPrice);
}
