package com.vivo.ad.model;

/**
 * The extra information of a reward-video ad: the text of its action button (AppInfoView fills in
 * a default when it is empty).
 */
public class RewardExtInfo extends AdExtInfo {
    private String buttonText;

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
