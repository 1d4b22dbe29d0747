package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/**
 * A recharge (top-up) request. The SDK gives it a trans number before sending it.
 */
public class VivoRechargeInfo {
    private String transNo;

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public String getTransNo() {
        return transNo;
    }

    /** @return the recharge's parameters, in a new map the caller may add to */
    public Map<String, String> toMapParams() {
        Map<String, String> params = new HashMap<>();
        if (transNo != null) {
            params.put("transNo", transNo);
        }
        return params;
    }
}
