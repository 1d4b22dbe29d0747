/*
 * Stand-in for the Kuaishou ad SDK's load manager (com.kwad.sdk.api, vendor SDK, not on any registry
 * this project reaches): every feed request is answered "no ad".
 */
package com.kwad.sdk.api;

import java.util.List;

public class KsLoadManager {

    /** The code the stand-in answers with: no ad. */
    public static final int CODE_NO_AD = 40003;

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (listener != null) {
            listener.onError(CODE_NO_AD, "no ad");
        }
    }
}
