package com.galbetec.adwrapper;

import static com.galbetec.adwrapper.AdServerRule.await;
import static com.galbetec.adwrapper.AdServerRule.initSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.clickview.AdJumpView;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's splash proxy loads through the unified splash entry to the ad server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdWrapperTest {
    @Rule
    public final AdServerRule ads = new AdServerRule();

    @Test
    public void aServedSplashIsReadyWithItsPictureViewThenShownAndClicked() throws Exception {
        initSdk();
        ads.answer("splash-pos", 2, 100);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new CopyOnWriteArrayList<>();
        List<View> views = new CopyOnWriteArrayList<>();
        UnifiedVivoSplashAdListener listener = new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdFailed(VivoAdError error) {
                heard.add("failed " + error.getCode());
            }

            @Override
            public void onAdReady(View view) {
                heard.add(Looper.myLooper() == Looper.getMainLooper() ? "ready" : "ready off main");
                views.add(view);
            }

            @Override
            public void onAdShow() {
                heard.add("show");
            }

            @Override
            public void onAdClick() {
                heard.add("click");
            }

            @Override
            public void onAdSkip() {
                heard.add("skip");
            }

            @Override
            public void onAdTimeOver() {
                heard.add("time over");
            }
        };

        new SplashAdWrapper(activity, listener, new AdParams.Builder("splash-pos").build()).loadAd();
        await(() -> !heard.isEmpty());
        Thread.sleep(200); // room for a callback too many
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("ready"), heard);
        AdJumpView view = (AdJumpView) views.get(0);
        assertEquals(4, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth()); // the ad's 4x4 picture
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
        assertEquals(List.of("ready", "show", "click"), heard);
    }
}
