package ad.net.util;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.drawable.ShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RoundedBackgroundTest {

    // RoundRectShape keeps its corner radii private, in the order top-left, top-right, bottom-right, bottom-left.
    private static float[] radii(ShapeDrawable drawable) {
        return ReflectionHelpers.getField(drawable.getShape(), "mOuterRadii");
    }

    @Test
    public void createRoundRectSetsEachCornerAndTheColorWithTheGivenAlpha() {
        ShapeDrawable drawable = RoundedBackground.createRoundRect(1, 2, 3, 4, 0xFF112233, 0x80);

        assertArrayEquals(new float[]{1, 1, 2, 2, 3, 3, 4, 4}, radii(drawable), 0f);
        assertEquals(0x112233, drawable.getPaint().getColor() & 0xFFFFFF);
        assertEquals(0x80, drawable.getPaint().getAlpha());
    }

    @Test
    public void createUniformRoundRectRoundsAllCornersAlike() {
        ShapeDrawable drawable = RoundedBackground.createUniformRoundRect(5, 0xFF112233, 0x40);

        assertArrayEquals(new float[]{5, 5, 5, 5, 5, 5, 5, 5}, radii(drawable), 0f);
        assertEquals(0x112233, drawable.getPaint().getColor() & 0xFFFFFF);
        assertEquals(0x40, drawable.getPaint().getAlpha());
    }
}
