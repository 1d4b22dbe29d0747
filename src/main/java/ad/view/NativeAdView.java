/*
 * Holds a native ad's content (title, description, button text, icon, image URLs, media view and
 * arbitrary data) together with its AdClickHelper, binder and callback, all behind native getters
 * and setters. It extends NativeAdInfo and natively overrides its title, description, button text
 * and media view getters. The constructor passes the context and helper on to NativeAdInfo, and
 * class loading calls vlydsrW.classes2Init0 first.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.vlydsrW;
import android.view.View;

import java.util.List;

import ads.agent.AdClickHelper;

public class NativeAdView extends NativeAdInfo {
    static {
        vlydsrW.classes2Init0(809);
    }

    public native AdClickHelper getHelper();
    public native void setDesc(String desc);
    @Override
    public native String getDesc();
    public native void setImageUrls(List<String> urls);
    public native void setBinder(Binder binder);
    public native void setButtonText(String text);
    @Override
    public native String getButtonText();
    public native void setMediaView(View view);
    @Override
    public native View getMediaView();
    public native void setTitle(String title);
    public native void setData(Object data);
    public native void setImageUrl(String url);
    public native MediaInfo getMediaInfo();
    public native void setIcon(Bitmap icon);
    @Override
    public native String getTitle();
    public native void setCallback(Callback callback);
    public native void setIconUrl(String url);
    public native Object getData();
    public NativeAdView(Context context, AdClickHelper helper) {
        super(context, helper);
    }
}
