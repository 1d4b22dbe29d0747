package app.floating.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.net.sdk.mediation.core.app.AppHolder;
import sdk.ads.core.feature.ad.model.AdEntry;
import sdk.ads.core.feature.ad.type.AdType;

@RunWith(RobolectricTestRunner.class)
public class FloatingWidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showUrlBuildsOneWebViewAndLoadsEachUrl() {
        FloatingWebLayout layout = new FloatingWebLayout(context);
        layout.initView(new AdEntry());
        layout.initView(new AdEntry());
        assertEquals(1, layout.getChildCount());
        WebView web = (WebView) layout.getChildAt(0);
        assertEquals(true, web.getSettings().getJavaScriptEnabled());

        layout.showUrl("file:///android_asset/a.html");
        layout.showUrl("");
        assertEquals("file:///android_asset/a.html", shadowOf(web).getLastLoadedUrl());

        // showUrl before initView builds the view itself
        FloatingWebLayout early = new FloatingWebLayout(context);
        early.showUrl("file:///android_asset/b.html");
        early.initView(new AdEntry());
        assertEquals(1, early.getChildCount());
        assertEquals("file:///android_asset/b.html", shadowOf((WebView) early.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void layoutWithoutCallbackMeasuresAndTakesItsBackgroundItself() {
        FloatingWebLayout layout = new FloatingWebLayout(context);
        layout.initView(new AdEntry());
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        assertEquals(200, layout.getMeasuredWidth());
        assertEquals(100, layout.getMeasuredHeight());

        layout.setBackgroundColor(0xff00ff00);
        assertEquals(0xff00ff00, ((ColorDrawable) layout.getBackground()).getColor());
    }

    @Test
    public void registrySetsTheTimeoutAndDispatchesThroughItsDelegate() {
        ModuleRegistry registry = ModuleRegistry.getInstance();
        assertSame(registry, ModuleRegistry.getInstance());
        assertEquals(15, AppHolder.getInstance().getSettings().getInt("to", 0));

        List<AdType> seen = new ArrayList<>();
        registry.delegate.addListener(seen::add);
        AdType type = new AdType();
        registry.dispatch(type);
        assertEquals(List.of(type), seen);
    }
}
