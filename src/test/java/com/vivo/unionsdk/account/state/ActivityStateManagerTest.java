package com.vivo.unionsdk.account.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * App states: 1 SDK initialising, 2 init finished, 3 activity present, 4 game activity resumed,
 * 5 game activity paused, 7 game activity stopped, 6 no activity left.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStateManagerTest {
    /** An activity class inside the SDK's own packages: one of the SDK's pages, not the game. */
    public static class SdkPageActivity extends Activity {
    }

    private final List<Integer> states = new ArrayList<>();
    private final ActivityStateListener recorder = states::add;
    private final ActivityStateManager manager = ActivityStateManager.getInstance();

    @Before
    public void startInit() {
        manager.setState(1);
    }

    @After
    public void removeRecorder() {
        manager.removeListener(recorder);
    }

    private void finishInit(SparseArray<ActivityInfo> running) {
        manager.init(RuntimeEnvironment.getApplication(), running);
        manager.setState(2);
        manager.addListener(recorder);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gameActivityLifecycleDrivesTheAppState() {
        finishInit(new SparseArray<>());
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class);

        game.create().start().resume();
        assertSame(game.get(), manager.getTopActivity());
        game.pause().stop().destroy();

        // 1, 2 replayed to the new listener, then the lifecycle's own states
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 7, 6), states);
        assertEquals(6, manager.getState());
    }

    @Test
    public void sdkPageOnTopKeepsTheGameAsTopActivity() {
        finishInit(new SparseArray<>());
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).create().start().resume();
        ActivityController<SdkPageActivity> page = Robolectric.buildActivity(SdkPageActivity.class);

        game.pause();
        page.create().start().resume();

        assertSame(game.get(), manager.getTopActivity());
        assertEquals(5, manager.getState());

        game.stop().destroy();
        // only the SDK page is left: it is the top activity now, and the app state is not 6
        assertSame(page.get(), manager.getTopActivity());
        assertEquals(7, manager.getState());

        page.pause().stop().destroy();
        assertEquals(6, manager.getState());
    }

    @Test
    public void activitiesRunningBeforeInitAreRestored() {
        ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).create().start().resume();
        SparseArray<ActivityInfo> running = new SparseArray<>();
        running.put(game.get().hashCode(), new ActivityInfo(game.get(), 3));

        finishInit(running);

        assertSame(game.get(), manager.getTopActivity());
        // init finished with a resumed game activity already there: 3 then 4
        assertEquals(Arrays.asList(1, 2, 3, 4), states);

        game.pause().stop().destroy();
        assertEquals(6, manager.getState());
    }
}
