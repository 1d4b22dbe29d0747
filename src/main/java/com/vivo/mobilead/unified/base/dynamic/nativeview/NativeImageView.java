package com.vivo.mobilead.unified.base.dynamic.nativeview;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.advv.vaf.virtualview.view.image.NativeImage;

/**
 * The image widget dynamic templates register under id 8001.
 */
public class NativeImageView extends NativeImage {
    public NativeImageView(VafContext context, ViewCache viewCache) {
        super(context, viewCache);
    }

    public static class Builder implements ViewBase.IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache viewCache) {
            return new NativeImageView(context, viewCache);
        }
    }
}
