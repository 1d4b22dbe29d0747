package com.galbetec.adwrapper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdStats;
import com.vivo.ad.model.AdTypeEntry;
import com.vivo.mobilead.cache2.CacheManager;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.AdServiceStandIn;
import com.vivo.mobilead.util.NetworkStateManager;
import com.vivo.mobilead.util.SdkConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The ad tests' server side: the ads the ad server's stand-in answers for a position, a 127.0.0.1
 * server that records the notice paths it is sent, and the SDK config's strategies; all reset after
 * each test.
 */
public class AdServerRule extends ExternalResource {
    public final List<String> notices = new CopyOnWriteArrayList<>();
    private final List<String> positions = new ArrayList<>();
    private HttpServer server;
    private SdkConfig config;

    @Override
    protected void before() throws Exception {
        Field helper = GalbeTecHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        config = AdConfigManager.getInstance().getConfig();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            notices.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    @Override
    protected void after() {
        server.stop(0);
        for (String position : positions) {
            AdServiceStandIn.setAds(position, null);
        }
        AdConfigManager.getInstance().setConfig(config);
        NetworkStateManager.setNetType(0);
    }

    public static void initSdk() {
        GalbeTecHelper.from().applicationInit(RuntimeEnvironment.getApplication(),
                new VAdConfig.Builder().setAppId("app").build(), null);
    }

    /** The lifecycle answers on its request threads, then on the main looper. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * The server's answer for the position: two ads whose one image is in the material cache, each
     * a bid at its price (the second one more) with its notice url on this server (the JSON keys
     * are AdConfig's hidden placeholders).
     */
    public void answer(String position, int adType, int price, int... showPriority) throws Exception {
        String image = "http://ads.test/" + position + ".png";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        CacheManager.getInstance().putImage(image, new ByteArrayInputStream(png.toByteArray()));
        List<AdConfig> ads = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            JSONObject ad = new JSONObject().put("ByteDecoder#165", 1).put("ByteDecoder#1", adType) // platform, style
                    .put("ByteDecoder#168", new JSONObject().put("StringDecoder#141", image))
                    .put("StringDecoder#220", 2).put("ByteDecoder#137", price + i)
                    .put("StringDecoder#236", "http://127.0.0.1:" + server.getAddress().getPort() + "/" + position + "/" + i)
                    .put("ByteDecoder#98", new JSONArray(Arrays.toString(showPriority)));
            ads.add(new AdConfig(ad));
        }
        AdServiceStandIn.setAds(position, ads);
        positions.add(position);
    }

    /** An ad source of a strategy: its type and the position it requests. */
    public static AdStats source(int type, String position) {
        AdStats source = new AdStats();
        source.type = type;
        source.content = position;
        source.ratio = 1;
        source.scale = 1;
        return source;
    }

    /** The SDK config's strategy for the position. */
    public static void strategy(String position, AdStats... sources) {
        SdkConfig sdkConfig = new SdkConfig();
        sdkConfig.status = 1;
        sdkConfig.adTypes = Collections.singletonList(new AdTypeEntry());
        sdkConfig.strategies = new HashMap<>();
        sdkConfig.strategies.put(position, Arrays.asList(sources));
        AdConfigManager.getInstance().setConfig(sdkConfig);
    }
}
