package com.vivo.ad.data;

import java.io.Serializable;
import java.util.List;

/**
 * The material URLs of an ad (images, video) the loader waits for before it shows the ad.
 */
public class MaterialInfo implements Serializable {
    private final List<String> urls;

    public MaterialInfo(List<String> urls) {
        this.urls = urls;
    }

    public List<String> getUrls() {
        return urls;
    }
}
