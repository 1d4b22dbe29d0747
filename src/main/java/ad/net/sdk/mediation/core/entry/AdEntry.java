package ad.net.sdk.mediation.core.entry;

import ad.net.sdk.mediation.core.type.AdType;

/**
 * 一条广告数据
 */
public class AdEntry {

    public AdType adType;
    public AppInfo appInfo;
    public int sourceType;
    public AdSpec spec;
    public int status;
    /** 广告的墙钟时间戳（毫秒），0 表示没有 */
    public long timestamp;
    public String url;

    public AdType getAdType() {
        return adType;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public int getSourceType() {
        return sourceType;
    }

    public AdSpec getSpec() {
        return spec;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean hasTimestamp() {
        return timestamp > 0;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 带应用信息的广告为应用类广告
     */
    public boolean isAppAd() {
        return appInfo != null;
    }

    public static class AppInfo {
        public String packageName;

        public String getPackageName() {
            return packageName;
        }
    }
}
