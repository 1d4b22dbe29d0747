/*
 * Holds one ad report entry: the target url and raw payload, a creation time in milliseconds, a
 * version, index and expiry value, a retry count, and ad details filled in later through setters.
 * Either constructor fixes the core values. One stamps the current time and default version, index
 * and expiry; the other takes every value from the caller. The static appendReportParams builds a
 * report url from a parameter map, and parseChannel cuts a short channel code out of the stored
 * url and stores it in the channel field.
 */
package com.vivo.mobilead.cache;

import android.text.TextUtils;

import com.vivo.mobilead.manager.ReportManager;
import com.vivo.mobilead.util.VADLog;

import java.util.Map;

import app.imageloader.util.Logger;
import app.core.util.common.text.TextDecoder;
import app.core.util.common.text.StringDecoder;

import org.json.JSONObject;

public class AdReportInfo {

    private long timestamp;// 时间戳，毫秒
    private String url;
    private String rawData;

    // 是否可用
    private boolean enabled = true;

    /**
     * Expiry value; the short constructor starts it at -1, while the full constructor and
     * setExpiresAt take it as given.
     */
    private long expiresAt;

    private int version;
    private int index;

    /**
     * Starts at zero in both constructors and only setRetryCount changes it, so any counting up is
     * done by the caller.
     */
    private int retryCount = 0;
    //渠道
    private String channel;
    //应用名称
    private String appName;
    //应用包名
    private String packageName;
    //标题
    private String title;
    //类型
    private int type;
    private String token;
    private String extra;
    private String name;
    private int pageNum;
    private com.vivo.mobilead.model.report.ReportEvents adModel;
    private String adId;
    private String requestId;
    private String positionId;
    private String tag;
    private String source;
    private String sourceAppend;
    private String mediaId;
    private String reportUrl;
    private String browserType;
    private String dataArea;
    private int order;
    private int reportFlag;

    /**
     * Builds a fresh entry stamped with the current wall-clock time, with version 1, index 0 and
     * expiry -1.
     */
    public AdReportInfo(String url, String rawData) {
        this.url = url;
        this.rawData = rawData;
        this.timestamp = System.currentTimeMillis();
        this.version = 1;
        this.index = 0;
        this.expiresAt = -1L;
    }

    /**
     * Takes the timestamp from the caller, so it can be in the past and need not match when this
     * object was made.
     */
    public AdReportInfo(String url, String data, long timestamp, int version, int index, long expiresAt) {
        this.url = url;
        this.rawData = data;
        this.timestamp = timestamp;
        this.version = version;
        this.index = index;
        this.expiresAt = expiresAt;

    }

    public String getRawData() {
        return rawData;
    }

    /**
     * Passes each non-empty value to ReportManager.appendParam and feeds each returned url into
     * the next call, so entries follow the map's key iteration order. A null map returns url
     * unchanged and logs nothing. Null or empty values are skipped, so {"a":"1","b":""} passes
     * only a on. The whole map, skipped entries included, is then logged as JSON, followed by the
     * final url.
     */
    public static String appendReportParams(String url, Map<String, String> params){
        if (params == null){
            return url;
        }
        for (String key : params.keySet()) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                url = ReportManager.appendParam(url, key, value);
            }
        }
        JSONObject jsonObject = new JSONObject(params);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, 229), jsonObject.toString());
        Logger.logInfo(TextDecoder.decode(new byte[]{}, 183), url);
        return url;
    }

    public int getPageNum() {
        return pageNum;
    }

    // 从 url 中截取渠道，最多取 3 个字符
    public String parseChannel(){

        // Nothing is parsed when url is null or empty or lacks the tested marker; channel then
        // keeps its previous value, which is null until a parse succeeds.
        if(!TextUtils.isEmpty(url) && url.contains(StringDecoder.decode(new byte[]{}, 30))){
            // The channel starts six characters past the first match, and end allows up to three
            // characters: a match at 4 gives start 10 and end 13.
            int start = url.indexOf(StringDecoder.decode(new byte[]{}, 36)) + 6;
            int end = start +3;

            // Near the end of the url the rest is taken instead, so substring never runs past the
            // length. With a 12-character url and start 10, end 13 exceeds 11 and the last two
            // characters come back; with 20 characters, substring(10,13) gives three.
            if(end > url.length() -1){
                channel = url.substring(start);
            }else{
                channel = url.substring(start,end);
            }
            VADLog.d(StringDecoder.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 168) +channel);
        }
        return channel;
    }
    /**
     * Milliseconds from System.currentTimeMillis when the short constructor made this entry.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setName(String name){
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }

    public int getVersion() {
        return version;
    }

    public com.vivo.mobilead.model.report.ReportEvents getAdModel() {
        return adModel;
    }

    public String getAppName() {
        return appName;
    }

    public String getToken() {
        return token;
    }

    public int getIndex() {
        return index;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    /**
     * Returns an empty string instead of null, so callers can concatenate the name without a null
     * check.
     */
    public String getName() {
        return TextUtils.isEmpty(name)?"":name;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Starts true, and nothing in this class sets it otherwise.
     */
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        // Prints expiry, url, timestamp, version, index, raw data, app name, title, token, type,
        // retry count, channel and name, each after a decoded string. Package name, extra, page
        // number and the identifier fields set below are left out.
        return StringDecoder.decode(new byte[]{}, 161) + expiresAt
                + TextDecoder.decode(new byte[]{}, 204) + url +
                TextDecoder.decode(new byte[]{}, 154) + timestamp +
                TextDecoder.decode(new byte[]{}, 206) + version +
                StringDecoder.decode(new byte[]{}, 231) + index +
                TextDecoder.decode(new byte[]{}, 253) + rawData +
                TextDecoder.decode(new byte[]{}, 225) + appName +
                TextDecoder.decode(new byte[]{}, 71) + title +
                TextDecoder.decode(new byte[]{}, 17) + token +
                StringDecoder.decode(new byte[]{}, 42) + type +
                TextDecoder.decode(new byte[]{}, 225) + retryCount +
                TextDecoder.decode(new byte[]{}, 119) + channel +
                StringDecoder.decode(new byte[]{}, 184) + name +
                TextDecoder.decode(new byte[]{}, 95);
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setIndex(int index) {
        this.index = index;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getType() {
        return type;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setType(int type) {
        this.type = type;
    }
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setAdModel(com.vivo.mobilead.model.report.ReportEvents adModel) {
        this.adModel = adModel;
    }

    /**
     * Overrides the -1 that the short constructor sets.
     */
    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceAppend(String sourceAppend) {
        this.sourceAppend = sourceAppend;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Kept apart from url: parseChannel and toString read only url, never this value.
     */
    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setBrowserType(String browserType) {
        this.browserType = browserType;
    }

    public void setDataArea(String dataArea) {
        this.dataArea = dataArea;
    }

    /** The place of the track item the report was made from. */
    public void setOrder(int order) {
        this.order = order;
    }

    public void setReportFlag(int reportFlag) {
        this.reportFlag = reportFlag;
    }
}
