package com.vivo.ic.dm.portal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/**
 * Values found in a source are not covered: the preference-file names, the config file paths, the JSON keys
 * and the charset are hidden strings.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void getStringGivesTheDefaultForAKeyNoSourceHas() {
        ConfigManager manager = ConfigManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());

        assertEquals("dflt", manager.getString("no.such.key", "dflt"));
    }

    @Test
    public void loadFileReadsTheWholeFile() throws Exception {
        byte[] content = new byte[3000]; // more than the 1024-byte read buffer
        new Random(2).nextBytes(content);
        File file = tmp.newFile();
        Files.write(file.toPath(), content);

        assertArrayEquals(content, ConfigManager.loadFile(ConfigManager.getInstance(), file));
    }

    @Test
    public void loadFileGivesNullForAMissingFile() {
        assertNull(ConfigManager.loadFile(ConfigManager.getInstance(), new File(tmp.getRoot(), "missing.json")));
    }
}
