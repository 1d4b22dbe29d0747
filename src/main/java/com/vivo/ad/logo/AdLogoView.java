package com.vivo.ad.logo;

import android.content.Context;
import android.graphics.Bitmap;

import com.vivo.ad.widget.AdTagView;
import com.vivo.mobilead.cache2.CacheManager;

/**
 * The ad's logo mark on a full-screen card: the source's logo (its icon when there is no logo)
 * with the ad label, from the cached images. Built through its Builder.
 */
public class AdLogoView extends AdTagView {

    public AdLogoView(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final String label;
        private final String iconUrl;
        private final String logoUrl;

        public Builder(Context context, String label, String iconUrl, String logoUrl) {
            this.context = context;
            this.label = label;
            this.iconUrl = iconUrl;
            this.logoUrl = logoUrl;
        }

        public AdLogoView build() {
            AdLogoView view = new AdLogoView(context);
            Bitmap image = CacheManager.getInstance().getBitmap(logoUrl);
            if (image == null) {
                image = CacheManager.getInstance().getBitmap(iconUrl);
            }
            view.setContent(image, null, label);
            return view;
        }
    }
}
