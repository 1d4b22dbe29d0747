package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.cache.AdRecordCache;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.cache.AdReportInfo;
import com.vivo.mobilead.download.AdDownloadTask;
import com.vivo.mobilead.download.DownloadTaskManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.model.AdModel;
import com.vivo.mobilead.model.report.ReportEvents;
import com.vivo.mobilead.state.AppStateManager;
import com.vivo.mobilead.unified.base.AdItem;
import com.vivo.mobilead.unified.base.AdParams;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Reports of an ad made from JSON reaching the report queue (ReportManager). Every report's send stops
 * at the SecBox cipher (its separator is hidden, see ReportManagerTest); the queue then keeps it for a
 * retry with index 1 through the record store, whose hidden table cannot hold it here: the store below
 * keeps what it is handed instead.
 */
@RunWith(RobolectricTestRunner.class)
public class AdReportUtilTest {

    private final Set<AdReportInfo> queued = ConcurrentHashMap.newKeySet();
    private Field instance;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void recordTheQueue() throws Exception {
        GalbeTecHelper.from().setContext(null); // sendReport skips its network check (hidden service name)
        instance = AdRecordCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, new AdRecordCache() {
            @Override
            public void insertRecord(AdReportInfo record) {
                queued.add(record);
            }

            @Override
            public void updateRecord(AdReportInfo record) {
                queued.add(record);
            }
        });
    }

    @After
    public void reset() throws Exception {
        instance.set(null, null);
        // the device info read without a context is dropped, so later tests read this app's
        Field deviceInfo = DeviceInfo.class.getDeclaredField("instance");
        deviceInfo.setAccessible(true);
        deviceInfo.set(null, null);
    }

    // the ad's JSON: the keys are AdConfig's, RankedItem's and AppAdInfo's placeholders
    private static AdConfig ad(String id, String appName) throws Exception {
        JSONArray monitors = new JSONArray()
                .put(monitor(ReportEvents.showEvent, "http://127.0.0.1/show?ad=" + id))
                .put(monitor(ReportEvents.CLICK, "http://127.0.0.1/click?ad=" + id))
                .put(monitor(ReportEvents.VIDEO_PLAY, "http://127.0.0.1/play?ad=" + id));
        return new AdConfig(new JSONObject().put("ByteDecoder#190", id).put("ByteDecoder#130", appName)
                .put("ByteDecoder#77", 9).put("ByteDecoder#194", monitors)
                .put("ByteDecoder#138", new JSONObject().put("StringDecoder#145", "http://127.0.0.1/" + id + ".apk")));
    }

    private static JSONObject monitor(ReportEvents event, String url) throws Exception {
        return new JSONObject().put("StringDecoder#235", event.getValue()).put("StringDecoder#213", url);
    }

    /** The reports that match, once the queue has taken them all (sent, stopped at the cipher, kept). */
    private List<AdReportInfo> inQueue(Predicate<AdReportInfo> match, int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            List<AdReportInfo> found = new ArrayList<>();
            boolean taken = true;
            for (AdReportInfo info : queued) {
                if (match.test(info)) {
                    found.add(info);
                    taken &= info.getIndex() == 1;
                }
            }
            if (found.size() >= count && taken || System.currentTimeMillis() > deadline) {
                return found;
            }
            Thread.sleep(20);
        }
    }

    private List<AdReportInfo> inQueue(String urlText, int count) throws InterruptedException {
        return inQueue(info -> info.getUrl().contains(urlText), count);
    }

    @Test
    public void loadedAdReportsItsShowOnceAndAClickOnceToItsMonitors() throws Exception {
        AdConfig config = ad("ad-31", "应用");
        AdItem item = new AdItem(app, new AdParams.Builder("pos-1").build(), 9);
        item.adConfig = config; // as handleAdResponse binds it

        item.onAdLoaded(config);
        item.onAdLoaded(config); // shown once
        // SmallCardAd's click report (its SmallCardView cannot be built: hidden colour in its constructor)
        for (int i = 0; i < 2; i++) {
            AdReportUtil.reportMaterialEventWithUnit(config, ReportEvents.CLICK, 10, 20, 12, 22, null,
                    -999, -999, -999, -999, "", null, null);
        }

        List<AdReportInfo> shows = inQueue("/show?ad=ad-31", 1);
        List<AdReportInfo> clicks = inQueue("/click?ad=ad-31", 1);
        assertEquals(1, shows.size());
        assertEquals(ReportEvents.showEvent, shows.get(0).getAdModel());
        assertEquals(1, clicks.size());
        assertEquals(ReportEvents.CLICK, clicks.get(0).getAdModel());
        assertTrue(inQueue("/play?ad=ad-31", 0).isEmpty());
    }

    @Test
    public void repeatedDownloadFailureOfTheAdsAppIsReportedOnce() throws Exception {
        AdDownloadTask task = DownloadTaskManager.getInstance().getTask(ad("ad-32", "应用"));

        task.reportError(495);
        task.reportError(495);

        assertEquals(1, inQueue("ad-32", 1).size());
    }

    @Test
    public void adWithoutMaterialSendsThePairReportWithItsPositionAndEmptyValuesAsDefaults() throws Exception {
        AdItem item = new AdItem(app, new AdParams.Builder("pos-9").build(), 9);

        item.onAdListLoaded(Collections.singletonList(ad("ad-33", "")), 100);

        List<AdReportInfo> pairs = inQueue(info -> item.sessionToken.equals(info.getAppName()), 1);
        assertEquals(1, pairs.size());
        assertEquals("pos-9", pairs.get(0).getTitle());
        // the ad's empty app name and the caller's empty last value both go as -10000
        assertEquals(2, pairs.get(0).getUrl().split("-10000", -1).length - 1);
    }

    @Test
    public void aCachedReportPackageStillLeavesTheRewardAdToPreload() throws Exception {
        CacheManager.getInstance().init(app);
        String url = "http://127.0.0.1/" + System.nanoTime();
        CacheManager.getInstance().saveToDir(url + "/package", new ByteArrayInputStream(new byte[]{1}));
        JSONObject size = new JSONObject().put("ByteDecoder#132", 1).put("ByteDecoder#153", 1)
                .put("StringDecoder#195", 0).put("StringDecoder#182", 0);
        JSONObject reward = new JSONObject().put("StringDecoder#159", url + "/reward") // its title: the url
                .put("ByteDecoder#135", 3).put("ByteDecoder#22", size).put("ByteDecoder#56", 5); // type, material, slot
        AdConfig config = new AdConfig(new JSONObject().put("ByteDecoder#190", "ad-34")
                .put("StringDecoder#56", new JSONObject().put("StringDecoder#209", 1)) // control info: preload
                .put("ByteDecoder#114", new JSONArray().put(reward))
                .put("ByteDecoder#151", new JSONObject().put("ByteDecoder#224", url + "/package")));
        config.getReportInfo().enabled = true;
        config.setTitle("preload-34");
        AdItem item = new AdItem(app, new AdParams.Builder("pos-10").build(), 9);
        item.adConfig = config;

        item.preloadResource();

        // the reward ad's fetch stops at its hidden GET method name and is reported as failed
        assertEquals(1, inQueue(info -> "preload-34".equals(info.getTitle()), 1).size());
    }

    @Test
    public void aClickModelEventIsQueuedForAnAdWithoutPlayInfo() throws Exception {
        AdReportUtil2.reportModelEvent(ad("ad-36", "应用"), new AdModel()); // the parser gives no play info

        assertEquals(1, inQueue("ad-36", 1).size());
    }

    @Test
    public void aStatusReportWithoutAnAdModelIsStillQueued() throws Exception {
        AdReportUtil.reportEvent(ad("ad-38", "应用"), null, "");

        assertEquals(1, inQueue("ad-38", 1).size());
    }

    @Test
    public void aResultReportOfAnAdNotReadyAndWithoutControlInfoIsStillQueued() throws Exception {
        AdConfig config = ad("ad-40", "应用"); // no control info, not ready
        config.setTitle("ad-40");

        AdReportUtil2.reportAdResult(new AdModel(), config, 0, 0, "", "", 0, 0L, "", 0);

        assertEquals(1, inQueue(info -> "ad-40".equals(info.getTitle()), 1).size());
    }

    @Test
    public void aClickOnAVideoOrInterstitialAdOfAnInstalledAppIsReportedAsInstalled() throws Exception {
        GalbeTecHelper.from().setContext(app); // this app is the installed one the ads name
        for (int adType : new int[]{2, 9}) { // native video, interstitial
            String id = "ad-37-" + adType;
            AdConfig config = new AdConfig(new JSONObject().put("ByteDecoder#190", id).put("ByteDecoder#77", adType)
                    .put("ByteDecoder#194", new JSONArray().put(monitor(ReportEvents.CLICK, "http://127.0.0.1/click?ad=" + id)))
                    .put("ByteDecoder#138", new JSONObject().put("ByteDecoder#234", app.getPackageName())));
            AdReportUtil.reportAdBasic(config, ReportEvents.CLICK, "", "");
        }
        GalbeTecHelper.from().setContext(null);

        String installed = ReportManager.appendParam("", "reportType", "2") + ReportManager.appendParam("", "sX", "-999");
        int clicks = 0;
        for (AdReportInfo info : queued) { // queued as each click is reported
            if (info.getUrl().contains("ad-37-")) {
                assertTrue(info.getUrl(), info.getUrl().contains(installed));
                clicks++;
            }
        }
        assertEquals(2, clicks);
    }

    private static String param(String key, String value) {
        return ReportManager.appendParam("", key, value);
    }

    @Test
    public void reportsOfAVideoAdCarryTheInstalledStateAndStateOfItsPackage() throws Exception {
        AdConfig config = new AdConfig(new JSONObject().put("ByteDecoder#190", "ad-39").put("ByteDecoder#77", 2)
                .put("StringDecoder#56", new JSONObject().put("ByteDecoder#169", new JSONObject())) // control: video config
                .put("ByteDecoder#138", new JSONObject().put("ByteDecoder#234", app.getPackageName())));
        config.setTitle("ad-39");
        List<AdConfig> list = Collections.singletonList(config);
        AdModel model = new AdModel();
        AppStateManager.getInstance().setState(app.getPackageName(), 7);
        GalbeTecHelper.from().setContext(app); // this app is the installed one the ad names
        AdReportUtil2.reportAdListLoaded(list, "", "", 0, 0, 0, 0, 0, false);
        AdReportUtil2.reportAdResult(model, config, 0, 0, 0, 0, "", "", 1);
        AdReportUtil2.reportAdResult(model, config, 0, 0, "", "", 0, 0L, "", 0);
        AdReportUtil2.reportAdStatus(model, config, 0, 0, 0, 0, "", "", 0);
        AdReportUtil2.reportAdDuration(model, config, 0, 0, "", "", 0, 0L, "", 0);
        AdReportUtil2.reportAdExposure(list, 0, 0, 0, "", "", "", "", 0, 0, false);
        GalbeTecHelper.from().setContext(null);

        StringBuilder urls = new StringBuilder();
        for (AdReportInfo info : queued) { // queued as each is reported
            urls.append(info.getUrl()).append('\n');
        }
        for (String expected : new String[]{
                param("OOooOO0#238", "7"), param("OOooOO0#201", "OOo0o0O#6"), // list loaded
                param("AltTextDecoder#30", "7"), param("TextDecoder#158", "AltTextDecoder#129"), // shown
                param("AltTextDecoder#82", "7"), param("AltTextDecoder#247", "TextDecoder#232"), // result
                param("StringDecoder#95", "7"), param("StringDecoder#10", "7"), // status, duration
                Uri.encode("\"StringDecoder#13\":\"7\""), Uri.encode("\"SecondaryStringDecoder#123\":\"StringDecoder#19\"")}) {
            assertTrue(expected, urls.toString().contains(expected));
        }
    }

    @Test
    public void aListReportOfNoAdsOrWithoutItsFirstAdIsStillQueued() throws Exception {
        AdReportUtil2.reportAdList(Collections.emptyList(), 0, 1, 0, "req-none", "place-list", "pos-list", "1", 0, 0, 0);
        AdReportUtil2.reportAdList(Collections.singletonList(null), 0, 1, 0, "req-missing", "place-list", "pos-list", "1", 0, 0, 0);

        assertEquals(1, inQueue(info -> "req-none".equals(info.getAppName()), 1).size());
        assertEquals(1, inQueue(info -> "req-missing".equals(info.getAppName()), 1).size());
    }
}
