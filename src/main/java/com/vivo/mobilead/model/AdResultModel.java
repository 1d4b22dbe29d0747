package com.vivo.mobilead.model;

/**
 * The outcome of a multi-source ad request: the winning source and what the selection saw
 * (codes, content, token), handed to AdCallback.onAdSuccess.
 */
public class AdResultModel {
    public String token;
    public String posId;
    public int code;
    public String message;
    public String adSource;
    public boolean cacheable;
    public int renderType;
    public String extra;
    public String materialIds;
    public int winnerId = -1;
    public int preselectedId;
    public String extraInfo;
    public Object config;
    public String codes;
    public String content;
    public String adId;
    public Object data;
}
