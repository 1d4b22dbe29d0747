package com.vivo.unionsdk.dynamic.client.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.vivo.unionsdk.Bootstrap;
import com.vivo.unionsdk.StringResolver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;

@RunWith(RobolectricTestRunner.class)
public class DynamicClientStatusTest {

    @Before
    @After
    public void forgetHost() {
        StringResolver.appContext = null;
    }

    @Test
    public void bootstrapHandsTheApplicationToTheClientSide() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertNull(InternalHost.getContext());

        Bootstrap.init(activity);

        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, InternalHost.getContext());
    }

    @Test
    public void withoutStoredPluginTheDynamicClientIsNeitherAvailableNorDisabled() {
        DynamicClientStatus status = DynamicClientStatus.getInstance();
        assertFalse(status.isAvailable());
        assertEquals("0", status.getVersion());

        Bootstrap.init(RuntimeEnvironment.getApplication());

        assertFalse(status.isAvailable());
        assertFalse(status.isDisabled());
        assertEquals("0", status.getVersion());
    }
}
