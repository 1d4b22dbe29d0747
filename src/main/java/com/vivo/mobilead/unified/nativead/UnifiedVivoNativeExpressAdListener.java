package com.vivo.mobilead.unified.nativead;

import android.view.View;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.BaseAdListener;

/**
 * Callbacks of a unified native express ad; show, click and close hand over the express view. It
 * is the loader's listener that a winning express ad (BaseNativeExpressAd) is handed.
 */
public interface UnifiedVivoNativeExpressAdListener extends BaseAdListener {
    void onAdFailed(VivoAdError error);

    void onAdShow(View expressView);

    void onAdClick(View expressView);

    void onAdClose(View expressView);
}
