package com.vivo.unionsdk.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.params.Params;
import com.vivo.unionsdk.client2.RealNameQuery;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The client below hands calls to CallHandlerFactory as the SDK's clients do; its real-name
 * service answers "failed" (not signed in) unless a test says otherwise. The call names and
 * result keys are hidden strings, so a RealNameQuery is dispatched to UnknownCallHandler here.
 */
@RunWith(RobolectricTestRunner.class)
public class CallHandlerFactoryTest {

    private static class Client implements ISdkClient {
        final List<String> calls = new ArrayList<>();
        Boolean realNameValid; // null: the query fails
        int adult;

        @Override
        public void doCall(SdkCall sdkCall) {
            calls.add(sdkCall.getCall());
            CallHandlerFactory.create(sdkCall).handle(this, sdkCall);
        }

        @Override
        public void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
            if (realNameValid == null) {
                callback.onGetRealNameInfoFailed();
            } else {
                callback.onGetRealNameInfoSucc(realNameValid, adult);
            }
        }

        // the rest of the client is not used by these calls
        @Override public void initSdk(Context c, String a, Map<String, String> p, SdkInitCallback s, InitCallback i) { }
        @Override public void onPrivacyAgreed(Context c) { }
        @Override public void onCrash(Throwable t) { }
        @Override public void reset() { }
        @Override public String getVersion() { return null; }
        @Override public void doAuthentication(AuthenticCallback c, Activity a, String id) { }
        @Override public void sendCommand(Context c, String t, String s, VivoCallback cb) { }
        @Override public void gameVibrate(int t) { }
        @Override public void cancelVibrate() { }
        @Override public void queryVibrateStatus(VibrateStatusCallback c) { }
        @Override public void showCoolLight(int t) { }
        @Override public void login(Activity a) { }
        @Override public Params getUserInfo(String openId) { return null; }
        @Override public void registerAccountCallback(Activity a, VivoAccountCallback c) { }
        @Override public void registerLoginInfo(Activity a, String n, String o, String t, String v) { }
        @Override public void reportRoleInfo(VivoRoleInfo r) { }
        @Override public void payForGame(Activity a, VivoPayInfo p, VivoPayCallback c) { }
        @Override public void payWithhold(Activity a, VivoPayInfo p, VivoPayCallback c) { }
        @Override public void payV2(Activity a, VivoPayInfo p, VivoPayCallback c) { }
        @Override public void payNowV2(Activity a, VivoPayInfo p, VivoPayCallback c, int r) { }
        @Override public void paySign(Activity a, SignPayInfo p, SignPayResultCallback c) { }
        @Override public void recharge(Activity a, VivoRechargeInfo r, VivoPayCallback c) { }
        @Override public void queryOrderResult(String o) { }
        @Override public void registerOrderResultEventHandler(Context c, MissOrderEventHandler h) { }
        @Override public void reportOrderComplete(List<String> t, boolean s) { }
        @Override public void fillRealNameInfo(Activity a, FillRealNameCallback c) { }
        @Override public void getChannelInfo(ChannelInfoCallback c) { }
        @Override public void jumpGameCenter(Activity a) { }
        @Override public void jumpTo(VivoConstants.JumpType t) { }
        @Override public void exit(Activity a, VivoExitCallback c) { }
        @Override public void registerSecretaryHandler(Context c, SecretaryHandler h) { }
        @Override public void requestCommunityInfo(VivoCommunityCallback c) { }
    }

    private static class Answer implements VivoRealNameInfoCallback {
        String result;

        @Override
        public void onGetRealNameInfoSucc(boolean isRealNameValid, int isAdult) {
            result = "succ " + isRealNameValid + " " + isAdult;
        }

        @Override
        public void onGetRealNameInfoFailed() {
            result = "failed";
        }
    }

    @After
    public void tearDown() {
        SdkCall.setClient(null);
    }

    @Test
    public void realNameQueryReachesTheClientThroughTheFactory() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Client client = new Client();
        SdkCall.setClient(client);
        Answer answer = new Answer();

        RealNameQuery.queryRealNameInfo(activity, answer);

        assertEquals(1, client.calls.size());
        // the call's name is hidden: the factory hands it to UnknownCallHandler, which only logs,
        // so no answer reaches the game
        assertNull(answer.result);
    }

    @Test
    public void realNameHandlerPutsTheClientsAnswerInTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Client client = new Client();
        List<Map<String, String>> results = new ArrayList<>();
        SdkCall call = SdkCall.newCall("realName").withContext(activity).setCallback(results::add);

        new RealNameCallHandler().handle(client, call);
        client.realNameValid = false;
        client.adult = 1;
        new RealNameCallHandler().handle(client, call);

        assertEquals(2, results.size());
        // failed: one flag set to true
        assertEquals(1, results.get(0).size());
        assertTrue(results.get(0).containsValue("true"));
        // answered: the success flag, the real-name flag and the adult flag
        assertEquals(3, results.get(1).size());
        assertTrue(results.get(1).containsValue("true"));
        assertTrue(results.get(1).containsValue("false"));
        assertTrue(results.get(1).containsValue("1"));
    }
}
