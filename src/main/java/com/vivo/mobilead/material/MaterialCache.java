package com.vivo.mobilead.material;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The materials the SDK has stored, by key (a media url, a package name or a page tag). A
 * material counts as on disk only while its file is there.
 */
public class MaterialCache {
    private static final MaterialCache INSTANCE = new MaterialCache();

    private final Map<String, CachedMaterial> materials = new ConcurrentHashMap<>();

    private MaterialCache() {
    }

    public static MaterialCache getInstance() {
        return INSTANCE;
    }

    /** Stores the material under its key. */
    public void put(CachedMaterial material) {
        if (material != null && !TextUtils.isEmpty(material.materialKey)) {
            materials.put(material.materialKey, material);
        }
    }

    public CachedMaterial get(String key) {
        return TextUtils.isEmpty(key) ? null : materials.get(key);
    }

    public CachedMaterial find(String key) {
        return get(key);
    }

    public CachedMaterial getMaterial(String key) {
        return get(key);
    }

    /** The material's file path while the file exists, else null. */
    public String getPath(String key) {
        CachedMaterial material = get(key);
        if (material == null || TextUtils.isEmpty(material.path)) {
            return null;
        }
        return new File(material.path).isFile() ? material.path : null;
    }

    public String getFilePath(String key) {
        return getPath(key);
    }

    public String getLocalPath(String key) {
        return getPath(key);
    }

    /** The stored content (an H5 page) as text, or null when it is not on disk. */
    public String getCachedContent(String key) {
        String path = getPath(key);
        if (path == null) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
