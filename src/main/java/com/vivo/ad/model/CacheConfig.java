package com.vivo.ad.model;

import java.io.Serializable;

/**
 * How an ad came out of the cache: its cache key, id, code, type, state, flag and source, and the
 * page type the ad is shown on. Only the page type is set by a caller; the rest keep their
 * defaults. The report code marks the cached ad's click and exposure as reported once sent, and
 * a small card marks it closed.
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
    private boolean clickReported;
    private boolean exposeReported;
    private boolean closed;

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

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public boolean isClickReported() {
        return clickReported;
    }

    public void setClickReported(boolean clickReported) {
        this.clickReported = clickReported;
    }

    public boolean isExposeReported() {
        return exposeReported;
    }

    public void setExposeReported(boolean exposeReported) {
        this.exposeReported = exposeReported;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
