package ad.net.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GzipUtilTest {

    @Test
    public void gunzipRestoresCompressedBytes() throws Exception {
        byte[] original = new byte[5000]; // more than the 1 KiB read buffer
        new Random(7).nextBytes(original);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(original);
        }

        assertArrayEquals(original, GzipUtil.gunzip(out.toByteArray()));
    }

    @Test
    public void emptyInputIsReturnedUnchanged() {
        byte[] empty = new byte[0];
        assertSame(empty, GzipUtil.gunzip(empty));
        assertNull(GzipUtil.gunzip(null));
    }

    @Test
    public void dataThatIsNotGzipGivesNull() {
        assertNull(GzipUtil.gunzip("plain text".getBytes()));
    }
}
