package com.vivo.unionsdk.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.vivo.unionsdk.client2.RealNameQuery;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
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
