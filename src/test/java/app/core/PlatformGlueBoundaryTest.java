package app.core;

import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Context;

import com.allerex.AnalyticsSdkAdapter;
import com.pritalor.NativeBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import ads.callback.ActivityLifecycle;
import ads.callback.AdEventListener;
import ads.callback.MarkerListener;
import ads.callback.PlaybackCallback;
import app.bridge.BridgeService;
import app.net.http.HttpRequests;
import sdk.analytics.AnalyticsImpl;
import sdk.net.SocketClient;

/**
 * The platform glue's services, adapters and bridges are joined to the interfaces their callers
 * use, and each call goes on into the packer's native library, which is not here.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformGlueBoundaryTest {
    @Test
    public void platformServicesStopAtThePackerBoundary() {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        ActivityLifecycle lifecycle = new ad.service.impl.LifecycleServiceImpl();
        assertThrows(UnsatisfiedLinkError.class, () -> lifecycle.onAttach(context));
        MarkerListener marker = new LifecycleServiceImpl();
        assertThrows(UnsatisfiedLinkError.class, () -> marker.o0OOOOOO(activity));
        PlaybackCallback bridge = new BridgeService();
        assertThrows(UnsatisfiedLinkError.class, () -> bridge.OOo0o0O(true));
        AdEventListener analytics = new AnalyticsImpl();
        assertThrows(UnsatisfiedLinkError.class, () -> analytics.OOo0ooOO(context, "level_start", new HashMap<>()));

        assertThrows(UnsatisfiedLinkError.class, () -> new AnalyticsSdkAdapter().init(context));
        assertThrows(UnsatisfiedLinkError.class, () -> new SocketClient().OOOOo0o0("ws://localhost"));
        HttpRequests.ResponseCallback callback = new com.allerex.NestedCallback(null, "event");
        assertThrows(UnsatisfiedLinkError.class, () -> callback.OOo0o0O(null));
        assertThrows(UnsatisfiedLinkError.class, NativeBridge::QBDRYRyz);
        assertThrows(UnsatisfiedLinkError.class, com.torletor.share.SocialManager::getInstance);
    }
}
