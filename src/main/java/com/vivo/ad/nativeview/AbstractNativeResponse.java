/*
 * Holds a native ad's config and listener, reports its bidding outcome at most once, and can place
 * a close button on an ad container. getPrice and getPriceLevel read price data from the config
 * and use negative codes for missing or unusable data. sendWinNotification and
 * sendLossNotification both go through reportEvent, which sets the volatile reported flag so later
 * calls send nothing. addCloseButton creates the button and the layout params that
 * setClosePosition later rewrites, so moving the button only has an effect after addCloseButton
 * has run while the global config is enabled.
 */
package com.vivo.ad.nativeview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.ClosePosition;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.model.GlobalConfig;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.vivo.mobilead.util.AdReportUtil2;
import com.vivo.mobilead.util.AssetDrawableLoader;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.VOpenLog;

import obfuscation.strings.decode.text.core.ByteDecoder;
import obfuscation.strings.decode.text.core.StringDecoder;

public abstract class AbstractNativeResponse implements NativeResponse {
    public AdConfig adInfo;
    public boolean bidding;
    public NativeAdListener listener;
    private ImageView closeButton;
    private FrameLayout.LayoutParams closeLayoutParams;
    private volatile boolean reported;

    public AbstractNativeResponse(AdConfig adInfo2, NativeAdListener listener2) {
        this.listener = listener2;
        this.adInfo = adInfo2;
        // A null config gives false, so bidding is true only for a non-null config whose
        // isFullScreen() returns true.
        boolean z = adInfo2 != null && adInfo2.isFullScreen();
        this.bidding = z;
    }

    public void reportEvent(AdConfig adConfig, boolean isSuccess, int winInfo, int reason, int subReason, String msg) {
        // The flag is set before either report is sent, so a repeated call made after this point
        // returns without reporting again.
        if (!this.reported) {
            this.reported = true;
            // The tracking call receives winInfo and reason only; subReason and msg go only to the
            // status report.
            AdReportUtil2.sendTrackingUrl(adConfig, isSuccess, winInfo, reason, null);
            AdReportUtil2.reportAdStatus(adConfig, isSuccess, winInfo, reason, subReason, msg, null);
        }
    }

    /**
     * Does nothing when the global config is missing or disabled, or before addCloseButton has
     * created the button and params. The gravity values are Android Gravity flags, e.g. 51 =
     * TOP(48) | LEFT(3) and 85 = BOTTOM(80) | RIGHT(5). Only the margin on the new side is set and
     * the other side keeps its earlier value. Any other position, including null, leaves the
     * gravity as it was but still reapplies the params.
     */
    public void setClosePosition(ClosePosition position) {
        GlobalConfig globalConfig = AdConfigManager.getInstance().getAdConfig();
        if (globalConfig != null && globalConfig.isEnabled() && this.closeButton != null && this.closeLayoutParams != null) {
            int margin = DensityUtils.dip2px(this.closeButton.getContext(), 8.0f);
            if (position == ClosePosition.LEFT_TOP) {
                this.closeLayoutParams.gravity = 51;
                this.closeLayoutParams.leftMargin = margin;
            } else if (position == ClosePosition.RIGHT_TOP) {
                this.closeLayoutParams.gravity = 53;
                this.closeLayoutParams.rightMargin = margin;
            } else if (position == ClosePosition.LEFT_BOTTOM) {
                this.closeLayoutParams.gravity = 83;
                this.closeLayoutParams.leftMargin = margin;
            } else if (position == ClosePosition.RIGHT_BOTTOM) {
                this.closeLayoutParams.gravity = 85;
                this.closeLayoutParams.rightMargin = margin;
            }
            this.closeButton.setLayoutParams(this.closeLayoutParams);
        }
    }

