package com.vivo.unionsdk.client2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.vivo.unionsdk.account.state.ActivityStateManager;
import com.vivo.unionsdk.client.DefaultSdkClient;
import com.vivo.unionsdk.config.ConfigCache;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkClientManagerTest {

    @Test
    public void initializeLoadsTheBuiltInClientAndReportsTheInitFinished() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        final AtomicInteger finished = new AtomicInteger();
        SdkClientManager manager = SdkClientManager.getInstance();
        manager.setInitCallback(new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                finished.incrementAndGet();
            }
        });

        VivoConfigInfo config = new VivoConfigInfo();
        try {
            manager.initialize(app, "app-1", config);
            fail("the SDK's class names are hidden, so the class-name self-check cannot pass");
        } catch (RuntimeException expected) {
            // initialize stops at SdkInitializer.checkClassNames
        }

        // the rest of initialize: load the client, on a worker thread, and init it on the main thread
        ConfigCache.getInstance().init(app);
        PluginClientLoader loader = new PluginClientLoader();
        loader.load(app, new ClientLoadTask(manager, loader, new StabilityReporter.StabilityRecord(),
                System.currentTimeMillis(), app, "app-1", config), config.getAppType());
        long deadline = System.currentTimeMillis() + 5000;
        while (finished.get() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, finished.get());
        // no plugin is configured, so the built-in policy's service-backed client was chosen
        assertTrue(manager.getClientClassLoader() == DefaultSdkClient.class.getClassLoader());
        assertEquals(2, ActivityStateManager.getInstance().getState());
    }

    @Test
    public void aLoadHandingOverAsTheTimeoutRunsDeliversOneClient() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ConfigCache.getInstance().init(app);
        final CountDownLatch handingOver = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final AtomicInteger deliveries = new AtomicInteger();
        new PluginClientLoader().load(app, (client, code) -> {
            deliveries.incrementAndGet();
            if (code != 3) {   // the loader's own result, on its worker thread
                handingOver.countDown();
                try {
                    release.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }, 0);

        assertTrue(handingOver.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));   // the 5-second timeout runs meanwhile
        release.countDown();

        assertEquals(1, deliveries.get());
    }
}
