package app.video.view;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static org.junit.Assert.assertEquals;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoSizeMeasurerTest {
    private final VideoSizeMeasurer measurer = new VideoSizeMeasurer();

    private static Pair<Integer, Integer> size(int width, int height) {
        return new Pair<>(width, height);
    }

    @Test
    public void fixedBoxFitsTheVideoInsideKeepingItsRatio() {
        measurer.setVideoSize(1600, 900);
        assertEquals(size(800, 450), measurer.measure(EXACTLY, EXACTLY, 800, 800)); // box taller than video
        assertEquals(size(800, 450), measurer.measure(EXACTLY, EXACTLY, 1000, 450)); // box wider than video
        assertEquals(size(320, 180), measurer.measure(EXACTLY, EXACTLY, 320, 180)); // same ratio
    }

    @Test
    public void fixedWidthGivesHeightFromRatioCappedOnlyUnderAtMost() {
        measurer.setVideoSize(1600, 900);
        assertEquals(size(800, 450), measurer.measure(EXACTLY, AT_MOST, 800, 1000));
        assertEquals(size(800, 300), measurer.measure(EXACTLY, AT_MOST, 800, 300));
        assertEquals(size(800, 450), measurer.measure(EXACTLY, UNSPECIFIED, 800, 300));
    }

    @Test
    public void fixedHeightGivesWidthFromRatioCappedOnlyUnderAtMost() {
        measurer.setVideoSize(1600, 900);
        assertEquals(size(800, 450), measurer.measure(AT_MOST, EXACTLY, 1000, 450));
        assertEquals(size(500, 450), measurer.measure(AT_MOST, EXACTLY, 500, 450));
        assertEquals(size(800, 450), measurer.measure(UNSPECIFIED, EXACTLY, 500, 450));
    }

    @Test
    public void freeSizeUsesTheVideoSizeShrunkIntoAtMostBounds() {
        measurer.setVideoSize(1920, 1080);
        assertEquals(size(1920, 1080), measurer.measure(AT_MOST, AT_MOST, 2000, 2000));
        assertEquals(size(1000, 562), measurer.measure(AT_MOST, AT_MOST, 1000, 1000));
        assertEquals(size(1920, 1080), measurer.measure(UNSPECIFIED, UNSPECIFIED, 10, 10));
    }

    @Test
    public void unknownVideoSizeMeasuresZero() {
        measurer.setVideoSize(1920, 0);
        assertEquals(size(0, 0), measurer.measure(EXACTLY, EXACTLY, 800, 600));
    }
}
