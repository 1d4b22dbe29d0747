package com.galbetec.adwrapper;

import static com.galbetec.adwrapper.AdServerRule.await;
import static com.galbetec.adwrapper.AdServerRule.initSdk;
import static com.galbetec.adwrapper.AdServerRule.source;
import static com.galbetec.adwrapper.AdServerRule.strategy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.vivo.ad.card.EndingCardView;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdStats;
import com.vivo.mobilead.kuaishou.KsFeedExpressAd;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.factory.AdItemFactory;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;
import com.vivo.mobilead.util.NetworkStateManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's ad proxies load through the unified entry points and the ad lifecycle to the ad server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdProxyTest {
    @Rule
    public final AdServerRule ads = new AdServerRule();
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private Activity activity;

    private final UnifiedVivoBannerAdListener bannerListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdReady() {
            heard.add("banner ready");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            heard.add("banner " + error.getCode());
        }
    };

    private UnifiedVivoRewardVideoAdListener rewardListener(final String name) {
        return new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdReady() {
                heard.add(name + " ready");
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                heard.add(name + " " + error.getCode());
            }
        };
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void bannerAndRewardGivenAdsTellReadyOnceAndTheRewardBidsWithItsFirstAd() throws Exception {
        initSdk();
        NetworkStateManager.setNetType(100); // wifi: the notices go out
        ads.answer("banner-pos", 3, 100);
        ads.answer("won-pos", 9, 500);
        ads.answer("lost-pos", 9, 300);
        RewardVideoAdProxy won = new RewardVideoAdProxy(activity, new AdParams.Builder("won-pos").build(), rewardListener("won"));
        RewardVideoAdProxy lost = new RewardVideoAdProxy(activity, new AdParams.Builder("lost-pos").build(), rewardListener("lost"));
        assertEquals(-2001, won.getPrice());
        won.sendWinNotification(400); // nothing loaded: nothing sent

        new BannerAdLoader(activity, new AdParams.Builder("banner-pos").build(), bannerListener).loadAd();
        won.loadAd();
        lost.loadAd();
        await(() -> heard.size() == 3);
        Thread.sleep(200); // room for a callback too many

        assertEquals(3, heard.size());
        assertTrue(heard.containsAll(List.of("banner ready", "won ready", "lost ready")));
        assertEquals(500, won.getPrice());
        won.sendWinNotification(400);
        won.sendWinNotification(400);
        lost.sendLossNotification(1, 500, 2, "x");
        lost.sendLossNotification(1, 500, 2, "x");
        await(() -> ads.notices.size() == 2);
        Thread.sleep(200);
        assertEquals(List.of("/lost-pos/0", "/won-pos/0"), ads.notices.stream().sorted().toList());

        // the reward's view: the SDK's RewardAdView, which stops at its card's hidden colour
        IllegalArgumentException colour = assertThrows(IllegalArgumentException.class, () -> won.showAd(activity));
        assertTrue(colour.getStackTrace()[1].getClassName().startsWith(EndingCardView.class.getName()));
    }

    @Test
    public void theWinnerOfTwoSourcesFollowsTheServersPriority() throws Exception {
        initSdk();
        strategy("mix-pos", source(1, "mix-1"), source(2, "mix-2"));
        ads.answer("mix-1", 9, 300, 2, 1); // the primary source's ad names the order: source 2 first
        ads.answer("mix-2", 9, 700);
        RewardVideoAdProxy reward = new RewardVideoAdProxy(activity, new AdParams.Builder("mix-pos").build(), rewardListener("mix"));

        reward.loadAd();
        await(() -> !heard.isEmpty());

        assertEquals(List.of("mix ready"), heard);
        assertEquals(700, reward.getPrice());
    }

    @Test
    public void aKuaishouExpressAdsAnswerReachesTheSelectorAndItsShowAndClickTheAppsListener() throws Exception {
        initSdk();
        List<String> express = new CopyOnWriteArrayList<>();
        UnifiedVivoNativeExpressAdListener listener = new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdFailed(VivoAdError error) {
                express.add("failed " + error.getCode());
            }

            @Override
            public void onAdShow(View expressView) {
                express.add("show " + expressView.getClass().getSimpleName());
            }

            @Override
            public void onAdClick(View expressView) {
                express.add("click " + expressView.getClass().getSimpleName());
            }

            @Override
            public void onAdClose(View expressView) {
                express.add("close");
            }
        };

        // the Kuaishou SDK is not found (its class name is hidden): its no-ad answer, given while the
        // load starts its sources, is counted, and one failure is told once every source has
        // answered, long before the type's timeout: Kuaishou alone, then with vivo's no-ad
        strategy("ks-only", source(4, "ks-pos"));
        AdConfigManager.getInstance().getConfig().timeouts = new HashMap<>(Map.of(5, 600_000L));
        new NativeExpressAdProxy(activity, new AdParams.Builder("ks-only").build(), listener).loadAd();
        await(() -> !express.isEmpty());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle(); // room for a failure too many
        assertEquals(List.of("failed 402130"), express);
        strategy("express-pos", source(1, "vivo-pos"), source(4, "ks-pos"));
        AdConfigManager.getInstance().getConfig().timeouts = new HashMap<>(Map.of(5, 600_000L));
        new NativeExpressAdProxy(activity, new AdParams.Builder("express-pos").build(), listener).loadAd();
        await(() -> express.size() == 2);
        Thread.sleep(200);
        assertEquals(2, express.size());
        assertTrue(express.get(0).startsWith("failed") && express.get(1).startsWith("failed"));

        // the Kuaishou item as the load makes it and hands it the listener once it wins; its feed
        // ad set past the SDK check: the ad's show and click reach the listener with its view
        express.clear();
        HashMap<Integer, AdStats> kuaishou = new HashMap<>();
        kuaishou.put(4, source(4, "ks-pos"));
        AdItem item = AdItemFactory.createAdItems(activity, new AdParams.Builder("express-pos").build(), 5, kuaishou).get(4);
        item.setListener(listener);
        Field expressAd = item.getClass().getDeclaredField("expressAd");
        expressAd.setAccessible(true);
        KsFeedExpressAd ks = (KsFeedExpressAd) expressAd.get(item);
        KsFeedAd.AdInteractionListener[] interaction = new KsFeedAd.AdInteractionListener[1];
        Field feedAd = KsFeedExpressAd.class.getDeclaredField("feedAd");
        feedAd.setAccessible(true);
        feedAd.set(ks, new KsFeedAd() {
            @Override
            public View getFeedView(Context context) {
                return new View(context);
            }

            @Override
            public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
            }

            @Override
            public void setAdInteractionListener(AdInteractionListener adInteractionListener) {
                interaction[0] = adInteractionListener;
            }
        });
        ks.renderExpressView();
        interaction[0].onAdShow();
        interaction[0].onAdClicked();
        assertEquals(List.of("show KsExpressView", "click KsExpressView"), express);

        // a Kuaishou bid the vivo server passed on: its price is the bid ad's
        ks.loadBidAd(new AdConfig(new JSONObject().put("StringDecoder#229", new JSONObject())
                .put("StringDecoder#220", 2).put("ByteDecoder#137", 650)), 650);
        assertEquals(650, ks.getPrice());
    }

    @Test
    public void bannerAndRewardLoadsRunThroughTheLifecycleToTheServersNoAd() throws Exception {
        initSdk();
        new BannerAdLoader(activity, new AdParams.Builder("").build(), bannerListener).loadAd();
        BannerAdLoader destroyed = new BannerAdLoader(activity, new AdParams.Builder("banner-pos").build(), bannerListener);
        destroyed.destroy();
        destroyed.loadAd();
        new BannerAdLoader(activity, new AdParams.Builder("banner-pos").build(), bannerListener).loadAd();
        RewardVideoAdProxy reward = new RewardVideoAdProxy(activity, new AdParams.Builder("reward-pos").build(), rewardListener("reward"));
        reward.loadAd();
        assertTrue(heard.isEmpty());

        await(() -> heard.size() == 2);
        Thread.sleep(200);

        // the empty position id requests nothing, the destroyed banner tells nobody
        assertEquals(2, heard.size());
        assertTrue(heard.containsAll(List.of("banner 40218", "reward 40218")));
        assertEquals(-2001, reward.getPrice());
        assertEquals("", reward.getPriceLevel());
    }

    @Test
    public void nothingIsRequestedBeforeInitOrWithoutParams() throws Exception {
        new BannerAdLoader(activity, new AdParams.Builder("banner-pos").build(), bannerListener).loadAd();
        initSdk();
        new BannerAdLoader(activity, null, bannerListener).loadAd();
        new BannerAdLoader(activity, new AdParams.Builder("banner-pos").build(), bannerListener).loadAd();

        await(() -> !heard.isEmpty());
        Thread.sleep(200);

        assertEquals(List.of("banner 40218"), heard);
    }

    @Test
    public void splashNoAdArrivesOnTheMainLooperOnly() throws Exception {
        initSdk();
        UnifiedVivoSplashAdListener listener = new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdFailed(VivoAdError error) {
                heard.add("splash " + error.getCode());
            }

            @Override
            public void onAdReady(View view) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdSkip() {
            }

            @Override
            public void onAdTimeOver() {
            }
        };
        SplashAdWrapper splash = new SplashAdWrapper(activity, listener, new AdParams.Builder("splash-pos").build());

        splash.loadAd();
        assertTrue(heard.isEmpty());
        await(() -> !heard.isEmpty());

        assertEquals(List.of("splash 40218"), heard);
        assertEquals(-2001, splash.getPrice());
    }
}
