package com.vivo.ad.model;

import java.io.Serializable;

/**
 * How an ad came out of the cache: its cache key, id, code, type, state, flag and source, and the
 * page type the ad is shown on. Only the page type is set by a caller; the rest keep their
 * defaults.
 */
public class CacheConfig implements Serializable {
    private String key = "";
    private String id;
    private int code = -1;
    private int type = -1;
    private int cacheType = -1;
    private int cacheState;
    private int cacheFlag;
    private int sourceType;
    private int pageType;

    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return type;
    }

    public int getCacheType() {
        return cacheType;
    }

    public int getCacheState() {
        return cacheState;
    }

    public int getCacheFlag() {
        return cacheFlag;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
