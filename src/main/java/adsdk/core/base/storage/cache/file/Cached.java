package adsdk.core.base.storage.cache.file;

import java.io.File;

/**
 * 缓存目录中的一个已存在文件
 */
public class Cached {
    public final File file;

    private Cached(File file) {
        this.file = file;
    }

    /**
     * @return 文件存在时的缓存项，否则为 null
     */
    public static Cached open(File dir, String name) {
        if (dir == null || name == null) {
            return null;
        }
        File file = new File(dir, name);
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return new Cached(file);
    }
}
