package com.galbetec.adwrapper;

import static com.galbetec.adwrapper.AdServerRule.await;
import static com.galbetec.adwrapper.AdServerRule.initSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.ad.DraggableAdView;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's float icon proxy shows the loaded ad in the SDK's floating icon view. */
@RunWith(RobolectricTestRunner.class)
public class FloatIconAdProxyTest {
    @Rule
    public final AdServerRule ads = new AdServerRule();
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private FloatIconAdProxy icon;
    private Activity activity;
    private FrameLayout content;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        initSdk();
        icon = new FloatIconAdProxy(activity, new AdParams.Builder("icon-pos").build(), new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdReady() {
                heard.add("ready");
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
            public void onAdClose() {
                heard.add("close");
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                heard.add("failed " + error.getCode());
            }
        });
    }

    @Test
    public void beforeALoadNothingIsShown() {
        icon.showAd(activity);
        icon.showAd(activity, 20, 80);

        assertEquals(0, content.getChildCount());
        assertEquals(List.of(), heard);
    }

    @Test
    public void theLoadedIconIsBuiltUntilItsBadgesHiddenColour() throws Exception {
        ads.answer("icon-pos", 5, 100);
        icon.loadAd();
        await(() -> !heard.isEmpty());
        assertEquals(List.of("ready"), heard);

        // the icon view stops in its constructor at the ad badge's hidden colour
        IllegalArgumentException colour = assertThrows(IllegalArgumentException.class, () -> icon.showAd(activity, 20, 80));
        StackTraceElement at = Arrays.stream(colour.getStackTrace())
                .filter(e -> e.getClassName().equals(DraggableAdView.class.getName())).findFirst().get();
        assertEquals("initViews:94", at.getMethodName() + ":" + at.getLineNumber());
        assertEquals(0, content.getChildCount());
        assertEquals(List.of("ready"), heard);
    }
}
