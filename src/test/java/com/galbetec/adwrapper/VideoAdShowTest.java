package com.galbetec.adwrapper;

import static com.galbetec.adwrapper.AdServerRule.await;
import static com.galbetec.adwrapper.AdServerRule.initSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.vivo.ad.card.EndingCardView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdConfig2;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.AdServiceStandIn;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The loaded ad's video plays in the SDK's video player over the activity and tells the app's media listener. */
@RunWith(RobolectricTestRunner.class)
public class VideoAdShowTest {
    @Rule
    public final AdServerRule ads = new AdServerRule();
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = controller.get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);

    @Test
    public void theInterstitialsVideoTellsStartPlayPausePlayCompletion() throws Exception {
        initSdk();
        ads.answer("video-pos", 4, 100);
        video("video-pos");
        InterstitialAdProxy proxy = new InterstitialAdProxy(activity, new AdParams.Builder("video-pos").build(),
                new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        heard.add("ready");
                    }

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdFailed(VivoAdError error) {
                        heard.add("failed " + error.getCode());
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onAdClick() {
                    }
                });
        proxy.setMediaListener(mediaListener());
        proxy.showVideoAd(activity); // nothing loaded: nothing shown
        assertEquals(0, content.getChildCount());

        proxy.loadVideoAd();
        await(() -> !heard.isEmpty());
        proxy.showVideoAd(activity);
        await(() -> heard.contains("play"));
        controller.windowFocusChanged(false); // the activity loses the focus: the player pauses, then plays on
        controller.windowFocusChanged(true);
        await(() -> heard.contains("completion"));

        assertEquals(List.of("ready", "start", "play", "pause", "play", "completion"), heard);
    }

    @Test
    public void theRewardsVideoStartsUnderItsRewardView() throws Exception {
        initSdk();
        ads.answer("reward-video", 9, 100);
        video("reward-video");
        RewardVideoAdProxy proxy = new RewardVideoAdProxy(activity, new AdParams.Builder("reward-video").build(),
                new UnifiedVivoRewardVideoAdListener() {
                    @Override
                    public void onAdReady() {
                        heard.add("ready");
                    }

                    @Override
                    public void onAdFailed(VivoAdError error) {
                        heard.add("failed " + error.getCode());
                    }
                });
        proxy.setMediaListener(mediaListener());
        proxy.loadAd();
        await(() -> !heard.isEmpty());

        // the video player goes on first; the reward view then stops at its card's hidden colour
        IllegalArgumentException colour = assertThrows(IllegalArgumentException.class, () -> proxy.showAd(activity));
        assertTrue(colour.getStackTrace()[1].getClassName().startsWith(EndingCardView.class.getName()));
        await(() -> heard.size() > 1);
        assertEquals(List.of("ready", "start"), heard.stream().limit(2).toList());
    }

    /** The served ads' video: their cached image as the player's label, shown for one second. */
    private static void video(String position) throws Exception {
        for (AdConfig ad : AdServiceStandIn.requestAds(position)) {
            ad.getImageInfo().getLabels().add("http://ads.test/" + position + ".png");
            ad.setControlInfo(new AdConfig2(new JSONObject().put("ByteDecoder#102", 1), ad.getStyle(), false));
        }
    }

    private MediaListener mediaListener() {
        return new MediaListener() {
            @Override
            public void onVideoStart() {
                heard.add("start");
            }

            @Override
            public void onVideoPlay() {
                heard.add("play");
            }

            @Override
            public void onVideoPause() {
                heard.add("pause");
            }

            @Override
            public void onVideoCompletion() {
                heard.add("completion");
            }

            @Override
            public void onVideoError(VivoAdError error) {
                heard.add("error " + error.getCode());
            }

            @Override
            public void onVideoCached() {
                heard.add("cached");
            }
        };
    }
}
