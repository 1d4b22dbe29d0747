package com.vivo.mobilead.cache;

import com.vivo.ad.model.AdConfig;
import com.vivo.mobilead.cache2.CacheManager;

import java.io.InputStream;

/**
 * Writes a downloaded file of an ad (a material, a template) into the ad cache under its url,
 * where CacheManager.hasAd / getAdPath find it.
 */
public class AdCacheWriter {
    private final String url;

    public AdCacheWriter(AdConfig adConfig, String url) {
        this.url = url;
    }

    public boolean write(InputStream inputStream) {
        return CacheManager.getInstance().putAd(url, inputStream);
    }
}
