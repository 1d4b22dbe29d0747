package com.vivo.ad.card;

import android.graphics.Bitmap;
import android.view.View;

import com.vivo.mobilead.unified.base.bridge.AdWidgetClickListener;

import org.json.JSONObject;

import java.io.File;

/**
 * The content of a full-screen reward or end card: the app's info on a card over a background,
 * the reward badge or close button, the logo, and the clicks on them.
 */
public interface AdContentView {
    View getView();

    void setTitle(String title);

    void setDesc(String desc);

    void setIcon(Bitmap bitmap);

    void loadIcon(byte[] bytes, File file);

    void setScore(float score);

    void setScoreState(boolean isShow);

    void setDownloadCount(String downloadCount);

    void setAppSize(long appSize);

    void setBg(Bitmap bitmap);

    void setLogoInfo(String adIconUrl, String adTypeTag, String adLogoUrl);

    void setRewardText(String rewardText);

    void setBgClick(AdWidgetClickListener listener);

    void setCloseClick(View.OnClickListener listener);

    void addInstallView();

    void reattachViews();

    void startReward();

    void pauseReward();

    void resumeReward();

    JSONObject getBtnCompntInfo();
}
