package ad.net.sdk.core.common.model;

/**
 * 带图片的广告数据
 */
public class AdEntry {
    public String adId;
    public String imageUrl;

    public String getAdId() {
        return adId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
