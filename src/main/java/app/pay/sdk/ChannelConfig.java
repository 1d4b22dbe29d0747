/*
 * Holds one channel's settings: a string map of extras, a list of product items and a channel
 * code. Every method, including those named for item building, lookup, counting and reading or
 * writing config through a Context, is native. ProductItem pairs public fields with native getters
 * and setters, so callers can reach an item either way.
 */
package app.pay.sdk;

import android.content.Context;
import android.support.util.vlydsrW;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 渠道配置管理类
 */
public class ChannelConfig {
    /**
     * Both collections start empty rather than null, so callers can iterate or add to them at
     * once.
     */
    public HashMap<String, String> extras = new HashMap<>();
    public List<ProductItem> items = new ArrayList<>();

    public static class ProductItem {
        public String productId;
        public int count;
        /**
         * Name, description and price default to empty strings and 0.0f, so a fresh item never
         * reads null text.
         */
        public String productName = "";
        public String productDesc = "";
        public float price = 0.0f;

        static {
            vlydsrW.classes2Init0(336);
        }

        public native int getCount();
        public native String getProductDesc();
        public native String getProductId();
        public native String getProductName();
        public native String getCurrency();
        /**
         * The id and count fields have no initializer, so productId is null and count is 0 until
         * set.
         */
        public native void setCount(int count);
        public native void setProductDesc(String desc);
        public native void setProductId(String productId);
        public native void setProductName(String name);
        public native void setPrice(float price);
    }

    /**
     * Starts null, unlike the collections above, so any reader must handle the unset case.
     */
    public String channelCode = null;

    static {
        vlydsrW.classes2Init0(262);
    }

    public native String getSdkVersion();
    public native ProductItem buildItem(String productId, int count);
    public native ProductItem findItem(String productId);
    public native List<ProductItem> findItems(String productName);

    public native int getItemCount();

    public final native String readConfig(Context context, String key);

    public native void writeConfig(Context context, String channelId);
}
