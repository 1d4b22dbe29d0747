package ad.splash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ad.view.NativeAdInfo;
import ads.agent.AdClickHelper;
import app.sdk.ad.view.AdData;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void detailLinksOpenTheirPagesThroughTheAdsAction() {
        List<NativeAdInfo.Action.Page> opened = new ArrayList<>();
        List<View> from = new ArrayList<>();
        app.sdk.ad.view.NativeAdView ad = new app.sdk.ad.view.NativeAdView();
        ad.setAction((page, view) -> {
            opened.add(page);
            from.add(view);
        });
        AdDetailView detail = new AdDetailView(context, ad);
        View link = new View(context);

        detail.onDetailClick(link);
        detail.onShareClick(link);
        detail.onCloseClick(link);

        assertEquals(List.of(NativeAdInfo.Action.Page.PERMISSION, NativeAdInfo.Action.Page.PRIVACY,
                NativeAdInfo.Action.Page.INTRODUCE), opened);
        assertSame(link, from.get(0));
    }

    @Test
    public void splashViewsCarryTheirHelperAndStopAtThePackerBoundary() {
        AdClickHelper helper = new AdClickHelper() {};
        AdData data = new AdData(helper);
        NativeAdView nativeView = new NativeAdView(context, data);
        assertSame(helper, NativeAdView.getClickHelper(nativeView));
        assertSame(data, NativeAdView.getAdData(nativeView));
        BannerView banner = new BannerView(context, data);
        assertSame(helper, BannerView.accessClickHelper(banner));

        assertThrows(UnsatisfiedLinkError.class, nativeView::OOo0ooOO);
        assertThrows(UnsatisfiedLinkError.class, () -> banner.OOOo0O(new View(context)));
        assertThrows(UnsatisfiedLinkError.class, () -> new ImageAdView(context, data).OOOOo0o0());
        assertThrows(UnsatisfiedLinkError.class,
                () -> new AdBannerView(context, new app.sdk.ad.view.NativeAdView()).o0oOoo());
        // the readable banner hierarchy asks its ad for the helper natively while it is built
        assertThrows(UnsatisfiedLinkError.class,
                () -> new InteractiveBannerView(context, new ad.view.NativeAdView(context, helper)));
        assertThrows(UnsatisfiedLinkError.class,
                () -> new AdDownloadListener(null, null).downloadActive(50));
    }
}
