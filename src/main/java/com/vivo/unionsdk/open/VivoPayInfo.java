package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * One payment the game asks for. The game builds it with {@link Builder}; the SDK adds the
 * paying account (uid, ext uid, token) and turns it into the parameter map of the pay command
 * or cashier URL.
 */
public class VivoPayInfo {
    private String appId;
    private String cpOrderNo;
    private String productName;
    private String productDesc;
    /** Price in fen (hundredths of a yuan), as decimal text; {@link #unitConvert()} makes it yuan. */
    private String orderAmount;
    private String vivoSignature;
    private String extUid;
    private String notifyUrl;
    private String expireTime;
    private String extInfo;
    private final Map<String, String> extraMap = new HashMap<>();

    private String transNo;
    private String cpAgreementNo;
    private String accessOpenid;
    private String uid;
    private String token;
    private boolean withHoldPay;
    private boolean pushBySdk;

    private VivoPayInfo() {
    }

    /**
     * @return the parameters of this payment, extra parameters included; a new map the caller
     * may add to. Unset values are left out.
     */
    public Map<String, String> toMapParams() {
        Map<String, String> params = new HashMap<>(extraMap);
        put(params, "appId", appId);
        put(params, "cpOrderNumber", cpOrderNo);
        put(params, "productName", productName);
        put(params, "productDesc", productDesc);
        put(params, "orderAmount", orderAmount);
        put(params, "vivoSignature", vivoSignature);
        put(params, "extUid", extUid);
        put(params, "notifyUrl", notifyUrl);
        put(params, "expireTime", expireTime);
        put(params, "extInfo", extInfo);
        put(params, "transNo", transNo);
        put(params, "cpAgreementNo", cpAgreementNo);
        put(params, "accessOpenid", accessOpenid);
        put(params, "uid", uid);
        put(params, "token", token);
        if (withHoldPay) {
            params.put("withHoldPay", String.valueOf(true));
        }
        if (pushBySdk) {
            params.put("pushBySdk", String.valueOf(true));
        }
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    /**
     * @return the key the pay callback is kept under until the result comes back: a result
     * pushed by the SDK names the game's order number, any other names vivo's trans number
     */
    public String getCallbackKey() {
        return pushBySdk ? cpOrderNo : transNo;
    }

    /** @return whether the payment is for a sub-account (an ext uid is set), which needs a newer vivo app */
    public boolean hasSecondNum() {
        return !TextUtils.isEmpty(extUid);
    }

    /**
     * Rewrites the price from fen into yuan with two decimals ("600" becomes "6.00"), the unit
     * older vivo apps take. A price that is not a number stays as it is.
     */
    public void unitConvert() {
        if (TextUtils.isEmpty(orderAmount)) {
            return;
        }
        try {
            orderAmount = new BigDecimal(orderAmount.trim()).movePointLeft(2)
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // left as the game gave it
        }
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public String getExtUid() {
        return extUid;
    }

    public String getAccessOpenid() {
        return accessOpenid;
    }

    public String getAppId() {
        return appId;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    public boolean isWithHoldPay() {
        return withHoldPay;
    }

    public void setWithHoldPay(boolean withHoldPay) {
        this.withHoldPay = withHoldPay;
    }

    public void setPushBySdk(boolean pushBySdk) {
        this.pushBySdk = pushBySdk;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder() {
        }

        /** Adds a parameter sent as it is along with the payment. */
        public Builder appendExtParams(String key, String value) {
            info.extraMap.put(key, value);
            return this;
        }

        public Builder setAppId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            info.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            info.extUid = extUid;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            info.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setExpireTime(String expireTime) {
            info.expireTime = expireTime;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            info.extInfo = extInfo;
            return this;
        }

        public VivoPayInfo build() {
            return info;
        }
    }
}
