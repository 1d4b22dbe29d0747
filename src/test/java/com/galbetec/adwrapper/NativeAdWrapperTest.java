package com.galbetec.adwrapper;

import static com.galbetec.adwrapper.AdServerRule.await;
import static com.galbetec.adwrapper.AdServerRule.initSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.util.NetworkStateManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's native ad wrapper loads through VivoNativeAdPlugin and the ad lifecycle to the ad server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdWrapperTest {
    @Rule
    public final AdServerRule ads = new AdServerRule();
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final List<NativeResponse> loaded = new CopyOnWriteArrayList<>();

    private final NativeAdListener listener = new NativeAdListener() {
        @Override
        public void onADLoaded(List<NativeResponse> adList) {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            heard.add("loaded " + adList.size());
            loaded.addAll(adList);
        }

        @Override
        public void onNoAD(AdError error) {
            heard.add("no ad " + error.getErrorCode());
        }

        @Override
        public void onClick(NativeResponse nativeResponse) {
        }

        @Override
        public void onAdShow(NativeResponse nativeResponse) {
        }

        @Override
        public void onAdClose() {
        }
    };

    @Test
    public void aFilledLoadHandsTheWinnerToOnADLoadedWhichBidsOnceAndAnEmptyOneTellsNoAd() throws Exception {
        initSdk();
        NetworkStateManager.setNetType(100); // wifi: the notices go out
        ads.answer("native-pos", 5, 300);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new NativeAdWrapper(activity, new NativeAdParams.Builder("native-pos").build(), listener).loadAd();
        new NativeAdWrapper(activity, new NativeAdParams.Builder("empty-pos").build(), listener).loadAd();
        await(() -> heard.size() == 2);
        Thread.sleep(200); // room for a callback too many

        assertEquals(2, heard.size());
        assertEquals(List.of("loaded 1", "no ad 40218"), heard.stream().sorted().toList());
        NativeResponse ad = loaded.get(0);
        assertEquals(300, ad.getPrice());
        ad.sendWinNotification(250);
        ad.sendWinNotification(250);
        await(() -> !ads.notices.isEmpty());
        Thread.sleep(200);
        assertEquals(List.of("/native-pos/0"), ads.notices);
    }
}
