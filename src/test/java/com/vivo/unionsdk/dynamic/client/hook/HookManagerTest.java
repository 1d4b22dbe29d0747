package com.vivo.unionsdk.dynamic.client.hook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vivo.unionsdk.utils.SafetyTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HookManagerTest {

    @Test
    public void initFinishesOnTheUiThreadAfterInstall() {
        final List<Thread> ranOn = new ArrayList<>();
        shadowOf(Looper.getMainLooper()).pause();

        HookManager.install(RuntimeEnvironment.getApplication(), "hooks", new SafetyTask() {
            @Override
            public void doTask() {
                ranOn.add(Thread.currentThread());
            }
        });
        assertEquals(0, ranOn.size());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ranOn.size());
        assertEquals(Looper.getMainLooper().getThread(), ranOn.get(0));
    }
}
