package ad.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.net.sdk.mediation.core.app.AppHolder;
import app.ads.sdk.client.core.global.network.NetworkType;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {
    private ConnectivityManager connectivity;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppHolder.getInstance().init(context);
        connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @After
    public void tearDown() {
        AppHolder.getInstance().setNetworkTypeProvider(null);
    }

    private void mobile(int subtype) {
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, subtype, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void mobileGenerationComesFromTheSubtypeUnlessTheHostAnswers() {
        mobile(13); // LTE
        assertEquals(NetworkType.NET_4G, NetworkUtils.getMobileNetworkType(connectivity));
        mobile(3); // UMTS
        assertEquals(NetworkType.NET_3G, NetworkUtils.getMobileNetworkType(connectivity));
        mobile(2); // EDGE
        assertEquals(NetworkType.NET_2G, NetworkUtils.getMobileNetworkType(connectivity));
        mobile(0);
        assertEquals(NetworkType.UNKNOWN, NetworkUtils.getMobileNetworkType(connectivity));

        AppHolder.getInstance().setNetworkTypeProvider(() -> NetworkType.WIFI);
        assertEquals(NetworkType.WIFI, NetworkUtils.getMobileNetworkType(connectivity));
    }

    /** Connections to "test:" URLs answer from a table of path to status and Location. */
    private static class Server extends URLStreamHandler {
        final Map<String, Object[]> answers = new HashMap<>();
        final List<String> opened = new ArrayList<>();

        @Override
        protected URLConnection openConnection(URL url) {
            opened.add(url.getPath());
            final Object[] answer = answers.get(url.getPath());
            return new HttpURLConnection(url) {
                @Override
                public int getResponseCode() {
                    return (Integer) answer[0];
                }

                @Override
                public String getHeaderField(String name) {
                    return "Location".equalsIgnoreCase(name) ? (String) answer[1] : null;
                }

                @Override
                public void connect() {
                }

                @Override
                public void disconnect() {
                }

                @Override
                public boolean usingProxy() {
                    return false;
                }
            };
        }
    }

    @Test
    public void redirectsAreFollowedUpToTheLimit() throws IOException {
        Server server = new Server();
        server.answers.put("/a", new Object[]{302, "/b"});
        server.answers.put("/b", new Object[]{301, "c"});
        server.answers.put("/c", new Object[]{200, null});
        URL start = new URL(null, "test://host/a", server);

        HttpURLConnection end = NetworkUtils.openConnection((HttpURLConnection) start.openConnection());
        assertEquals("/c", end.getURL().getPath());
        assertEquals(200, end.getResponseCode());

        for (char c = 'd'; c <= 'h'; c++) {
            server.answers.put("/" + c, new Object[]{303, "/" + (char) (c + 1)});
        }
        server.opened.clear();
        HttpURLConnection stopped = NetworkUtils.openConnection((HttpURLConnection) new URL(null, "test://host/d", server).openConnection());
        assertEquals("/g", stopped.getURL().getPath()); // three redirects by default
        assertEquals(4, server.opened.size());

        assertNull(NetworkUtils.openConnection(null));
        assertTrue(NetworkUtils.isRedirectCode(303));
        assertFalse(NetworkUtils.isRedirectCode(304));
    }
}
