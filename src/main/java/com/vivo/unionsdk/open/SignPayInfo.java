package com.vivo.unionsdk.open;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to sign a withhold (auto-pay) agreement: the game's app id and agreement number,
 * and the uid of the account that signs (filled in by the SDK when the game leaves it out).
 */
public class SignPayInfo {
    private final String appId;
    private final String cpAgreementNo;
    private String uid;

    public SignPayInfo(String appId, String cpAgreementNo) {
        this.appId = appId;
        this.cpAgreementNo = cpAgreementNo;
    }

    /** @return whether the request names both the app and the agreement */
    public boolean check() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(cpAgreementNo);
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> params = new HashMap<>();
        if (appId != null) {
            params.put("appId", appId);
        }
        if (cpAgreementNo != null) {
            params.put("cpAgreementNo", cpAgreementNo);
        }
        if (uid != null) {
            params.put("uid", uid);
        }
        return params;
    }

    @Override
    public String toString() {
        return "SignPayInfo{appId=" + appId + ", cpAgreementNo=" + cpAgreementNo + ", uid=" + uid + "}";
    }
}
