package com.galbetec.adwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdProxyNoAdTest {
    private final List<VivoAdError> errors = new ArrayList<>();
    private final UnifiedVivoBannerAdListener bannerListener = errors::add;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Field helper = GalbeTecHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    private static void initSdk() {
        GalbeTecHelper.from().applicationInit(RuntimeEnvironment.getApplication(),
                new VAdConfig.Builder().setAppId("app").build(), null);
    }

    /** The lifecycle answers on its request threads, then on the main looper. */
    private void awaitErrors(int count) throws InterruptedException {
        for (int i = 0; i < 500 && errors.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void bannerAndRewardLoadsRunThroughTheLifecycleToTheServersNoAd() throws Exception {
        initSdk();
        new BannerAdLoader(activity, new AdParams.Builder("").build(), bannerListener).loadAd();
        BannerAdLoader destroyed = new BannerAdLoader(activity, new AdParams.Builder("banner-pos").build(), bannerListener);
        destroyed.destroy();
        destroyed.loadAd();
        new BannerAdLoader(activity, new AdParams.Builder("banner-pos").build(), bannerListener).loadAd();
        UnifiedVivoRewardVideoAdListener rewardListener = errors::add;
        RewardVideoAdProxy reward = new RewardVideoAdProxy(activity, new AdParams.Builder("reward-pos").build(), rewardListener);
        reward.loadAd();
        assertTrue(errors.isEmpty());

        awaitErrors(2);

        // the empty position id requests nothing, the destroyed banner tells nobody
        assertEquals(2, errors.size());
        assertEquals(40218, errors.get(0).getCode());
        assertEquals(40218, errors.get(1).getCode());
        assertEquals(-2001, reward.getPrice());
        assertEquals("", reward.getPriceLevel());
    }

    @Test
    public void nothingIsRequestedBeforeInitOrWithoutParams() throws Exception {
        new BannerAdLoader(activity, new AdParams.Builder("banner-pos").build(), bannerListener).loadAd();
        initSdk();
        new BannerAdLoader(activity, null, bannerListener).loadAd();
        new BannerAdLoader(activity, new AdParams.Builder("banner-pos").build(), bannerListener).loadAd();

        awaitErrors(1);

        assertEquals(1, errors.size());
    }

    @Test
    public void splashNoAdArrivesOnTheMainLooperOnly() throws Exception {
        initSdk();
        UnifiedVivoSplashAdListener listener = new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdFailed(VivoAdError error) {
                errors.add(error);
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
        assertTrue(errors.isEmpty());
        awaitErrors(1);

        assertEquals(1, errors.size());
        assertEquals(-2001, splash.getPrice());
    }
}
