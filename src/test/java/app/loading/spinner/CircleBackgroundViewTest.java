package app.loading.spinner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // records draw calls; runs on any CPU
public class CircleBackgroundViewTest {

    @Test
    public void drawsAHalfTransparentBlackDiscFillingTheSquare() {
        CircleBackgroundView view = new CircleBackgroundView(RuntimeEnvironment.getApplication(), 41);
        Canvas canvas = new Canvas(Bitmap.createBitmap(41, 41, Bitmap.Config.ARGB_8888));

        view.draw(canvas);

        ShadowCanvas.CirclePaintHistoryEvent circle = shadowOf(canvas).getDrawnCircle(0);
        assertEquals(20.5f, circle.centerX, 0f);
        assertEquals(20.5f, circle.centerY, 0f);
        assertEquals(20.5f, circle.radius, 0f);
        assertEquals(0x7f000000, circle.paint.getColor());
    }
}
