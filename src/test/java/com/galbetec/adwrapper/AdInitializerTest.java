package com.galbetec.adwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.mobilead.manager.GalbeTecHelper;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdInitializerTest {

    private static class CountingCallback implements VInitCallback {
        int successes;
        int failures;

        @Override
        public void suceess() {
            successes++;
        }

        @Override
        public void failed(VivoAdError error) {
            failures++;
        }
    }

    @Before
    public void resetSdkState() throws Exception {
        // both are process singletons; every test starts from an SDK nobody has initialized
        Field initialized = AdInitializer.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(AdInitializer.getInstance(), false);
        Field helper = GalbeTecHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @Test
    public void init3WithoutPluginInitializesTheSdkDirectlyAndTellsTheHostOnce() {
        Application app = RuntimeEnvironment.getApplication();
        CountingCallback callback = new CountingCallback();

        AdInitializer.getInstance().init3(app, new VAdConfig.Builder().setAppId("app-42").build(), "oaid", true, callback);

        assertTrue(AdInitializer.getInstance().isInitialized());
        assertSame(app, AdInitializer.getInstance().getApplication2());
        assertTrue(GalbeTecHelper.from().isInitialized());
        assertSame(app, GalbeTecHelper.from().getContext());
        assertEquals("app-42", GalbeTecHelper.from().getAppId());
        assertEquals(1, callback.successes);
        assertEquals(0, callback.failures);
    }

    @Test
    public void aSecondInit3OnlyAnswersSuccessAndKeepsTheFirstConfig() {
        Application app = RuntimeEnvironment.getApplication();
        AdInitializer.getInstance().init3(app, new VAdConfig.Builder().setAppId("first").build(), null, true, null);
        CountingCallback again = new CountingCallback();

        AdInitializer.getInstance().init3(app, new VAdConfig.Builder().setAppId("second").build(), null, true, again);

        assertEquals(1, again.successes);
        assertEquals("first", GalbeTecHelper.from().getAppId());
    }

    @Test
    public void aHostCallbackThatThrowsDoesNotStopTheInit() {
        VInitCallback throwing = new VInitCallback() {
            @Override
            public void suceess() {
                throw new IllegalStateException("host bug");
            }

            @Override
            public void failed(VivoAdError error) {
            }
        };

        AdInitializer.getInstance().init3(RuntimeEnvironment.getApplication(),
                new VAdConfig.Builder().setAppId("app").build(), null, false, throwing);

        assertTrue(AdInitializer.getInstance().isInitialized());
    }
}
