package com.vivo.unionsdk.manifest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The config's element and attribute names are hidden strings, so no entry is recognised here;
 * what runs is the stream handling: no stream gives no config, a broken document gives what was
 * read so far, and the stream is closed either way.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestParserTest {

    @Test
    public void streamsAreReadToAConfigAndClosed() {
        assertNull(ManifestParser.parse(RuntimeEnvironment.getApplication(), null));

        AtomicBoolean closed = new AtomicBoolean();
        ByteArrayInputStream broken = new ByteArrayInputStream(
                "<config><activity name=\"a.B\"><intent-filter>".getBytes(StandardCharsets.UTF_8)) {
            @Override
            public void close() {
                closed.set(true);
            }
        };
        CheckConfig config = ManifestParser.parse(RuntimeEnvironment.getApplication(), broken);
        assertNotNull(config);
        assertTrue(config.getActivities().isEmpty());
        assertTrue(config.getMetaDataList().isEmpty());
        assertTrue(closed.get());
    }
}