    /**
     * Any earlier button is removed first, so repeated calls leave a single button in the
     * container. If the context is null, the old button is still removed but no new one is added.
     */
    public void addCloseButton(VivoNativeAdContainer nativeView, View.OnClickListener l) {
        if (nativeView != null) {
            Context context = nativeView.getContext();
            GlobalConfig globalConfig = AdConfigManager.getInstance().getAdConfig();
            if (globalConfig != null && globalConfig.isEnabled()) {
                if (this.closeButton != null) {
                    nativeView.removeView(this.closeButton);
                    this.closeButton = null;
                }
                if (context != null) {
                    this.closeButton = new ImageView(context);
                    this.closeButton.setImageBitmap(AssetDrawableLoader.loadBitmap(context, ByteDecoder.decode(new byte[]{}, 61)));
                    // The params are created once as a 16dp square, top-right (gravity 53) with an
                    // 8dp right margin. Later calls reuse them, so a position chosen with
                    // setClosePosition survives re-adding the button.
                    if (this.closeLayoutParams == null) {
                        int size = DensityUtils.dip2px(context, 16.0f);
                        int margin = DensityUtils.dip2px(context, 8.0f);
                        this.closeLayoutParams = new FrameLayout.LayoutParams(size, size);
                        this.closeLayoutParams.rightMargin = margin;
                        this.closeLayoutParams.gravity = 53;
                    }
                    this.closeButton.setLayoutParams(this.closeLayoutParams);
                    this.closeButton.setOnClickListener(l);
                    nativeView.addView(this.closeButton);
                }
            }
        }
    }

    /**
     * Returns -2001 with no config, -2002 when getEcpm() is 0, and -2003 for a negative weight;
     * otherwise the weight itself is the price, e.g. weight 150 returns 150.
     */
    @Override
    public int getPrice() {
        if (this.adInfo == null) {
            return -2001;
        }
        if (this.adInfo.getEcpm() == 0) {
            return -2002;
        }
        if (this.adInfo.getWeight() < 0) {
            return -2003;
        }
        return this.adInfo.getWeight();
    }

    @Override
    public String getPriceLevel() {
        // Falls back to an empty string so callers never receive null.
        return (this.adInfo == null || this.adInfo.getSubId() == null) ? "" : this.adInfo.getSubId();
    }

    @Override
    public void sendLossNotification(int lossCode, int winPrice, int secPrice, String adID) {
        // Skipped when there is no config, when getEcpm() is 0, or after any outcome has been
        // reported. winPrice is passed on as winInfo, lossCode as reason, secPrice as subReason
        // and adID as msg.
        if (this.adInfo != null && this.adInfo.getEcpm() != 0 && !this.reported) {
            reportEvent(this.adInfo, false, winPrice, lossCode, secPrice, adID);
        }
    }

    @Override
    public void sendWinNotification(int secondPrice) {
        if (this.adInfo != null && this.adInfo.getEcpm() != 0 && !this.reported) {
            // In mode 2 a second price in (0, weight] is stored through setShowType. Any other
            // value logs a warning and sends onNoAD with code 402136. Either way the win is still
            // reported with the caller's price, e.g. weight 100 and price 80 stores and reports
            // 80, while price 120 raises onNoAD and reports 120.
            if (this.adInfo.getEcpm() == 2) {
                if (secondPrice > 0 && secondPrice <= this.adInfo.getWeight()) {
                    this.adInfo.setShowType(secondPrice);
                } else {
                    VOpenLog.w(ByteDecoder.decode(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 176) + secondPrice + StringDecoder.decode(new byte[]{}, 251));
                    if (this.listener != null) {
                        this.listener.onNoAD(new AdError(402136, StringDecoder.decode(new byte[]{}, 170), null, null));
                    }
                }
            } else if (this.adInfo.getEcpm() == 1) {
                // In mode 1 the caller's price is ignored and replaced by the config's weight,
                // which is both stored and reported. Any other mode reports the caller's price
                // unchanged.
                secondPrice = this.adInfo.getWeight();
                this.adInfo.setShowType(secondPrice);
            }
            reportEvent(this.adInfo, true, secondPrice, 0, 0, null);
        }
    }
}
