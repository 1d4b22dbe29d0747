package com.vivo.unionsdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vivo.sdkplugin.params.Params;
import com.vivo.sdkplugin.params.PluginManager;
import com.vivo.unionsdk.open.AuthenticCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    static class RecordingAuth implements AuthenticCallback {
        final List<String> results = new ArrayList<>();

        @Override
        public void verifyOk() {
            results.add("ok");
        }

        @Override
        public void verifyFailed(int code) {
            results.add("failed " + code);
        }
    }

    private static void idleMain() {
        // the one-second guard against repeated calls runs on the main looper
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    @Test
    public void authenticationWithoutASignedInAccountFailsWith100() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PluginManager.getInstance().init(activity);
        PluginManager.getInstance().unregister(activity.getPackageName(), 0);
        RecordingAuth callback = new RecordingAuth();

        AuthManager.getInstance().authenticate(callback, activity, "cp-1");
        idleMain();

        // no account of the game is registered, so the parameter check ends the chain
        assertEquals(1, callback.results.size());
        assertEquals("failed 100", callback.results.get(0));
    }

    @Test
    public void signedInAccountPassesTheParameterCheckAndIsSentToTheVivoAppWithoutTheSecureAbility() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PluginManager.getInstance().init(activity);
        Params account = new Params();
        account.setName("player-1");
        account.setGame("game-app-1");
        PluginManager.getInstance().register(activity.getPackageName(), account, null);
        AuthManager.getInstance().setAccessToken("game-app-1");
        RecordingAuth callback = new RecordingAuth();

        AuthManager.getInstance().authenticate(callback, activity, "cp-1");
        idleMain();

        // the secure gate finds no ability (no vivo app), so the player is taken to the vivo
        // app's page and the game hears nothing yet: neither verified nor failed
        assertTrue(callback.results.isEmpty());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(activity.getPackageName(), next.getPackage());
    }
}
