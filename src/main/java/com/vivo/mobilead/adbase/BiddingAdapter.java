/*
 * Reports the auction outcome for one ad config. bind stores the config and position id. A win
 * (reportWin or sendWinNotification) or a loss (sendLossNotification) then goes through
 * reportResult, which sends the tracking and status reports. The volatile notified flag lets only
 * the first result through, and later calls return early. getPrice and getPriceLevel expose the
 * bound config's weight and sub id, with negative codes when there is no usable price.
 */
package com.vivo.mobilead.adbase;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.VOpenLog;

import strings.protect.runtime.decode.core.StringDecoder;
import strings.protect.runtime.decode.core.ByteDecoder;

public class BiddingAdapter implements IBidding {

    private static final String TAG = StringDecoder.decode(new byte[]{}, 157);
    private AdConfig ad;
    /**
     * Set by the first reportResult call and never cleared, so one adapter sends at most one
     * result.
     */
    private volatile boolean notified;
    private String posId;

    public int reportWin(int winPrice) {
        // Returns 4 without reporting when nothing is bound, the ecpm mode is 0, or a result was
        // already sent.
        if (ad == null || ad.getEcpm() == 0 || notified) {
            return 4;
        }
        int ret = 4;
        int price = winPrice;
        // Mode 2 checks the offered price against the ad's weight, and mode 1 ignores winPrice and
        // reports the weight. Any other mode keeps 4 but still reports winPrice.
        if (ad.getEcpm() == 2) {
            // 竞价
            if (isPriceValid(ad, winPrice)) {
                ad.setShowType(winPrice);
                ret = 2;
                price = winPrice;
            } else {
                VOpenLog.w(TAG, ByteDecoder.decode(new byte[]{}, 56) + winPrice + ByteDecoder.decode(new byte[]{}, 81));
                ret = 3;
                price = winPrice;
            }
        } else if (ad.getEcpm() == 1) {
            // PK
            ret = 1;
            price = ad.getWeight();
            ad.setShowType(ad.getWeight());
        }

        // 无论PK竞价都上报价格
        reportResult(ad, true, price, 0, 0, null);
        return ret;
    }

    public void bind(AdConfig ad, String posId) {
        this.ad = ad;
        this.posId = posId;
    }

    public void reportResult(AdConfig ad, boolean isWin, int winPrice, int lossReason, int adnId, String ext) {
        if (!notified) {
            notified = true;
            AdReportUtil2.sendTrackingUrl(ad, isWin, winPrice, lossReason, posId);
            AdReportUtil2.reportAdStatus(ad, isWin, winPrice, lossReason, adnId, ext, posId);
        }
    }


    /**
     * @param ad
     * @param winPrice
     * @return 价格大于0且不高于广告价格时为true
     */
    public boolean isPriceValid(AdConfig ad, int winPrice) {
        if (ad == null) {
            return false;
        }
        // Example: with weight 100, a price of 80 passes, while 0 or 150 fails.
        return (winPrice > 0 && winPrice <= ad.getWeight()) ? true : false;
    }

    @Override
    public int getPrice() {
        // Checks run in order, so a null config gives -2001 first. An ecpm of 0 gives -2002 even
        // when the weight is 50.
        if (ad == null) {
            return -2001;
        }

        if (ad.getEcpm() == 0) {
            return -2002;
        }

        if (ad.getWeight() < 0) {
            return -2003;
        }

        return ad.getWeight();
    }

    @Override
    public String getPriceLevel() {
        if (ad != null && ad.getSubId() != null) {
            return ad.getSubId();
        }
        return "";
    }

    @Override
    public void sendLossNotification(int reason, int winPrice, int adnId, String ext) {
        if (ad == null || ad.getEcpm() == 0 || notified) {
            return;
        }
        reportResult(ad, false, winPrice, reason, adnId, ext);
    }

    @Override
    public void sendWinNotification(int secondPrice) {
        reportWin(secondPrice);
    }
}
