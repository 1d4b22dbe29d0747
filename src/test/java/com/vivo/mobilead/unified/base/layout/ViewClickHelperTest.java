package com.vivo.mobilead.unified.base.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.BaseAdInfo;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.click.ClickConfig;
import com.vivo.mobilead.unified.base.nativeview.InteractView;
import com.vivo.mobilead.unified.base.template.BannerHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Slides on the interaction widget as SlideAdController joins it: a ViewClickHelper bound to an
 * interaction whose guide file is in the ad cache follows the touches with the BannerHandler and
 * tells the interaction listener each slide with its direction.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewClickHelperTest {
    private final List<AdModel> slides = new ArrayList<>();

    /** A feed-type interaction (9) with its main material; BaseAdInfo's keys are hidden placeholders. */
    private static BaseAdInfo interaction(String title) throws Exception {
        JSONObject size = new JSONObject().put("ByteDecoder#132", 300).put("ByteDecoder#153", 200)
                .put("StringDecoder#195", 0).put("StringDecoder#182", 0);
        return new BaseAdInfo(new JSONObject().put("StringDecoder#159", title).put("ByteDecoder#135", 9)
                .put("ByteDecoder#22", size));
    }

    private View bind(Activity activity, BaseAdInfo info) {
        VafContext vafContext = new VafContext(activity);
        InteractView interactView = new InteractView(vafContext, new ViewCache());
        ViewClickHelper helper = new ViewClickHelper(activity, new AdConfig(new JSONObject()), interactView, null);
        helper.setCallback(new BannerHandler(null, null));
        helper.setInteractionListener((view, model) -> slides.add(model));
        helper.setVafContext(vafContext);
        helper.bindAd(1f, info);
        return interactView.getNativeView();
    }

    private static void slide(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void slidesReportTheirDirectionOnlyForACachedInteraction() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CacheManager.getInstance().init(activity);
        assertTrue(CacheManager.getInstance().putAd("guide-slide", new ByteArrayInputStream("{}".getBytes())));
        View view = bind(activity, interaction("guide-slide"));

        slide(view, 10, 100, 110, 100);
        slide(view, 50, 200, 50, 120);

        assertEquals(2, slides.size());
        assertEquals(2, slides.get(0).direction);
        assertEquals(100.0, slides.get(0).distance, 1e-6);
        assertEquals(1, slides.get(1).direction);
        assertEquals(80.0, slides.get(1).distance, 1e-6);
        assertEquals(ClickConfig.slide, slides.get(1).triggerType);

        slide(bind(activity, interaction("guide-not-cached")), 10, 100, 110, 100);
        assertEquals(2, slides.size());
    }
}
