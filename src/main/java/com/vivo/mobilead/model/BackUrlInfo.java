package com.vivo.mobilead.model;

import java.io.Serializable;

/**
 * Where a landing page's "back" leads: the host's back URL and the label of its button. A host
 * hands it in through AdParams; the click model and the H5 overlay carry it on.
 */
public class BackUrlInfo implements Serializable {
    private final String backUrl;
    private final String btnName;

    public BackUrlInfo(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public String getBtnName() {
        return btnName;
    }
}
