package com.zk.adengine;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * Writes a scene bundle for the tests: a folder with scene.xml and PNG images.
 */
public final class SceneBundle {
    public final File dir;

    public SceneBundle(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public SceneBundle scene(String xml) throws Exception {
        Files.write(new File(dir, "scene.xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    public SceneBundle png(String name, int width, int height) throws Exception {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", new File(dir, name));
        return this;
    }

    public SceneBundle file(String name) throws Exception {
        Files.write(new File(dir, name).toPath(), new byte[16]);
        return this;
    }

    public String path() {
        return dir.getPath();
    }
}
