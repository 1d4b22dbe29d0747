package ad.net.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import ad.net.sdk.mediation.core.app.AppHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // pure-Java bitmap decoding: runs on any CPU
public class ImageDecoderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        AppHolder.getInstance().init(RuntimeEnvironment.getApplication());
        AdGate.getInstance().failures = 0;
    }

    private File png(int width, int height) throws Exception {
        File file = folder.newFile("image.png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private File bytes(String name, byte[] data) throws Exception {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private static ImageView view(int width, int height) {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    @Test
    public void pngIsDecodedAndScaledToTheViewWidth() throws Exception {
        File file = png(400, 200);
        int decodedBefore = AdGate.getInstance().decodedCount;

        Bitmap bitmap = ImageDecoder.loadFile(file, view(100, ViewGroup.LayoutParams.WRAP_CONTENT));

        assertNotNull(bitmap);
        assertEquals(100, bitmap.getWidth());
        assertEquals(50, bitmap.getHeight());
        assertEquals(decodedBefore + 1, AdGate.getInstance().decodedCount);
    }

    @Test
    public void targetSizeKeepsTheAspectOrFallsBackToTheScreen() {
        ImageDecoder.TargetSize byHeight = ImageDecoder.computeTargetSize(view(ViewGroup.LayoutParams.WRAP_CONTENT, 60), 300, 200);
        assertEquals(90, byHeight.getWidth());
        assertEquals(60, byHeight.getHeight());
        assertTrue(byHeight.needsScale);

        ImageDecoder.TargetSize screen = ImageDecoder.computeTargetSize(null, 300, 200);
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels, screen.getWidth());
        assertFalse(screen.needsScale);

        assertEquals(1, ImageDecoder.calculateInSampleSize(100, 100, 200, 200));
        assertEquals(3, ImageDecoder.calculateInSampleSize(500, 200, 200, 200));
    }

    @Test
    public void headersTellGifAndAvifApart() throws Exception {
        File gif = bytes("a.gif", "GIF89a----".getBytes("US-ASCII"));
        File avif = bytes("a.avif", new byte[]{0, 0, 0, 0x20, 'f', 't', 'y', 'p', 'a', 'v', 'i', 'f'});
        File shortFile = bytes("short", new byte[]{'G', 'I', 'F'});

        assertTrue(ImageDecoder.isGifFile(gif));
        assertFalse(ImageDecoder.isAvifFile(gif));
        assertTrue(ImageDecoder.isAvifFile(avif));
        assertFalse(ImageDecoder.isGifFile(avif));
        assertFalse(ImageDecoder.isGifFile(shortFile));
        assertFalse(ImageDecoder.isGifFile(new File(folder.getRoot(), "missing")));
        assertFalse(ImageDecoder.isAvifFile(null));
    }

    @Test
    public void avifThatCannotBeDecodedCountsAFailureUntilTheGateCloses() throws Exception {
        File avif = bytes("a.avif", new byte[]{0, 0, 0, 0x20, 'f', 't', 'y', 'p', 'a', 'v', 'i', 'f', 0, 0});
        AdGate gate = AdGate.getInstance();

        for (int i = 1; i <= AdGate.MAX_FAILURES; i++) {
            assertNull(ImageDecoder.decodeAvif(avif, null));
            assertEquals(i, gate.failures);
        }
        assertTrue(gate.isThresholdReached());
        assertNull(ImageDecoder.decodeAvif(avif, null));
        assertEquals(AdGate.MAX_FAILURES, gate.failures);

        // on Android 12 and later the file goes on to the platform decoder
        int decodedBefore = gate.decodedCount;
        ImageDecoder.loadImage(avif, null, false);
        assertEquals(decodedBefore + 1, gate.decodedCount);
    }

    @Test
    public void cachedFileOpensOnlyInAUsableDirectory() throws Exception {
        File dir = folder.newFolder("cache");
        assertTrue(new File(dir, "k").createNewFile());
        assertEquals(new File(dir, "k"), ImageDecoder.getCachedFile(dir, "k").file);
        assertNull(ImageDecoder.getCachedFile(dir, "absent"));
        assertNull(ImageDecoder.getCachedFile(new File(dir, "none"), "k"));
    }
}
