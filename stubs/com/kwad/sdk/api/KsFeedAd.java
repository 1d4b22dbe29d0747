/*
 * Stand-in for the Kuaishou ad SDK's feed ad (com.kwad.sdk.api, vendor SDK, not on any registry this
 * project reaches): only the members the project calls. The stand-in load manager never hands one
 * out.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    View getFeedView(Context context);

    void setVideoPlayConfig(KsAdVideoPlayConfig config);

    void setAdInteractionListener(AdInteractionListener listener);
}
