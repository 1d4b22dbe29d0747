package com.vivo.mobilead.unified;

/**
 * Bidding side of an ad: its price and price level, and the win / loss notices the host sends back.
 */
public interface IBidding {
    int getPrice();

    String getPriceLevel();

    void sendWinNotification(int price);

    void sendLossNotification(int reason, int winPrice, int adnId, String ext);
}
