package com.vivo.sdkplugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vivo.sdkplugin.verify.AuthVerifier;
import com.vivo.sdkplugin.verify.VerifyStep;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.AuthenticCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VerifyContextTest {

    @Test
    public void serverAnswerWithoutAResultCodeFailsTheVerificationWith104() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommandClient.getInstance().init(activity);
        final List<String> results = new ArrayList<>();
        AuthenticCallback listener = new AuthenticCallback() {
            @Override
            public void verifyOk() {
                results.add("ok");
            }

            @Override
            public void verifyFailed(int code) {
                results.add("failed " + code);
            }
        };
        VerifyContext context = new VerifyContext(listener, activity, "sig", "token", "user-1", "app-1",
                Collections.<VerifyStep>singletonList(new AuthVerifier()));

        // sends the verify request; nothing answers it until the server command comes in
        context.proceed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, results.size());

        // the server's account result (command 50202) with no code in it
        CommandClient.getInstance().onReceiveServerCommand(50202, "{}", true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals("failed 104", results.get(0));
    }
}
