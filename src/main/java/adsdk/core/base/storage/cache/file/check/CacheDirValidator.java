package adsdk.core.base.storage.cache.file.check;

import java.io.File;

/**
 * 缓存目录是否可用：是可读写的目录
 */
public class CacheDirValidator {

    public static boolean isValid(File dir) {
        return dir != null && dir.isDirectory() && dir.canRead() && dir.canWrite();
    }
}
