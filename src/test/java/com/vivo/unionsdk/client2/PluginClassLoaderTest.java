package com.vivo.unionsdk.client2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PluginClassLoaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void nativeLibrariesAreFoundInTheLibraryDirectory() throws Exception {
        File libDir = tmp.newFolder("lib");
        File odexDir = tmp.newFolder("odex");
        File lib = new File(libDir, System.mapLibraryName("plugin"));
        lib.createNewFile();

        PluginClassLoader loader = new PluginClassLoader(new File(tmp.getRoot(), "plugin.apk").getPath(),
                odexDir.getPath(), libDir.getPath(), getClass().getClassLoader());

        assertEquals(lib.getPath(), loader.findLibrary("plugin"));
        assertNull(loader.findLibrary("absent"));
    }

    @Test
    public void classesThePluginLacksComeFromTheFallbackLoader() throws Exception {
        PluginClassLoader loader = new PluginClassLoader(new File(tmp.getRoot(), "plugin.apk").getPath(),
                tmp.newFolder("odex").getPath(), tmp.newFolder("lib").getPath(), ClassLoader.getPlatformClassLoader());
        loader.setFallbackLoader(getClass().getClassLoader());

        assertSame(PluginClassLoaderTest.class, loader.loadClass(PluginClassLoaderTest.class.getName()));
        assertSame(String.class, loader.loadClass("java.lang.String"));
    }
}
