package com.vivo.ad.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.airbnb.lottie.LottieCompositionFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.time.Duration;

/**
 * The guide animation on a composition from a local JSON file. loadAnimationFile skips a missing file
 * and parses an existing one, but its hand-over stops at the Lottie members setCompositionTask reaches
 * by hidden names, so the composition is set as its task listener sets it. Robolectric keeps the
 * window GONE, so Lottie's own playback waits for a visible drawable; the shake type (7) drives the
 * progress with the view's own animator, frame by frame as the clock advances.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimationAdViewTest {
    private static final String COMPOSITION = "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":100,\"h\":100,\"layers\":[]}";

    /** Frame by frame: a paused choreographer runs one frame each time the clock passes one. */
    private static void advance(int frames) {
        for (int i = 0; i < frames; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void theShakePlaysTheLocalCompositionUntilTheWindowLosesFocus() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // the JSON file extension loadAnimationFile takes is hidden: its placeholder stands in the names
        File file = new File(activity.getCacheDir(), "guide.StringDecoder#142");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(COMPOSITION);
        }
        AnimationAdView view = new AnimationAdView(activity);
        view.loadAnimationFile(new File(activity.getCacheDir(), "missing.StringDecoder#142").getPath(), "missing.StringDecoder#142");
        view.loadAnimationFile(file.getPath(), file.getName());
        assertNull(view.getComposition());

        view.setComposition(LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(file), "guide").getValue());
        activity.setContentView(view);
        ShadowChoreographer.setPaused(true);
        view.setType(7);
        controller.windowFocusChanged(true);
        view.playAnimation();
        advance(10);
        float progress = view.getProgress();
        assertTrue(progress > 0f && progress <= 0.15f);
        advance(20);
        assertTrue(view.getFrame() > 0 && view.getProgress() > progress);

        controller.windowFocusChanged(false);
        progress = view.getProgress();
        advance(20);
        assertEquals(progress, view.getProgress(), 0f);
    }
}
