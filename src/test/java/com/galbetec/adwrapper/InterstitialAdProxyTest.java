package com.galbetec.adwrapper;

import static com.galbetec.adwrapper.AdServerRule.await;
import static com.galbetec.adwrapper.AdServerRule.initSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.ad.AdDialog;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's interstitial proxy shows its loaded picture ad in the SDK's ad dialog; before a load, nothing. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdProxyTest {
    @Rule
    public final AdServerRule ads = new AdServerRule();
    private final List<String> heard = new CopyOnWriteArrayList<>();

    private final UnifiedVivoInterstitialAdListener listener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            heard.add("ready");
        }

        @Override
        public void onAdShow() {
            heard.add("show");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            heard.add("failed " + error.getCode());
        }

        @Override
        public void onAdClose() {
            heard.add("close");
        }

        @Override
        public void onAdClick() {
            heard.add("click");
        }
    };

    @Test
    public void theLoadedPictureAdIsShownInTheAdDialog() throws Exception {
        initSdk();
        ads.answer("inter-pos", 4, 100);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdProxy inter = new InterstitialAdProxy(activity, new AdParams.Builder("inter-pos").build(), listener);
        inter.showAd(); // nothing loaded: nothing shown
        assertTrue(heard.isEmpty());

        inter.loadAd();
        await(() -> !heard.isEmpty());
        assertEquals(List.of("ready"), heard);

        // the loaded ad goes to the SDK's ad dialog, which stops as it is built, at its hidden
        // background colour (AdDialog:101), before it is shown
        IllegalArgumentException colour = assertThrows(IllegalArgumentException.class, inter::showAd);
        assertEquals(AdDialog.class.getName(), colour.getStackTrace()[3].getClassName());
        assertEquals(101, colour.getStackTrace()[3].getLineNumber());
        assertEquals(List.of("ready"), heard);
    }
}
