package com.vivo.unionsdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.cookie.WebPage;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.ui.ClientActivity;
import com.vivo.unionsdk.utils.LOG;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oooo0O.OOo0o0O.OOooOO0.OOo0o0O.OOo0o0O.OOo0o0O;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UnionSdkImplTest {

    @After
    public void tearDown() {
        LOG.DEBUG = false;
    }

    @Test
    public void h5LoginWithoutSavedCookiesOpensTheLoginTipAndLeavesThePlayerSignedOut() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager.getInstance().init(activity, new VivoConfigInfo());
        final List<String> events = new ArrayList<>();
        UnionSdkImpl client = new UnionSdkImpl();
        client.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String openId, String authToken, String nickName) {
                events.add("login");
            }

            @Override
            public void onVivoAccountLogout(int code) {
                events.add("logout");
            }

            @Override
            public void onVivoAccountLoginCancel() {
                events.add("cancel");
            }
        });
        LOG.DEBUG = true;
        ShadowLog.clear();

        client.login(activity);
        // the cookies are restored on a worker thread, the login tip runs on the main thread
        long deadline = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // the two requests of this login: the cookie restore reports its fall back to the last
        // saved account (none), the login tip its own event; the tip's jump to the login page stops
        // at the page's hidden address (jumpToWebPage's network-URL check), so no page opens
        assertEquals(2, ShadowLog.getLogs().stream().filter(log -> log.tag.endsWith("DataRequest")
                && log.msg.contains(OOo0o0O.OOo0o0O(new byte[]{}, 92))).count());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, events.size());
        assertNull(client.getUserInfo(null));
    }

    @Test
    public void theLoginPagesJumpOpensTheWebPageInTheSdksActivity() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AccountManager manager = AccountManager.getInstance();
        ReflectionHelpers.setField(manager, "currentActivity", null);   // a game activity of an earlier test
        // the jump LoginTipTask makes, with an address of our own (the real one is hidden)
        String url = "https://login.example.test/h5?from=game";
        manager.jumpToWebPage(game, url, 0);
        ActivityController<ClientActivity> controller = Robolectric.buildActivity(ClientActivity.class,
                shadowOf(game).getNextStartedActivity()).setup();
        ClientActivity host = controller.get();

        Object page = ReflectionHelpers.getField(host, "page");
        assertTrue(page instanceof WebPage);
        Map<String, String> params = ReflectionHelpers.getField(page, "params");
        assertTrue(params.containsValue(url));
        ViewGroup layout = (ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0);
        // WebPage reads the address under its own hidden key, and its host allow-list is empty
        assertNull(shadowOf((WebView) layout.getChildAt(0)).getLastLoadedUrl());

        host.onBackPressed();
        assertTrue(host.isFinishing());
        controller.destroy();   // the page lets its web view go
        assertEquals(2, layout.getChildCount());
    }

    @Test
    public void anOrderHandlerRegisteredInAnotherProcessIsIgnored() {
        Map<String, String> params = new HashMap<>();
        params.put("processName", "com.example.host");   // the game's main process, not this one
        UnionSdkImpl client = new UnionSdkImpl();
        client.initSdk(RuntimeEnvironment.getApplication(), "app-1", params, () -> { }, null);

        client.registerOrderResultEventHandler(RuntimeEnvironment.getApplication(), orders -> { });

        assertNull(ReflectionHelpers.getField(client, "missOrderHandler"));
    }

    @Test
    public void exitAsksThePlayerAndCallsBackCancelOrConfirm() {
        Application app = RuntimeEnvironment.getApplication();
        ISdkClient client = new ClientPolicyImpl().createDegradeClient(app);
        client.initSdk(app, "app-1", new HashMap<>(), () -> { }, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> answers = new ArrayList<>();
        VivoExitCallback callback = new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                answers.add("cancel");
            }

            @Override
            public void onExitConfirm() {
                answers.add("confirm");
            }
        };

        client.exit(activity, callback);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        client.exit(activity, callback);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("cancel", "confirm"), answers);
        assertFalse(dialog.isShowing());
    }
}
