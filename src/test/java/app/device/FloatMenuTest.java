package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {

    @Test
    public void showFloatViewBuildsTheFloatAndStopsAtTheNativeAdController() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatMenu.showFloatView(activity);
        // the float is built on the content view's next frame; its start position comes from AdController
        assertThrows(UnsatisfiedLinkError.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    @Test
    public void floatStartsTopLeftOnTheScreenSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatView view = new FloatView(activity);
        Pair<Integer, Integer> screen = DeviceInfo.getPhysicalScreenSize(activity);
        assertEquals(screen.first.intValue(), view.mScreenWidth);
        assertEquals(screen.second.intValue(), view.mScreenHeight);

        Pair<Integer, Integer> position = view.getFloatPosition();
        assertEquals(0, position.first.intValue());
        assertEquals((int) (view.mScreenHeight * 0.1), position.second.intValue());
        assertEquals(-1, view.getFloatDirectionX());
        assertEquals(1, view.getFloatDirectionY());
        assertThrows(UnsatisfiedLinkError.class, view::loadFloatInitPosition);
    }
}
