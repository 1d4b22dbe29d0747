package com.vivo.mobilead.util;

/**
 * The outcome of one ad source's request, built fluently by the source and handed to an
 * AdResponseListener: the source's id (its channel), success or the error code and message, and
 * what the winner needs (token, show priority, cache key, data).
 */
public class AdResponse {
    private Integer id;
    private boolean success;
    private int code;
    private String message;
    private String adId;
    private String token;
    private int[] preferredIds;
    private String cacheKey;
    private String extraInfo;
    private Object config;
    private Object data;

    public AdResponse setChannelId(Integer id) {
        this.id = id;
        return this;
    }

    /** The ad source the response comes from; it is the response's id like its channel. */
    public AdResponse setSource(Integer source) {
        return setChannelId(source);
    }

    public Integer getId() {
        return id;
    }

    public AdResponse setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public AdResponse setCode(int code) {
        this.code = code;
        return this;
    }

    public AdResponse setErrorCode(int code) {
        return setCode(code);
    }

    public int getCode() {
        return code;
    }

    public AdResponse setMessage(String message) {
        this.message = message;
        return this;
    }

    public AdResponse setErrorMsg(String message) {
        return setMessage(message);
    }

    public String getMessage() {
        return message;
    }

    /** The ad source the response comes from, as the Kuaishou ad names it: its id like setSource. */
    public AdResponse setPosition(int position) {
        return setSource(position);
    }

    public AdResponse setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public String getAdId() {
        return adId;
    }

    public AdResponse setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }

    /** The ids of the sources to prefer, best first (AdSelector picks the first that succeeded). */
    public AdResponse setShowPriority(int[] preferredIds) {
        this.preferredIds = preferredIds;
        return this;
    }

    public int[] getPreferredIds() {
        return preferredIds;
    }

    public AdResponse setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public AdResponse setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public AdResponse setConfig(Object config) {
        this.config = config;
        return this;
    }

    public Object getConfig() {
        return config;
    }

    public AdResponse setData(Object data) {
        this.data = data;
        return this;
    }

    public Object getData() {
        return data;
    }
}
